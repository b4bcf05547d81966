/*
 * Moshi maps snake_case JSON keys to these properties: a name, company key, user ID, validity
 * flag, shop ID list and short-period flag.
 */
package jp.cytaro.firenze.entities

import com.squareup.moshi.Json

data class PollingConfig(
    @Json(name = "name")
    val name: String,
    @Json(name = "company_key")
    val companyKey: String,
    @Json(name = "user_id")
    val userID: String,
    @Json(name = "is_valid")
    val isValid: Boolean,
    @Json(name = "shop_id_list")
    val shopIDList: List<String>,
    @Json(name = "is_short_period")
    val isShortPeriod: Boolean,
)
