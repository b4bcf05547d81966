package jp.cytaro.firenze.di

import jp.cytaro.firenze.qr.repository.api.QrApi
import jp.cytaro.firenze.repository.ApiEnvRepository

/**
 * apiEnvRepository is not read. The base URL is fixed.
 */
fun initQrDefaultApi(apiEnvRepository: ApiEnvRepository) = QrApi(
    basePath = "https://api.app-service.example/api/v1",
)
