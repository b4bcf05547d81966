/*
 * One shop entry; id and name use their property names as keys, the rest use snake_case keys.
 */
package jp.cytaro.firenze.openapi.user.models

import com.squareup.moshi.Json

data class Shop(
    val id: Int,
    val name: String,
    @Json(name = "fs_shop_id")
    val fsShopId: String,
    @Json(name = "role_type")
    val roleType: Int
)
