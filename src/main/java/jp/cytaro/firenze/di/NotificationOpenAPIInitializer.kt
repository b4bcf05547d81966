package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.notification.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

/**
 * apiEnvRepository is not read. The base URL is fixed.
 */
fun initNotificationDefaultApi(apiEnvRepository: ApiEnvRepository) = DefaultApi(
    baseUrl = "https://api.app-service.example/api/v1",
)
