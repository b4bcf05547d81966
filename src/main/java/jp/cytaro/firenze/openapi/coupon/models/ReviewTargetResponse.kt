/*
 * Moshi-mapped reply carrying a status, a code and a required data object whose single boolean
 * says whether something is a review target.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class ReviewTargetResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: Target,
) {

    data class Target(
        @Json(name = "is_review_target")
        val isReviewTarget: Boolean
    )
}
