package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.repositry.api.HomeApi
import jp.cytaro.firenze.repository.ApiEnvRepository

/**
 * apiEnvRepository is not read. The base URL is fixed whatever the environment.
 */
fun initHomeDefaultApi(apiEnvRepository: ApiEnvRepository) = HomeApi(
    baseUrl = "https://api.app-service.example/api/v1",
)
