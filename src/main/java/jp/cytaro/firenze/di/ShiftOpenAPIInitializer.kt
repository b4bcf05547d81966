/*
 * Builds the shift API client. It points at a local stub server on port 48859 when requested, and
 * at the remote API base otherwise.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initShiftDefaultApi(apiEnvRepository: ApiEnvRepository, usesStubAPIServer: Boolean): DefaultApi = if (usesStubAPIServer) {
    DefaultApi("http://localhost:48859")
} else DefaultApi("https://api.shiftapp.example/api/v1")
