/*
 * Builds the stored SubmittedShiftEntity for one day of a fetched shift request, combining that
 * day's response with identifiers and a receipt time that the caller passes in.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.repository.api.response.ShiftRequestDayResponse
import jp.cytaro.firenze.shift.repository.entity.SubmittedShiftEntity

import org.threeten.bp.OffsetDateTime

object SubmittedShiftTransfer {
    /**
     * Times stay null when the response has none, and the API shift type goes through
     * WorkTypeTransfer. The response's id is stored as desiredShiftID, the name that
     * ShiftRequestTransfer.toRequest takes for its id. receivedAt comes from the caller and is
     * kept separate from the server's createdAt and updatedAt.
     */
    fun toEntity(
        shiftRequestDayResponse: ShiftRequestDayResponse,
        companyID: String,
        shopID: Long,
        fsShopID: String,
        userID: Long,
        fsUserID: String,
        shiftRequestID: Long,
        receivedAt: OffsetDateTime
    ) = SubmittedShiftEntity(
        desiredShiftID = shiftRequestDayResponse.id,
        companyID = companyID,
        shopID = shopID,
        fsShopID = fsShopID,
        userID = userID,
        fsUserID = fsUserID,
        date = shiftRequestDayResponse.date,
        workType = WorkTypeTransfer.toWorkType(shiftRequestDayResponse.type),
        startWorkTime = shiftRequestDayResponse.startWorkTime?.let { ExtendedLocalTime.from(it) },
        endWorkTime = shiftRequestDayResponse.endWorkTime?.let { ExtendedLocalTime.from(it) },
        shiftPattern = ShiftPatternTransfer.toEntity(shiftRequestDayResponse.shiftPattern),
        shiftRequestID = shiftRequestID,
        createdAt = shiftRequestDayResponse.createdAt,
        updatedAt = shiftRequestDayResponse.updatedAt,
        deletedAt = shiftRequestDayResponse.deletedAt,
        receivedAt = receivedAt
    )
}
