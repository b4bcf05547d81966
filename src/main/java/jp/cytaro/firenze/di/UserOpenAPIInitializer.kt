/*
 * Builds the user API client, choosing either the local stub on port 48859 or the remote API base.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.user.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

fun initUserDefaultApi(apiEnvRepository: ApiEnvRepository, usesStubAPIServer: Boolean) =
    DefaultApi(if (usesStubAPIServer) "http://localhost:48859" else "https://api.shiftapp.example/api/v1")
