/*
 * Draws one fixed-height row of the help recruitment list: a weekday column, a divider, a status
 * badge and a content column with deadline, shop name and shift. HelpRecruitmentRow, HelpStatus
 * and HelpContent each call helpStatus(today) themselves from the same recruitment and today, and
 * that result picks the background, the badge and the top message. Shift then chooses between the
 * recruited hours and pattern (ShiftContent), a holiday label, or a comparison with the assigned
 * work (ShiftCompareContent). Taps on the row go to input.onClickItem.
 */
package jp.cytaro.firenze.shift.feature.help.list.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.VerticalDivider
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListInputs
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListInputsImpl
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayString
import jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts.DayOfWeekArea
import jp.cytaro.firenze.shift.model.Deadline
import jp.cytaro.firenze.shift.model.HelpEntry
import jp.cytaro.firenze.shift.model.HelpPattern
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.HelpShiftAssign
import jp.cytaro.firenze.shift.model.HelpShop
import jp.cytaro.firenze.shift.model.Today
import jp.cytaro.firenze.shift.repository.help.FakeHelpRecruitmentRepositoryImpl

/**
 * The whole row is one click target and calls onClickItem with this recruitment for every status,
 * Invalid included.
 */
@Composable
internal fun HelpRecruitmentRow(
    helpRecruitment: HelpRecruitment,
    today: Today,
    input: HelpRecruitmentListInputs
    ) {

    val status = helpRecruitment.helpStatus(today)

    // Only Invalid gets the disabled background; every other status, NotShown included, keeps the
    // normal one.
    val backgroundColor = when(status){
        HelpRecruitment.HelpStatus.Invalid -> {
            ValvaTorColors.disableBackgroundColor
        } else -> {
            ValvaTorColors.backgroundColor
        }
    }

    // The height is fixed at 96dp, so a taller content column is cut off rather than making the
    // row grow.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .height(96.dp)
        .clickable { input.onClickItem(helpRecruitment) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
        ){
        Spacer(modifier = Modifier.width(8.dp))
        // Left to right: an 8dp gap, the 48dp weekday area, an 8dp gap, the divider and another
        // 8dp gap, then the badge; HelpContent's fillMaxWidth takes whatever width is left.
        DayOfWeekArea(modifier = Modifier.width(48.dp),
            date = helpRecruitment.date)
        Spacer(modifier = Modifier.width(8.dp))
        VerticalDivider()
        Spacer(modifier = Modifier.width(8.dp))
        HelpStatus(helpRecruitment, today)
        Spacer(modifier = Modifier.width(8.dp))
        HelpContent(helpRecruitment, today)
    }
}

/**
 * Maps each status to its badge composable.
 */
@Composable
fun HelpStatus(helpRecruitment: HelpRecruitment,
                       today: Today){

    val status = helpRecruitment.helpStatus(today)

    when (status){
        HelpRecruitment.HelpStatus.Invalid -> {
            HelpStatusInvalid()
        }
        HelpRecruitment.HelpStatus.Recruitment -> {
            HelpStatusRecruitment()
        }
        HelpRecruitment.HelpStatus.Entry -> {
            HelpStatusEntry()
        }
        HelpRecruitment.HelpStatus.HelpIn -> {
            HelpStatusHelpIn()
        }
        HelpRecruitment.HelpStatus.HelpOut -> {
            HelpStatusHelpOut()
        }
        // NotShown draws no badge, but the row and its content are still shown.
        HelpRecruitment.HelpStatus.NotShown -> { }
    }
}

/**
 * Shows either the invalid message or the deadline, and below it the shop name and shift lines.
 */
@Composable
fun HelpContent(
    helpRecruitment: HelpRecruitment,
    today: Today
){

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start){

        val status = helpRecruitment.helpStatus(today)

        // Invalid replaces the deadline with a fixed warning message; every other status shows the
        // deadline, tinted by isNearDeadline(today).
        when(status){
            HelpRecruitment.HelpStatus.Invalid -> {
                FixedMessage()
            } else -> {
                DeadLine(helpRecruitment.deadline, helpRecruitment.isNearDeadline(today))
            }
        }

        ShopName(helpRecruitment.shop)
        Shift(helpRecruitment)
    }
}

/**
 * The deadline text uses the warning colour when isNearDeadline is true, and the primary text
 * colour otherwise.
 */
@Composable
fun DeadLine(deadline: Deadline, isNearDeadline: Boolean){
    Text(
        text = deadline.displayString(),
        color = if (isNearDeadline) ValvaTorColors.warningColor
        else ValvaTorColors.primaryTextColor,
        fontSize = 12.sp
    )
}

@Composable
fun FixedMessage(){
    Text(
        text = stringResource(id = R.string.help_recruitment_help_status_invalid_message),
        color = ValvaTorColors.warningColor,
        fontSize = 12.sp
    )
}

/**
 * The shop name stays on one line and is cut with an ellipsis when too long.
 */
@Composable
fun ShopName(shop: HelpShop){
    Text(
        text = shop.name,
        color = ValvaTorColors.primaryTextColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Picks the shift line from the entry: no entry, or an entry with an Empty assignment, shows the
 * recruited values; the three holiday kinds show only a label; Work compares the assignment with
 * the recruitment.
 */
@Composable
fun Shift(helpRecruitment: HelpRecruitment){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        when (helpRecruitment.entry) {
            is HelpEntry.Entry -> {
                // Binding the assignment to a val lets the Work branch pass it on as
                // HelpShiftAssign.Work.
                when (val patternAssign = helpRecruitment.entry.helpShiftAssign){
                    // An entry with nothing assigned yet is shown the same way as no entry.
                    HelpShiftAssign.Empty -> {
                        ShiftContent(helpRecruitment = helpRecruitment )
                    }
                    HelpShiftAssign.DesiredHoliday -> {
                        ShiftText(text = stringResource(id = R.string.shift_desired_holiday))
                    }
                    HelpShiftAssign.PaidHoliday -> {
                        ShiftText(text = stringResource(id = R.string.shift_paid_holiday))
                    }
                    HelpShiftAssign.PublicHoliday -> {
                        ShiftText(text = stringResource(id = R.string.shift_public_holiday))
                    }
                    is HelpShiftAssign.Work -> {
                        ShiftCompareContent(helpRecruitment = helpRecruitment, patternAssign = patternAssign)
                    }
                }
            }
            HelpEntry.NotEntry -> {
                ShiftContent(helpRecruitment = helpRecruitment )
            }
        }
    }
}

@Composable
fun ShiftText(
    text: String
){
    Text(
        text = text,
        modifier = Modifier.padding(top = 2.dp),
        color = ValvaTorColors.primaryTextColor,
        textAlign = TextAlign.Center
    )
}

/**
 * The hours comparison is done on displayString() output, so two working-hours values that format
 * the same count as equal and stay in the primary colour.
 */
@Composable
fun ShiftCompareContent(
    helpRecruitment: HelpRecruitment,
    patternAssign: HelpShiftAssign.Work
) {

    // Assigned values that differ from the recruited ones are shown in the warning colour
    Text(
        text = patternAssign.workingHours.displayString(),
        modifier = Modifier.padding(top = 2.dp),
        color = if(patternAssign.workingHours.displayString() == helpRecruitment.workingHours.displayString()){
            ValvaTorColors.primaryTextColor
        } else {
            ValvaTorColors.warningColor
        },
        textAlign = TextAlign.Center
    )

    // Padding on a Spacer applies to both sides, so this gives a 16dp gap inside the Row.
    Spacer(modifier = Modifier.padding(8.dp))

    // The pattern line appears only when the recruitment itself has a pattern; an assigned pattern
    // is not shown when the recruitment has NoShift.
    when(helpRecruitment.shiftPattern){
        HelpPattern.NoShift -> { }
        is HelpPattern.ShiftPattern -> {
            // If the assignment has no pattern, the recruited pattern name is shown instead;
            // otherwise the assigned name is shown. The enclosing branch ensures both casts hold.
            val text = when(patternAssign.shiftPattern){
                HelpPattern.NoShift -> {
                    (helpRecruitment.shiftPattern as HelpPattern.ShiftPattern).name
                }
                is HelpPattern.ShiftPattern -> {
                    (patternAssign.shiftPattern as HelpPattern.ShiftPattern).name
                }
            }

            // Recruited pattern shown as a fallback stays in the primary colour; an assigned
            // pattern is in the warning colour only when its name differs from the recruited name,
            // so patterns are matched by name alone.
            val color = when(patternAssign.shiftPattern){
                HelpPattern.NoShift -> {
                    ValvaTorColors.primaryTextColor
                }
                is HelpPattern.ShiftPattern -> {
                    if((patternAssign.shiftPattern as HelpPattern.ShiftPattern).name ==
                        (helpRecruitment.shiftPattern as HelpPattern.ShiftPattern).name){
                        ValvaTorColors.primaryTextColor
                    } else {
                        ValvaTorColors.warningColor
                    }
                }
            }

            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
                )
        }
    }
}


/**
 * Shows the recruitment's own hours and, if present, its pattern name, all in the primary colour
 * with no comparison.
 */
@Composable
fun ShiftContent(
    helpRecruitment: HelpRecruitment
){
    Text(
        text = helpRecruitment.workingHours.displayString(),
        modifier = Modifier.padding(top = 2.dp),
        color = ValvaTorColors.primaryTextColor,
        textAlign = TextAlign.Center
    )

    // As in ShiftCompareContent, this gives a 16dp horizontal gap.
    Spacer(modifier = Modifier.padding(8.dp))

    when(helpRecruitment.shiftPattern){
        HelpPattern.NoShift -> {  }
        is HelpPattern.ShiftPattern -> {
            Text(
                text = (helpRecruitment.shiftPattern as HelpPattern.ShiftPattern).name,
                color = ValvaTorColors.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Builds a preview row from the fake repository's test recruitment and a default inputs
 * implementation, so taps in the preview go to that implementation.
 */
@Composable
@Preview
internal fun HelpRecruitmentRowPreview(){
    HelpRecruitmentRow(
        helpRecruitment = FakeHelpRecruitmentRepositoryImpl().createTestHelpRecruitment(),
        today = Today.of(2023, 2, 5, 5),
        input = HelpRecruitmentListInputsImpl())
}
