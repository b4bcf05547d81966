/*
 * Wraps a flow of shift pattern entity lists so collectors receive ShiftPatternList models instead
 * of entities.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.repository.entity.ShiftPatternListEntity
import jp.cytaro.firenze.shift.repository.transfer.ShiftPatternListTransfer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each upstream list of shift pattern entities with ShiftPatternListTransfer.
 */
class ShiftPatternListFlow(
    private val flow: Flow<List<ShiftPatternListEntity>>,
) : Flow<ShiftPatternList> {
    override suspend fun collect(collector: FlowCollector<ShiftPatternList>) {
        // The whole upstream list goes to the transfer in one call, so per-entry handling and the
        // result for an empty list are up to ShiftPatternListTransfer. One model is emitted per
        // upstream list.
        flow.collect { shiftPatternEntities ->
            ShiftPatternListTransfer.toModel(shiftPatternEntities).let {
                collector.emit(value = it)
            }
        }
    }
}
