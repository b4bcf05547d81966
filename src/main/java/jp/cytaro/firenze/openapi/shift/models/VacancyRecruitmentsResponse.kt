/*
 * Decodes a paged vacancy recruitment list response with Moshi: status and code each accept one
 * enum value, while the page counts and nested data wrapper may be missing and then stay null.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class VacancyRecruitmentsResponse (

    @Json(name = "status")
    val status : VacancyRecruitmentsResponse.Status,

    @Json(name = "code")
    val code : VacancyRecruitmentsResponse.Code,

    @Json(name = "total")
    val total : kotlin.Int? = null,

    @Json(name = "per_page")
    val perPage : kotlin.Int? = null,

    @Json(name = "current_page")
    val currentPage : kotlin.Int? = null,

    @Json(name = "last_page")
    val lastPage : kotlin.Int? = null,

    @Json(name = "data")
    val data : VacancyRecruitmentsResponseAllOfData? = null

)

{

    /**
     * Values: _200
     */

    enum class Code(val value: kotlin.Int) {
        /**
         * Moshi matches enum constants by this JSON name, so any code but 200 maps to no constant.
         */
        @Json(name = "200")
        _200(200);
    }
    /**
     * Values: success
     */

    enum class Status(val value: kotlin.String) {
        /**
         * Likewise, only the status text "success" maps to a constant.
         */
        @Json(name = "success")
        success("success");
    }
}
