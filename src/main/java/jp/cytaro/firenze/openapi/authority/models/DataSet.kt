/*
 * Moshi model of an id/name pair, used for shop division, brand and area.
 */
package jp.cytaro.firenze.openapi.authority.models

import com.squareup.moshi.Json

data class DataSet(
    @Json(name = "id")
    val id: Long,

    @Json(name = "name")
    val name: String
)
