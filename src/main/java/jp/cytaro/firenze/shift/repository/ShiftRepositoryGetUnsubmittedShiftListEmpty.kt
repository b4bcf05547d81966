/*
 * Emits to the receiving collector one UnSubmittedShiftList that holds no shifts.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.UnSubmittedShiftList

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UnSubmittedShiftList>.emitEmptyUnsubmittedShiftList() {
    emit(UnSubmittedShiftList(listOf()))
}
