package jp.cytaro.firenze.openapi.user.models
