/*
 * Builds a pattern's label by filling a string resource format with its name and its start and end
 * times.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import android.content.Context
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.ShiftPattern

fun ShiftPattern.displayName(context: Context): String {
    return context.getString(
        R.string.shift_request_shift_pattern_format,
        name.name,
        workingHours.startWorkTime.hourMinute,
        workingHours.endWorkTime.hourMinute
    )
}
