/*
 * Maps each ShiftRequestRequirementEntity from the wrapped flow to a ShiftRequestRequirement
 * model. Collecting it collects the source flow through a wrapping collector that converts every
 * entity before passing it on.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * シフト募集日情報データをもとにシフト募集情報Flowを作成する。
 */
internal class ShiftRepositoryGetShiftRequestRequirementFlow(
    private val shiftRequestRequirementEntityFlow: Flow<ShiftRequestRequirementEntity>
) : Flow<ShiftRequestRequirement> {

    /**
     * Each collect call starts a separate collection of the source flow.
     */
    override suspend fun collect(collector: FlowCollector<ShiftRequestRequirement>) {
        shiftRequestRequirementEntityFlow.collect(
            ShiftRepositoryGetShiftRequestRequirementFlowCollector(collector)
        )
    }
}
