/*
 * Moshi model for home layout settings that reads the company_ids JSON array.
 */
package jp.cytaro.firenze.entities

import com.squareup.moshi.Json

data class HomeLayoutConfig(
    @Json(name = "company_ids")
    val companyIds: List<String>
)
