/*
 * Builds the shift list's display strings for a ShiftAssign: a label chosen per variant, the
 * position name, and a bracketed time range for pattern assignments.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import android.content.Context
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.ShiftAssign

fun ShiftAssign.getName(context: Context): String {
    return when (this) {
        // The when has no else, so a new ShiftAssign variant must be given a label here before it
        // compiles.
        ShiftAssign.Empty -> ""
        is ShiftAssign.PatternAssign -> this.shiftPattern.name.name

        is ShiftAssign.TimeAssign -> {
            "${this.workingHours.startWorkTime.hourMinute} - ${this.workingHours.endWorkTime.hourMinute}"
        }
        ShiftAssign.DesiredHoliday -> context.getString(R.string.shift_desired_holiday)
        ShiftAssign.PaidHoliday -> context.getString(R.string.shift_paid_holiday)
        ShiftAssign.PublicHoliday -> context.getString(R.string.shift_public_holiday)
    }
}

fun ShiftAssign.getPosition(): String {
    return when {
        // Only pattern and time assignments have a position; a null name and every other variant
        // give "".
        this is ShiftAssign.PatternAssign -> this.position.name ?: ""
        this is ShiftAssign.TimeAssign -> this.position.name ?: ""
        else -> ""
    }
}

fun ShiftAssign.PatternAssign.getDisplayWorkingTime(): String {
    val hours = this.shiftPattern.workingHours
    // Uses parentheses and "~", unlike the " - " in getName.
    return "(${hours.startWorkTime.hourMinute} ~ ${hours.endWorkTime.hourMinute})"
}
