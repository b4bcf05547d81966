/*
 * Describes the JSON body of a paged list of shift-request days, decoded with Moshi, where each
 * @Json name maps a snake_case key onto a Kotlin property. The nesting runs from the paging
 * envelope to Data. Data holds an optional ShiftRequest and a list of Date entries. Each Date may
 * carry a ShiftRequestDayResponse, which may in turn carry a ShiftPatternResponse. The classes
 * hold no logic and are plain values built by the JSON adapter.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * The fields total, perPage, currentPage and lastPage keep the paging counts as the server sends
 * them. The field data defaults to null, so it stays null when the body has no data key.
 */
data class RequestDaysResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "total")
    val total: Long,
    @Json(name = "per_page")
    val perPage: Int,
    @Json(name = "current_page")
    val currentPage: Int,
    @Json(name = "last_page")
    val lastPage: Int,
    @Json(name = "data")
    val data: Data? = null,
) {
    data class Data(
        @Json(name = "shift_request")
        val shiftRequest: ShiftRequest?,
        val dates: List<Date>,
    ) {
        data class ShiftRequest(
            @Json(name = "id")
            val id: Long,
            @Json(name = "company_id")
            val companyId: String,
            @Json(name = "shop_id")
            val shopId: Long,
            @Json(name = "user_id")
            val userId: Long,
            @Json(name = "shift_request_requirement_id")
            val shiftRequestRequirementId: Long,
            @Json(name = "status")
            val status: jp.cytaro.firenze.openapi.shift.models.ShiftRequest.Status,
            @Json(name = "comment")
            val comment: String? = null,
        )

        /**
         * The field date is a threeten LocalDate, so the Moshi instance that decodes this needs an
         * adapter registered for that type. The field shiftRequestDayResponse is null for a date
         * that has no day entry.
         */
        data class Date(
            @Json(name = "date")
            val date: LocalDate,
            @Json(name = "is_accepting")
            val isAccepting: Boolean,
            @Json(name = "shift_request_day")
            val shiftRequestDayResponse: ShiftRequestDayResponse?,
        ) {
            /**
             * Both work times stay raw strings and are not parsed here. The pattern, position and
             * memo may all be absent.
             */
            data class ShiftRequestDayResponse(
                @Json(name = "id")
                val id: Long,
                @Json(name = "shift_request_id")
                val shiftRequestId: Long,
                @Json(name = "type")
                val type: ShiftType,
                @Json(name = "start_work_time")
                val startWorkTime: String?,
                @Json(name = "end_work_time")
                val endWorkTime: String?,
                @Json(name = "shift_pattern")
                val shiftPattern: ShiftPatternResponse?,
                @Json(name = "position")
                val position: String? = null,
                @Json(name = "memo")
                val memo: String? = null,
            ) {
                /**
                 * Unlike ShiftRequest, shop_id is read here as a String. Rest time and color may
                 * be null.
                 */
                data class ShiftPatternResponse(
                    @Json(name = "id")
                    val id: Long,
                    @Json(name = "company_id")
                    val companyId: String,
                    @Json(name = "shop_id")
                    val shopId: String,
                    @Json(name = "name")
                    val name: String,
                    @Json(name = "abbreviation")
                    val abbreviation: String,
                    @Json(name = "start_work_time")
                    val startWorkTime: String,
                    @Json(name = "end_work_time")
                    val endWorkTime: String,
                    @Json(name = "total_rest_time")
                    val totalRestTime: Long?,
                    @Json(name = "color")
                    val color: String?,
                    @Json(name = "display_order")
                    val displayOrder: Long,
                )
            }
        }
    }

    /**
     * Only the value 200 has a constant, so a body carrying any other code has no matching entry
     * in this enum.
     */
    enum class Code(val value: Int) {
        @Json(name = "200")
        _200(200),
    }

    /**
     * Only "success" has a constant, so any other status string has no matching entry in this
     * enum.
     */
    enum class Status(val value: String) {
        @Json(name = "success")
        SUCCESS("success"),
    }
}
