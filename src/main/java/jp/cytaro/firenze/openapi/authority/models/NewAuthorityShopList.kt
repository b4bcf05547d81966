/*
 * Holds the response's jurisdiction_shops array as a non-null list of shops.
 */
package jp.cytaro.firenze.openapi.authority.models

import com.squareup.moshi.Json

data class NewAuthorityShopList(

    @Json(name = "jurisdiction_shops")
    val jurisdictionShops: List<JurisdictionShops>
)
