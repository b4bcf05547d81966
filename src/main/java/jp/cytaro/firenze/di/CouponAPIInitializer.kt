package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.coupon.api.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initCouponDefaultApi(apiEnvRepository: ApiEnvRepository, usesStubAPIServer: Boolean): DefaultApi {
    val baseUrl = if (usesStubAPIServer) "http://localhost:48859" else StringBuilder().apply {
        append("https://")
        append(apiEnvRepository.getEnv().toUrl())
        append("/api/v1")
    }.toString()

    return DefaultApi(baseURL = baseUrl)
}
