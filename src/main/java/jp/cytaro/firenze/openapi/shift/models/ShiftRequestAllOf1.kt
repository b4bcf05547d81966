/*
 * Shift request fields without the ID: requirement ID, status and an optional comment.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class ShiftRequestAllOf1 (

    /* シフト希望提出期間の ID */
    @Json(name="shift_request_requirement_id")
    val shiftRequestRequirementId: Long,

    /* ステータス */
    @Json(name="status")
    val status: Status,

    /* コメント */
    @Json(name="comment")
    val comment: String? = null

) {

    /**
    * ステータス
    * Values: submit,overdue_submit
    */

    enum class Status(val value: String){
    
        /**
         * This Status is a separate type from ShiftRequest.Status, even though the values are the
         * same. Converting between the two means matching by value or name.
         */
        @Json(name = "submit") submit("submit"),
        @Json(name = "overdue_submit") overdue_submit("overdue_submit");
    }

}
