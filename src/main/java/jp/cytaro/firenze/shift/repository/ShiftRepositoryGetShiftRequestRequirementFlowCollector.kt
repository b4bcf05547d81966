/*
 * Converts each incoming entity with ShiftRequestRequirementTransfer.toModel and forwards the
 * result downstream, one model per entity.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.repository.transfer.ShiftRequestRequirementTransfer

import kotlinx.coroutines.flow.FlowCollector

internal class ShiftRepositoryGetShiftRequestRequirementFlowCollector(
    private val collector: FlowCollector<ShiftRequestRequirement>
) : FlowCollector<ShiftRequestRequirementEntity> {

    override suspend fun emit(value: ShiftRequestRequirementEntity) {
        // This emit suspends until the downstream collector has handled the model, so the source
        // waits for it.
        collector.emit(value.let(ShiftRequestRequirementTransfer::toModel))
    }
}
