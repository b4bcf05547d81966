/*
 * Moshi model of the response envelope around the shop list; data is null when absent.
 */
package jp.cytaro.firenze.openapi.authority.models

import com.squareup.moshi.Json

data class RequestResponse(

    @Json(name = "status")
    val status: Status,

    @Json(name = "code")
    val code: Code,

    @Json(name = "data")
    val data: NewAuthorityShopList? = null
) {

    /**
     * Each enum has one constant, so only "success" and 200 map to a value.
     */
    enum class Status (val value: String) {
        @Json(name = "success") success("success");
    }

    enum class Code (val value: Int) {
        @Json(name = "200") _200(200);
    }
}
