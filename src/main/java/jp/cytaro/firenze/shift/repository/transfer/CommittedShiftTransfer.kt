/*
 * Flattens a user shift response into one committed-shift entity per daily shift, copying the
 * company, shop and user ids from the enclosing data onto each row. Every entity gets the same
 * receivedAt, the time the caller passes in, and a response with null data yields an empty list.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.repository.api.response.UserResponse
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity

import org.threeten.bp.OffsetDateTime

object CommittedShiftTransfer {
    fun toEntity(userResponse: UserResponse, now: OffsetDateTime): List<CommittedShiftEntity> {
        return userResponse.data?.let { data ->
            data.dailyUserShifts.map {
                // Work start and end times use a non-null assertion, so a time string that
                // ExtendedLocalTime.from returns null for throws instead of being skipped.
                CommittedShiftEntity(
                    fixedShiftID = it.id,
                    companyID = data.companyId,
                    shopID = data.shopId,
                    fsShopID = data.fsShopId,
                    userID = data.userId,
                    fsUserID = data.fsUserId,
                    date = it.date,
                    workType = WorkTypeTransfer.toWorkType(it.type),
                    // Only a single shift pattern is mapped; none or several yield null
                    shiftPattern = it.shiftPatterns?.let { list ->
                        if (list.isNullOrEmpty() || list.size > 1) {
                            null
                        } else {
                            ShiftPatternTransfer.toEntity(list[0])
                        }
                    },
                    position = it.position,
                    memo = it.memo?.takeIf {
                        // An empty memo is stored as null, so an empty memo and a missing one look
                        // the same afterwards.
                        it.isNotEmpty()
                    },
                    updatedAt = it.updatedAt,
                    createdAt = it.createdAt,
                    startWorkTime = it.startWorkTime?.let { ExtendedLocalTime.from(it)!! },
                    endWorkTime = it.endWorkTime?.let { ExtendedLocalTime.from(it)!! },
                    deletedAt = it.deletedAt,
                    receivedAt = now,
                )
            }
        } ?: emptyList()
    }
}
