/*
 * Maps each requirement entity from the wrapped flow to a ShiftRequestRequirement model with
 * ShiftRequestRequirementTransfer, one model per upstream value in upstream order. The upstream
 * type is non-null, so nothing is filtered.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.repository.transfer.ShiftRequestRequirementTransfer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchNewestRequestRequirementFlow(
    private val flow: Flow<ShiftRequestRequirementEntity>,
) : Flow<ShiftRequestRequirement> {
    override suspend fun collect(collector: FlowCollector<ShiftRequestRequirement>) {
        flow.collect { shiftRequestRequirementEntity ->
            collector.emit(ShiftRequestRequirementTransfer.toModel(shiftRequestRequirementEntity))
        }
    }
}
