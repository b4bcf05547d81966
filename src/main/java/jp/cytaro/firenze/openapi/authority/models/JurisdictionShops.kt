/*
 * Moshi model of one entry of the jurisdiction_shops array. Properties declared nullable may
 * arrive null, and the rest are non-null in Kotlin. Timestamps and member_num stay raw strings
 * with no parsing here.
 */
package jp.cytaro.firenze.openapi.authority.models

import com.squareup.moshi.Json

/**
 * The JSON key "enabled" binds to endWorkTime, so look up that key rather than the property name.
 */
data class JurisdictionShops(
    @Json(name = "id")
    val id: Long,

    @Json(name = "name")
    val name: String,

    @Json(name = "management_code")
    val managementCode: String?,

    @Json(name = "address")
    val address: String?,

    @Json(name = "enabled")
    val endWorkTime: Boolean,

    @Json(name = "division")
    val division: DataSet?,

    @Json(name = "brand")
    val brand: DataSet?,

    @Json(name = "area")
    val area: DataSet?,

    @Json(name = "fs_shop_id")
    val fsShopId: String,

    @Json(name = "fs_created_at")
    val fsCreatedAt: String,

    @Json(name = "fs_updated_at")
    val fsUpdatedAt: String,

    @Json(name = "created_at")
    val createdAt: String,

    @Json(name = "updated_at")
    val updatedAt: String,

    @Json(name = "member_num")
    val memberNum: String
)
