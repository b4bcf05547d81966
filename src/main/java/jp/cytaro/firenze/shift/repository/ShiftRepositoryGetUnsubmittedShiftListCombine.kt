/*
 * Pairs the regular-shift list (first) with the unsubmitted-shift list (second), the order
 * ShiftRepositoryGetUnsubmittedShiftListFlowCollector destructures.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity

internal fun combineUnsubmittedShiftLists(
    flow1: List<RegularShiftEntity>,
    flow2: List<UnsubmittedShiftEntity>
) = flow1 to flow2
