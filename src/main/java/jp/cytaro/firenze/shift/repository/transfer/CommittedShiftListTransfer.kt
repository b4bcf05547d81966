/*
 * Maps committed shift rows for one shop into the domain list, converting each row's date and
 * assignment.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.CommittedShiftList
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity

/**
 * Turns stored committed shift rows into one CommittedShiftList, every entry tagged with the given
 * shop id and kept in row order.
 */
object CommittedShiftListTransfer {
    /**
     * No rows give an empty list, and the shop id comes from the caller, not from the rows.
     */
    fun toModel(firebaseShopId: FirebaseShopId, entities: List<CommittedShiftEntity>): CommittedShiftList =
        CommittedShiftList(entities.map { entity ->
            ShiftDate.Committed(firebaseShopId, Date(entity.date), ShiftAssignTransfer.toModel(entity))
        })
}
