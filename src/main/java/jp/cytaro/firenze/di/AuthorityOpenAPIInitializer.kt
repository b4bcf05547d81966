package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.authority.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initAuthorityDefaultApi(apiEnvRepository: ApiEnvRepository): DefaultApi {
    // 権限APIのベースURLを取得
    val baseUrl = StringBuilder().apply {
        append("https://")
        append("api.shiftapp.example")
        append("/api/v1")
    }.toString()

    // APIクライアントの初期化
    return DefaultApi(basePath = baseUrl)
}
