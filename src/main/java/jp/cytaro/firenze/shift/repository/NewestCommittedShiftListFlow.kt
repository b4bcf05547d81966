/*
 * Converts each list of committed shift entities from the wrapped flow into one
 * CommittedShiftList, pairing every entity with the shop id fixed at construction. For the same
 * inputs its output matches CommittedShiftListFlow.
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

class NewestCommittedShiftListFlow(
    private val flow: Flow<List<CommittedShiftEntity>>,
    private val firebaseShopId: FirebaseShopId,
) : Flow<CommittedShiftList> {
    override suspend fun collect(collector: FlowCollector<CommittedShiftList>) {
        // Empty upstream lists are emitted too, as an empty CommittedShiftList.
        flow.collect { entities ->
            collector.emit(value = CommittedShiftList(entities.let { entities ->
                if (entities.isEmpty()) {
                    emptyList()
                } else {
                    // Example: entities for two days give a two-element list, each entry holding
                    // firebaseShopId, Date(entity.date) and the assignments from
                    // ShiftAssignTransfer.
                    entities.map { entity ->
                        ShiftDate.Committed(
                            firebaseShopId,
                            Date(entity.date),
                            ShiftAssignTransfer.toModel(entity)
                        )
                    }
                }
            }))
        }
    }
}
