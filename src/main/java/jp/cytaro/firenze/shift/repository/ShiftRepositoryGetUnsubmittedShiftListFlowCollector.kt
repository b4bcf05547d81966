/*
 * Converts each pair of regular-shift and unsubmitted-shift lists into one UnSubmittedShiftList
 * and forwards it downstream.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity
import jp.cytaro.firenze.shift.repository.transfer.UnSubmittedShiftListTransfer

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ShiftRepositoryGetUnsubmittedShiftListFlowCollector(
    private val collector: FlowCollector<UnSubmittedShiftList>
) : FlowCollector<Pair<List<RegularShiftEntity>, List<UnsubmittedShiftEntity>>> {

    override suspend fun emit(
        value: Pair<List<RegularShiftEntity>, List<UnsubmittedShiftEntity>>
    ) {
        // The pair's first list holds the regular shifts and the second the unsubmitted shifts,
        // the order combineUnsubmittedShiftLists produces.
        val (regularShiftEntities, unsubmittedShiftEntities) = value

        // The log message is built only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("RequestDays: unsubmittedShift = $unsubmittedShiftEntities")
        }

        collector.emit(
            UnSubmittedShiftList(
                unsubmittedShiftEntities.map {
                    // Each unsubmitted entity becomes one model and is converted with the full
                    // regular-shift list as context. For example, 3 entities give 3 items, and an
                    // empty list gives an empty UnSubmittedShiftList.
                    UnSubmittedShiftListTransfer.toModel(it, regularShiftEntities)
                }
            )
        )
    }
}
