/*
 * Request body that sends a company id and a refresh token under snake_case JSON keys.
 */
package jp.cytaro.firenze.openapi.switch_company.models

import com.squareup.moshi.Json

data class SwitchCompanyRequest(
    @Json(name = "company_id")
    val companyId: String,
    @Json(name = "refresh_token")
    val refreshToken: String
)
