/*
 * Holds one shift-request requirement decoded by Moshi, with each @Json name mapping a snake_case
 * JSON key onto a camelCase property. The dates are threetenbp LocalDate values, which Moshi
 * cannot read without an added adapter. Start and end times stay raw strings, and the time unit
 * reuses the repository's TimeUnitType.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.shift.repository.api.response.TimeUnitType
import org.threeten.bp.LocalDate

data class ShiftRequestRequirementAllOf(

        @Json(name = "id")
        val id: Long,

        @Json(name = "company_id")
        val companyId: String,

        @Json(name = "shop_id")
        val shopId: Long,

        @Json(name = "fs_shop_id")
        val fsShopId: String,

        @Json(name = "status")
        val status: Status,

        @Json(name = "start_accept_date")
        val startAcceptDate: LocalDate,

        @Json(name = "preferred_deadline_date")
        val preferredDeadlineDate: LocalDate,

        @Json(name = "deadline_date")
        val deadlineDate: LocalDate,

        @Json(name = "start_date")
        val startDate: LocalDate,

        @Json(name = "end_date")
        val endDate: LocalDate,

        @Json(name = "start_time")
        val startTime: String,

        @Json(name = "end_time")
        val endTime: String,

        @Json(name = "time_unit_type")
        val timeUnitType: TimeUnitType

) {

    /**
     * ステータス
     *
     * Values: accepting,expired_preferred_deadline,expired_deadline
     */
    enum class Status(val value: String) {
        @Json(name = "accepting")
        accepting("accepting"),
        @Json(name = "expired_preferred_deadline")
        expired_preferred_deadline("expired_preferred_deadline"),
        @Json(name = "expired_deadline")
        expired_deadline("expired_deadline");
    }

}
