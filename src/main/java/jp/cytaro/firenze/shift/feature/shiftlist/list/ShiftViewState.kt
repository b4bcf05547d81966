/*
 * Models the shift list screen's states as a closed set of one data-free object and four data
 * classes, so a `when` over it can cover every case without an else branch.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.list

import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.model.ShiftList
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement

sealed class ShiftViewState {
    /**
     * Holds no shop or list, and as a single object every Empty compares equal.
     */
    object Empty : ShiftViewState()
    data class ShiftUnSubmitted(
        val shop: Shop,
        val shiftList: ShiftList,
        val shiftRequestRequirement: ShiftRequestRequirement.Define
    ) : ShiftViewState()

    data class ShiftSubmitted(
        val shop: Shop,
        val shiftList: ShiftList,
        val shiftRequestRequirement: ShiftRequestRequirement.Define
    ) : ShiftViewState()

    data class WaitingShiftCommitted(
        val shop: Shop,
        val shiftList: ShiftList,
        val shiftRequestRequirement: ShiftRequestRequirement.Define
    ) : ShiftViewState()

    /**
     * Unlike the three states above, it has no ShiftRequestRequirement.Define, so code handling
     * this case has no requirement to read.
     */
    data class NextShiftRequestWaiting(
        val shop: Shop,
        val shiftList: ShiftList
    ) : ShiftViewState()
}
