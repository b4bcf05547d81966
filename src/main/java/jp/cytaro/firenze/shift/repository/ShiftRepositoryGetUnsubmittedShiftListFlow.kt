/*
 * Turns each pair of regular-shift and unsubmitted-shift entity lists into an
 * UnSubmittedShiftList. Collecting it collects the paired source through
 * ShiftRepositoryGetUnsubmittedShiftListFlowCollector, which emits one list for every pair it
 * receives.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 未提出シフトをもとに未提出シフトFlowを作成する。
 */
internal class ShiftRepositoryGetUnsubmittedShiftListFlow(
    private val regularShiftUnsubmittedShiftFlow: Flow<Pair<List<RegularShiftEntity>, List<UnsubmittedShiftEntity>>>
) : Flow<UnSubmittedShiftList> {

    override suspend fun collect(collector: FlowCollector<UnSubmittedShiftList>) {
        regularShiftUnsubmittedShiftFlow.collect(
            ShiftRepositoryGetUnsubmittedShiftListFlowCollector(collector)
        )
    }
}
