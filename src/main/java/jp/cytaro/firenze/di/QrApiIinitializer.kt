/*
 * Builds the QrApi client, whose URL goes in basePath, against the local stub server when
 * usesStubAPIServer is true, else the remote API.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.qr.repository.api.QrApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initQrDefaultApi(apiEnvRepository: ApiEnvRepository, usesStubAPIServer: Boolean) = QrApi(
    basePath = if (usesStubAPIServer) "http://localhost:48859" else "https://api.app-service.example/api/v1",
)
