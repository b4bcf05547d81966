/*
 * Lists the date-jump choices, and each one carries the string resource id of its label.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.ui

import androidx.annotation.StringRes
import jp.cytaro.firenze.R

sealed class RadioGroup(
    @StringRes val id: Int,
){
    object Today : RadioGroup(id = R.string.date_jump_label_today)

    object SelectedDate: RadioGroup(id = R.string.date_jump_label_specified_day)
}
