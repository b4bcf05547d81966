/*
 * Carries paging counts decoded by Moshi; each field becomes null when its JSON key is absent.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class Pager(
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "per_page")
    val perPage: Int? = null,
    @Json(name = "current_page")
    val currentPage: Int? = null,
    @Json(name = "last_page")
    val lastPage: Int? = null
)
