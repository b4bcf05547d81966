/*
 * Shows a dialog for jumping the committed shift list to a date, either today or a day picked
 * within the current term. The dialog remembers the chosen date and a two-option toggle.
 * CustomRadioGroup draws one SelectableLabel per option, and a click on one writes that option
 * into the shared state. The picker's update block reads that option, hides or shows the platform
 * date picker, and writes the resulting date back, so the go button hands inputs.onClickDateJump
 * the date written last. Dismissing or cancelling only calls inputs.onClickCloseDialog.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.compose.ui.window.DialogProperties
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.PrimaryTitle
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.DateTimePickerBinding
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.Term
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

@Composable
fun DateJumpDialog(inputs: CommittedShiftInputs, term: Term) {
    // Held at dialog level rather than inside the text slot so the go button's lambda can read it.
    // It starts as today, which matches the default Today option.
    val selectedDate =
        remember { mutableStateOf(Date.getToday()) }

    // A dismiss request from outside the buttons goes to the same close callback as the cancel
    // button, so there is a single exit path.
    AlertDialog(
        onDismissRequest = { inputs.onClickCloseDialog() },
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = { inputs.onClickCloseDialog() },
                    elevation = null,
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = ValvaTorColors.backgroundColor,
                        contentColor = ValvaTorColors.brandColorDark
                    ),
                ) { androidx.compose.material.Text(text = stringResource(id = R.string.dialog_cancel)) }

                // Reads selectedDate at click time, so it hands over whichever date the update
                // block or the picker listener wrote most recently.
                Button(
                    onClick = { inputs.onClickDateJump(selectedDate.value) },
                    elevation = null,
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = ValvaTorColors.backgroundColor,
                        contentColor = ValvaTorColors.brandColorDark
                    ),
                ) { androidx.compose.material.Text(text = stringResource(id = R.string.dialog_go)) }
            }

            Spacer(modifier = Modifier.size(16.dp))
        },
        modifier = Modifier.padding(16.dp),
        text = {
            val selectedOption =
                remember { mutableStateOf<RadioGroup>(RadioGroup.Today) }

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(16.dp))

                PrimaryTitle(
                    text = stringResource(R.string.date_jump_title_label)
                )

                Spacer(modifier = Modifier.size(16.dp))

                CustomRadioGroup(selectedOption = selectedOption)

                // The update block reads selectedOption, so changing the toggle re-runs it. That
                // re-run is what switches the picker between hidden and shown.
                AndroidViewBinding(DateTimePickerBinding::inflate) {
                    // 今日か期間の最終日か
                    if (selectedOption.value == RadioGroup.Today) {
                        // GONE takes the picker out of the layout so the dialog shrinks. The next
                        // line then discards any date picked earlier.
                        this.dpAnyDatePicker.visibility = View.GONE

                        selectedDate.value = Date.getToday()
                    } else if (selectedOption.value == RadioGroup.SelectedDate) {
                        // init is called on every update pass while SelectedDate is chosen, so the
                        // picker is reset to the term's last day and its listener re-registered
                        // each time. The listener's month is 0-based, hence month + 1, while
                        // java.time month.value is 1-based and is lowered by one for init.
                        this.dpAnyDatePicker.init(
                            term.endDate.value.year,
                            term.endDate.value.month.value - 1,
                            term.endDate.value.dayOfMonth
                        ) { view, year, month, day ->
                            val selectedLocalDate = LocalDate.of(year, month + 1, day)
                            // Runs only when the user changes the picker. It overwrites the value
                            // set by the read-back below.
                            selectedDate.value = Date(selectedLocalDate)
                        }

                        // Made visible only after init, so the picker appears already set to the
                        // term's last day.
                        this.dpAnyDatePicker.visibility = View.VISIBLE

                        // 現在の期間の任意の日付のみ選択可能にする
                        this.dpAnyDatePicker.maxDate =
                            term.endDate.value.atStartOfDay().toInstant(ZoneOffset.UTC)
                                .toEpochMilli()
                        // Together with maxDate above, this confines picking to the term's first
                        // through last day. Each bound is taken as midnight UTC in epoch
                        // milliseconds.
                        this.dpAnyDatePicker.minDate =
                            term.startDate.value.atStartOfDay().toInstant(ZoneOffset.UTC)
                                .toEpochMilli()

                        // 任意の日付を選択した場合、選択されている状態にする
                        val selectedLocalDate = LocalDate.of(
                            this.dpAnyDatePicker.year,
                            this.dpAnyDatePicker.month + 1,
                            this.dpAnyDatePicker.dayOfMonth
                        )
                        // Reading the picker back after init and the bounds keeps selectedDate
                        // equal to the shown date, the term's last day, even if the user never
                        // touches the picker. The picker's month is 0-based, so a reported 3
                        // becomes LocalDate month 4.
                        selectedDate.value = Date(selectedLocalDate)
                    }
                }
            }
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    )
}

@Composable
fun CustomRadioGroup(selectedOption: MutableState<RadioGroup>) {
    // The order of this list fixes the toggle's left-to-right order: Today first, then
    // SelectedDate.
    val radioGroupList = listOf(
        RadioGroup.Today, RadioGroup.SelectedDate
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
    ) {
        for (items in radioGroupList) {
            // Every label gets the same MutableState, so selecting one makes the other render as
            // unselected on the next recomposition.
            SelectableLabel(
                radioGroup = items,
                selectedOption = selectedOption
            )
        }
    }
}

@Composable
fun SelectableLabel(radioGroup: RadioGroup, selectedOption: MutableState<RadioGroup>) {
    // This single comparison drives the border color, fill and text color below.
    val selected = radioGroup == selectedOption.value

    // The label text comes from radioGroup.id as a string resource. clickable sits after clip and
    // before padding, so the touch ripple follows the rounded start corners and the whole padded
    // box is tappable. Only the start corners are rounded.
    Text(
        text = stringResource(id = radioGroup.id),
        modifier = Modifier
            .border(
                1.dp,
                if (selected) ValvaTorColors.brandColor else ValvaTorColors.notSelectedBorderColor,
                RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp)
            )
            .clip(RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp))
            .clickable { selectedOption.value = radioGroup }
            .background(if (selected) ValvaTorColors.selectedBrandColor else Color.White)
            .padding(horizontal = 52.dp, vertical = 16.dp),
        color = if (selected) ValvaTorColors.brandColor else ValvaTorColors.primaryTextColor,
        fontSize = 12.sp
    )
}
