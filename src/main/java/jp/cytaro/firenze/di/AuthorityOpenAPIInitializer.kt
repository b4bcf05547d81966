package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.authority.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initAuthorityDefaultApi(apiEnvRepository: ApiEnvRepository, usesStubAPIServer: Boolean): DefaultApi {
    // 権限APIのベースURLを取得
    val baseUrl = if (usesStubAPIServer) "http://localhost:48859" else StringBuilder().apply {
        append("https://")
        append(apiEnvRepository.getEnv().toUrl())
        append("/api/v1")
    }.toString()

    // APIクライアントの初期化
    return DefaultApi(basePath = baseUrl)
}
