/*
 * Bundles a shop, its shift-request requirement and its unsubmitted and submitted shift lists, and
 * derives from them a screen state plus several day lists. Properties are set in declaration
 * order: the flags first, then shiftState, then the calendar lists, which call createCalender and
 * so read shiftState. @Parcelize writes only the four constructor values, so every derived value
 * is rebuilt when the object is read back.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ShiftRequestRequirementStatus
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftFunctionState
import kotlinx.parcelize.Parcelize
import timber.log.Timber

@Parcelize
data class ShiftList(
        val shop: Shop,
        val shiftRequestRequirement: ShiftRequestRequirement,
        val unSubmittedShiftList: UnSubmittedShiftList,
        val submittedShiftList: SubmittedShiftList
) : Parcelable {

    /**
     * hasSubmittedShift tests emptiness, while hasAlreadySubmitted is read from the submitted list
     * itself; shiftState keys on the latter, submitAvailableRequestList on the former.
     */
    val hasSubmittedShift = !submittedShiftList.isEmpty()
    val hasUnSubmittedShift = !unSubmittedShiftList.isEmpty()
    val hasAlreadySubmitted = submittedShiftList.hasAlreadySubmitted

    // いずれかのシフトを申請していれば true
    val hasInputShiftRequest = hasAlreadySubmitted || hasUnSubmittedShift

    /**
     * NotDefine and EXPIRED_DEADLINE give ST4; ACCEPTING gives ST2 if already submitted, else ST1;
     * EXPIRED_PREFERRED_DEADLINE gives ST3 or ST1. UNDEFINED throws IllegalStateException during
     * construction, so no ShiftList can be built with that status.
     */
    val shiftState = when (shiftRequestRequirement) {
        is ShiftRequestRequirement.NotDefine -> ShiftFunctionState.ST4_NEW_SHIFT_REQUEST_START_WAITING
        is ShiftRequestRequirement.Define -> {
            when (shiftRequestRequirement.status) {
                ShiftRequestRequirementStatus.UNDEFINED -> error("getShopIDToShiftFunctionState failed.")
                ShiftRequestRequirementStatus.ACCEPTING -> {

                    if (hasAlreadySubmitted) {
                        Timber.d("state = ShiftFunctionState.ST2_SHIFT_SUBMITTED")
                        ShiftFunctionState.ST2_SHIFT_SUBMITTED
                    } else {
                        Timber.d("state = ShiftFunctionState.ST1_SHIFT_UNSUBMITTED")
                        ShiftFunctionState.ST1_SHIFT_UNSUBMITTED
                    }
                }
                ShiftRequestRequirementStatus.EXPIRED_PREFERRED_DEADLINE -> {
                    if (hasAlreadySubmitted) {
                        Timber.d("state = ShiftFunctionState.ST3_SHIFT_FIX_WAITING")
                        ShiftFunctionState.ST3_SHIFT_FIX_WAITING
                    } else {
                        Timber.d("state = ShiftFunctionState.ST1_SHIFT_UNSUBMITTED")
                        ShiftFunctionState.ST1_SHIFT_UNSUBMITTED
                    }
                }
                ShiftRequestRequirementStatus.EXPIRED_DEADLINE -> {
                    Timber.d("state = ShiftFunctionState.ST4_NEW_SHIFT_REQUEST_START_WAITING")
                    ShiftFunctionState.ST4_NEW_SHIFT_REQUEST_START_WAITING
                }
            }
        }
    }

    /**
     * Must stay below shiftState, because createCalender branches on it and would otherwise see it
     * uninitialized.
     */
    val calendar = createCalender()

    /**
     * Keeps every RequestRequireDay except submitted days whose isAvailable is false; e.g. a
     * three-day term with one such day yields two entries.
     */
    val requestAvailableCalender: List<ShiftDate.RequestRequireDay> = when (shiftRequestRequirement) {
        // 未提出、未有効は表示するが、その他提出NGの日は表示しない
        is ShiftRequestRequirement.Define -> {
            createCalender().filterIsInstance<ShiftDate.RequestRequireDay>()
                    .filter { !(it is ShiftDate.RequestRequireDay.Submitted && !it.isAvailable) }
        }
        ShiftRequestRequirement.NotDefine -> emptyList()
    }

    /**
     * RequestAvailable entries are the placeholders createCalender makes for term days with no
     * unsubmitted entry and either no submitted entry or one whose request is Empty.
     */
    val requestNoInputCalender: List<ShiftDate.RequestRequireDay> = when (shiftRequestRequirement) {
        is ShiftRequestRequirement.Define -> {
            createCalender().filterIsInstance<ShiftDate.RequestRequireDay.RequestAvailable>()
        }
        ShiftRequestRequirement.NotDefine -> emptyList()
    }

    // 提出可能なものは未提出のものと、申請済でもリクエストが受け付け状態のもの（シフトを戻せる状態にあるもの）
    val submitAvailableRequestList: List<ShiftDate.RequestRequireDay> = (if (hasSubmittedShift) {
        submittedShiftList.availableList.map<ShiftDate.RequestRequireDay.Submitted, ShiftDate.RequestRequireDay> {
            unSubmittedShiftList.get(it.date) ?: it
        }
    } else unSubmittedShiftList.shiftDateList.map<ShiftDate.RequestRequireDay.UnSubmitted, ShiftDate.RequestRequireDay> { it })
            .sortedBy { it.date.value }

    val size: Int
        get() = calendar.size

    /**
     * True when every term date has an unsubmitted entry: term {1,2,3} minus unsubmitted {1,3}
     * leaves {2}, so false. An empty term gives true.
     */
    val hasUnSubmittedShiftWhileTerm: Boolean
        get() {
            return when (val requirement = shiftRequestRequirement) {
                is ShiftRequestRequirement.Define -> {
                    val dates = unSubmittedShiftList.shiftDateList.map { it.date.value }.toSet()
                    val term = requirement.shiftTerm.toList().toSet()
                    return (term - dates).isEmpty()
                }
                ShiftRequestRequirement.NotDefine -> false
            }
        }

    /**
     * Merges the submitted list with the requirement's term; in ST3 and ST4 the submitted list is
     * returned unchanged.
     */
    private fun createCalender(): List<ShiftDate> {
        return when (val requirement = shiftRequestRequirement) {
            is ShiftRequestRequirement.Define -> {
                when (shiftState) {
                    ShiftFunctionState.ST0_START -> emptyList()
                    ShiftFunctionState.ST4_NEW_SHIFT_REQUEST_START_WAITING,
                    ShiftFunctionState.ST3_SHIFT_FIX_WAITING -> submittedShiftList.shiftDateList

                    ShiftFunctionState.ST1_SHIFT_UNSUBMITTED,
                    ShiftFunctionState.ST2_SHIFT_SUBMITTED -> {
                        // Keyed by date so later writes replace a day; the map keeps insertion
                        // order, so submitted days come first, overwritten days keep their
                        // position and new term days are appended, with no date sort.
                        val submittedItems = submittedShiftList.shiftDateList
                                .associateBy<ShiftDate.RequestRequireDay, Date> { it.date }.toMutableMap()
                        requirement.shiftTerm.toList().map {
                            Date(it)
                        }.map {
                            // Every term day becomes its unsubmitted entry or, failing that, a
                            // fresh RequestAvailable placeholder for this shop.
                            unSubmittedShiftList.get(it)
                                    ?: ShiftDate.RequestRequireDay.RequestAvailable(FirebaseShopId(shop.documentId), it)
                        }
                                .forEach {
                                    // An unsubmitted entry always wins; a placeholder only fills a
                                    // missing date or replaces a submitted day whose request is
                                    // Empty. Submitted days outside the term stay untouched.
                                    when (it) {
                                        is ShiftDate.RequestRequireDay.UnSubmitted -> {
                                            // 未入力分があった場合は上書きする。
                                            submittedItems[it.date] = it
                                        }

                                        else -> {
                                            // 提出済み一覧に入っていなければ追加する
                                            if (submittedItems[it.date] is ShiftDate.RequestRequireDay.Submitted &&
                                                    submittedItems[it.date]?.shiftRequest is ShiftRequest.Empty) {
                                                submittedItems[it.date] = it
                                            }
                                            if (submittedItems[it.date] == null) {
                                                submittedItems[it.date] = it
                                            }
                                        }
                                    }
                                }

                        submittedItems.values.toList().also {
                            Timber.d("RequestDays: $shiftState : $it")
                        }
                    }
                }
            }
            // Without a requirement only submitted days are shown; both request lists above are
            // empty in this case.
            ShiftRequestRequirement.NotDefine -> {
                submittedShiftList.shiftDateList
            }
        }
    }
}
