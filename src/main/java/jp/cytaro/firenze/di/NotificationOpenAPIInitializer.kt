/*
 * Builds the notification DefaultApi client against the local stub server when usesStubAPIServer
 * is true, else the remote API.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.notification.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initNotificationDefaultApi(apiEnvRepository: ApiEnvRepository, usesStubAPIServer: Boolean) = DefaultApi(
    baseUrl = if (usesStubAPIServer) "http://localhost:48859" else "https://api.app-service.example/api/v1",
)
