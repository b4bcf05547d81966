/*
 * Adapts a flow of committed shift entity lists into a flow of CommittedShiftList models, tagging
 * each entry with the shop id given at construction. Each upstream list yields exactly one
 * downstream emission, in the same order. Every call to collect starts a new collection of the
 * wrapped flow.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.CommittedShiftList
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity
import jp.cytaro.firenze.shift.repository.transfer.ShiftAssignTransfer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommittedShiftListFlow(
    private val flow: Flow<List<CommittedShiftEntity>>,
    private val firebaseShopId: FirebaseShopId
) : Flow<CommittedShiftList> {
    override suspend fun collect(collector: FlowCollector<CommittedShiftList>) {
        flow.collect { committedShiftEntities ->
            val committedShiftList = if (committedShiftEntities.isEmpty()) {
                // An empty upstream list is still emitted, as an empty CommittedShiftList, so
                // collectors learn that no shifts remain.
                CommittedShiftList(emptyList())
            } else {
                // Example: two entities become two ShiftDate.Committed entries, in upstream order,
                // each carrying firebaseShopId.
                CommittedShiftList(committedShiftEntities.map { entity ->
                    ShiftDate.Committed(
                        firebaseShopId,
                        Date(entity.date),
                        ShiftAssignTransfer.toModel(entity)
                    )
                })
            }
            collector.emit(committedShiftList)
        }
    }
}
