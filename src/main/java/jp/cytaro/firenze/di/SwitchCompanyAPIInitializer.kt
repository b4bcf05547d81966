package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.switch_company.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

/**
 * Always the fixed base URL; apiEnvRepository is not read.
 */
fun initSwitchCompanyDefaultApi(apiEnvRepository: ApiEnvRepository) = DefaultApi("https://api.shiftapp.example/api/v1")
