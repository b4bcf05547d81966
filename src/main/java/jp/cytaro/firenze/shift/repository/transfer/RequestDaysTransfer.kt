/*
 * Turns one date of the request-days response into the ShiftRequest model for that day. A missing
 * day entry gives Empty, and so does a work entry without a pattern that lacks either time, so
 * absent data does not raise an error. Work entries that have a pattern are converted through
 * ShiftPatternTransfer instead of from their times.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.RequestDaysResponse
import jp.cytaro.firenze.shift.repository.api.response.ShiftType

/**
 * 出勤希望追加月情報のレスポンスの変換
 */
object RequestDaysTransfer {

    fun toModel(response: RequestDaysResponse.Data.Date): ShiftRequest {
        // let only names the nullable day entry; a null entry means nothing was requested for that
        // date and yields Empty.
        return response.shiftRequestDayResponse.let { findResult ->
            if (findResult == null) {
                ShiftRequest.Empty
            } else {
                when (findResult.type) {
                    ShiftType.WORK -> {
                        // The pattern is checked first, so when one is present the raw start and
                        // end times are never read.
                        if (findResult.shiftPattern == null) {
                            val startTime = findResult.startWorkTime?.let {
                                ExtendedLocalTime.from(it)
                            }
                            val endTime = findResult.endWorkTime?.let {
                                ExtendedLocalTime.from(it)
                            }
                            // Unlike the regular-shift mapping, missing times give Empty here
                            // instead of throwing; for example, a start of 09:00 with a null end
                            // yields Empty.
                            if (startTime == null || endTime == null) {
                                ShiftRequest.Empty
                            } else {
                                ShiftRequest.Time(
                                        WorkingHours(
                                                startWorkTime = startTime,
                                                endWorkTime = endTime
                                        )
                                )
                            }
                        } else {
                            ShiftRequest.Pattern(
                                    ShiftPatternTransfer.toModel(
                                            shiftPatternResponse = findResult.shiftPattern
                                    )
                            )
                        }
                    }

                    // ShiftType has no undefined case, so each of its four values maps to a
                    // request, and only a null entry or incomplete work times give Empty.
                    ShiftType.DESIRED_HOLIDAY -> {
                        ShiftRequest.DesiredHoliday
                    }

                    ShiftType.PUBLIC_HOLIDAY -> {
                        ShiftRequest.PublicHoliday
                    }

                    ShiftType.PAID_HOLIDAY -> {
                        ShiftRequest.PaidHoliday
                    }
                }
            }
        }
    }
}
