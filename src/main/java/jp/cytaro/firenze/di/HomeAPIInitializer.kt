/*
 * Builds the HomeApi client against the local stub server when usesStubAPIServer is true, else the
 * remote API.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.repositry.api.HomeApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initHomeDefaultApi(apiEnvRepository: ApiEnvRepository, usesStubAPIServer: Boolean) = HomeApi(
    baseUrl = if (usesStubAPIServer) "http://localhost:48859" else "https://api.app-service.example/api/v1",
)
