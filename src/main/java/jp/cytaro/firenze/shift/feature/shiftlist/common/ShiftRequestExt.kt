/*
 * Maps each ShiftRequest variant to display text: a resource string for a holiday, a time range,
 * or a pattern name followed by its range.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import android.content.Context
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.ShiftRequest

fun ShiftRequest.displayText(context: Context): String {
    // The when has no else, so a new variant must be handled here, and Empty shows as "".
    return when (this) {
        ShiftRequest.Empty -> ""
        ShiftRequest.PaidHoliday -> context.getString(R.string.shift_paid_holiday)
        ShiftRequest.PublicHoliday -> context.getString(R.string.shift_public_holiday)
        ShiftRequest.DesiredHoliday -> context.getString(R.string.shift_desired_holiday)
        is ShiftRequest.Time -> {
            val workingHours = this.workingHours
            "${workingHours.startWorkTime.hourMinute} - ${workingHours.endWorkTime.hourMinute}"
        }
        is ShiftRequest.Pattern -> {
            // The range comes from the pattern's own hours and is appended as "name(start - end)",
            // with no space before the parenthesis.
            val workingHours = this.shiftPattern.workingHours
            "${shiftPattern.name.name}(${workingHours.startWorkTime.hourMinute} - ${workingHours.endWorkTime.hourMinute})"
        }
    }
}
