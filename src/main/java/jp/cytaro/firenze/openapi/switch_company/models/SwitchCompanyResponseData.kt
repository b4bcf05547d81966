/*
 * Reply payload holding a custom token, which is null when its key is missing.
 */
package jp.cytaro.firenze.openapi.switch_company.models

import com.squareup.moshi.Json

data class SwitchCompanyResponseData(
    @Json(name = "custom_token")
    val customToken: String? = null
)
