/*
 * Shows a dialog with one date's details: the formatted date, the weekday name colored for
 * weekends, the public holiday name, a memo label and the memo text when there is one. The dialog
 * only reports dismissal through inputs.onClickCloseDialog, so it stays on screen until the caller
 * stops composing it.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.PrimaryText
import jp.valvator.app.common_dls.component.PrimaryTitle
import jp.valvator.app.common_dls.component.SecondaryText
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs
import jp.cytaro.firenze.shift.feature.shiftlist.common.dayOfWeekFormat
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.Memo

@Composable
fun MemoDialog(
    date: Date,
    memo: Memo,
    shiftResourceProvider: ShiftResourceProvider,
    inputs: CommittedShiftInputs,
) {
    // The buttons slot is empty, so back press or a tap outside (left at their defaults) are the
    // only ways to ask to close; turning off the platform default width lets fillMaxWidth with
    // 16dp padding span the screen.
    AlertDialog(
        onDismissRequest = { inputs.onClickCloseDialog() },
        buttons = {
        },
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PrimaryTitle(date.dateFormat)
                WeeklyText(date)
                Spacer(Modifier.size(8.dp))
                // This line is always laid out, whether or not the date is a holiday; what it
                // shows on ordinary days depends on ShiftResourceProvider.
                SecondaryText(shiftResourceProvider.getPublicHolidayName(date.value))
                Spacer(Modifier.size(8.dp))
                SecondaryText(stringResource(id = R.string.shift_memo_dialog_fragment_memo_label))
                Spacer(Modifier.size(8.dp))
                // When the memo value is null, the label is shown with nothing under it.
                memo.value?.let { memo ->
                    PrimaryText(
                        text = memo,
                    )
                }
            }
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    )
}

/**
 * Sunday is checked before Saturday, and every other day falls back to the secondary text color;
 * the weekday text is drawn at 24sp.
 */
@Composable
private fun WeeklyText(date: Date) {
    val color = if (date.isSunday) {
        ValvaTorColors.sundayColor
    } else if (date.isSaturday) {
        ValvaTorColors.saturdayColor
    } else {
        ValvaTorColors.secondaryTextColor
    }
    Text(
        text = date.dayOfWeekFormat(),
        color = color,
        fontSize = 24.sp,
    )
}
