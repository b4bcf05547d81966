/*
 * Builds a dialog that shows the working conditions of a help recruitment: working hours, shift
 * pattern, rest, leave and positions. Each section gets the recruitment detail and an optional
 * fixed work assignment. With no fixed work, the section shows the recruitment's own values in
 * primary text. With fixed work, it shows the fixed values and switches to attention text where
 * they differ from the recruitment. Sections appear in a fixed vertical order under a
 * brand-colored header, and several of them render nothing when their list is empty or the pattern
 * is NoShift.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.AttentionText
import jp.valvator.app.common_dls.component.PrimaryText
import jp.valvator.app.common_dls.component.ToolBarTitle
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayString
import jp.cytaro.firenze.shift.model.HelpPattern
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpShiftAssign
import jp.cytaro.firenze.shift.model.RestInputType
import jp.cytaro.firenze.shift.model.RestSchedule

@Composable
fun WorkingTimeDetailDialog(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    inputs: HelpRecruitmentDetailInputs,
) {
    // Read once and passed to every section, so all sections decide between recruitment and fixed
    // values from the same value.
    val fixedWork = helpRecruitmentDetail.helpRecruitment.fixedWork

    // The dismiss request is ignored, so an outside tap or back press does not close the dialog;
    // only the close icon calls inputs.clickCloseDialog.
    Dialog(
        onDismissRequest = {},
    ) {
        Column(
            modifier = Modifier.background(color = ValvaTorColors.backgroundColor),
        ) {
            // header
            Row(
                modifier = Modifier
                    .background(color = ValvaTorColors.brandColor)
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(36.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ToolBarTitle(text = stringResource(id = R.string.help_recruitment_detail_help_detail_title))
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_black_48dp),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        onClick = { inputs.clickCloseDialog() },
                    ),
                    tint = ValvaTorColors.contentOnBrandColor
                )
            }
            Column(modifier = Modifier.padding(16.dp)) {
                // 通常
                HelpTitle(title = stringResource(R.string.help_recruitment_detail_help_detail_working_time))
                WorkingTimeDetail(
                    helpRecruitmentDetail = helpRecruitmentDetail,
                    fixedWork = fixedWork,
                )
                // The working-hours section has its spacer here, while the sections below add
                // their own trailing spacer inside their composables.
                Spacer(modifier = Modifier.height(16.dp))
                // シフトパターン（非確定/確定）
                ShiftPatternDetail(
                    helpRecruitmentDetail = helpRecruitmentDetail,
                    fixedWork = fixedWork,
                )
                // 休憩（非確定/確定）
                ShiftRestBase(
                    helpRecruitmentDetail = helpRecruitmentDetail,
                    fixedWork = fixedWork,
                )
                // 休暇（非確定/確定）
                ShiftLongRestBase(
                    helpRecruitmentDetail = helpRecruitmentDetail,
                    fixedWork = fixedWork,
                )
                // 持ち場(用途)（非確定/確定）
                ShiftPosition(
                    helpRecruitmentDetail = helpRecruitmentDetail,
                    fixedWork = fixedWork,
                )
            }
        }
    }
}

/**
 * Shows the recruitment hours when nothing is fixed. Otherwise it shows the fixed hours, in
 * attention text only when isSame reports they differ from the recruitment hours, so a changed
 * start or end time is highlighted.
 */
@Composable
private fun WorkingTimeDetail(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    fixedWork: HelpShiftAssign.Work?,

    ) {
    val helpRecruitment = helpRecruitmentDetail.helpRecruitment
    if (fixedWork == null) {
        PrimaryText(text = helpRecruitment.workingHours.displayString())
    } else {
        if (!fixedWork.workingHours.isSame(helpRecruitment.workingHours)) {
            AttentionText(text = fixedWork.workingHours.displayString())
        } else {
            PrimaryText(text = fixedWork.workingHours.displayString())
        }
    }
}

/**
 * Without fixed work, a ShiftPattern shows its name under the shift-pattern title and NoShift
 * shows nothing. With fixed work, NoShift shows nothing, and a fixed pattern is compared with the
 * recruitment's pattern.
 */
@Composable
fun ShiftPatternDetail(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    fixedWork: HelpShiftAssign.Work?,
) {
    if (fixedWork == null) {
        val shiftPattern = helpRecruitmentDetail.helpRecruitment.shiftPattern
        when (shiftPattern) {
            HelpPattern.NoShift -> {
                // 表示なし
            }
            is HelpPattern.ShiftPattern -> {
                ShiftDetailBase {
                    PrimaryText(text = shiftPattern.name)
                }
            }
        }
    } else {
        val detailShiftPattern = fixedWork.shiftPattern
        if (detailShiftPattern == HelpPattern.NoShift) {
            // 表示なし
        } else if (detailShiftPattern is HelpPattern.ShiftPattern) {
            // If the recruitment had NoShift but the fixed work has a pattern, the name is shown
            // in attention text on its own, without the ShiftDetailBase title and spacer.
            val recruitmentShiftPattern = helpRecruitmentDetail.helpRecruitment.shiftPattern
            if (recruitmentShiftPattern == HelpPattern.NoShift) {
                AttentionText(
                    text = detailShiftPattern.name,
                )
            } else if (recruitmentShiftPattern is HelpPattern.ShiftPattern) {
                // Patterns are matched by id only. Two patterns with the same id but different
                // names count as the same and show in primary text.
                if (detailShiftPattern.id != recruitmentShiftPattern.id) {
                    ShiftDetailBase {
                        AttentionText(
                            text = detailShiftPattern.name,
                        )
                    }
                } else {
                    ShiftDetailBase {
                        PrimaryText(text = detailShiftPattern.name)
                    }
                }
            }
        }
    }
}

/**
 * Without fixed work, the recruitment's rest input type decides the display. Schedules show their
 * list only when it is non-empty, and TotalTime shows its minutes without attention. With fixed
 * work, the fixed rest list is preferred. Only when that list is empty does the fixed total rest
 * time appear, marked as attention when it differs from the recruitment's totalRestTime.
 */
@Composable
fun ShiftRestBase(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    fixedWork: HelpShiftAssign.Work?,
) {
    if (fixedWork == null) {
        when (val restInputType = helpRecruitmentDetail.restInputType) {
            is RestInputType.Schedules -> {
                if (restInputType.rest.isNotEmpty()) {
                    ShowRestSchedule(restInputType.rest)
                }
            }

            is RestInputType.TotalTime -> {
                // The minute count is converted to a string and inserted into the rest-time format
                // resource, for example 60 becomes "60".
                ShowTotalRest(restInputType.minute.toString(), false)
            }
        }
    } else {

        if (fixedWork.rest.isNotEmpty()) {
            // A non-empty fixed rest list is always shown without any attention marking, even if
            // it differs from the recruitment's rest.
            ShowRestSchedule(fixedWork.rest)
        } else {
            ShowTotalRest(
                fixedWork.totalRestTime.toString(),
                helpRecruitmentDetail.helpRecruitment.totalRestTime != fixedWork.totalRestTime
            )
        }
    }
}

/**
 * Renders the rest title and one lazy row per rest entry. ShowRestScheduleItemContent(rest)
 * returns a function that is invoked with the item scope and the index.
 */
@Composable
private fun ShowRestSchedule(rest: List<RestSchedule.Rest>) {
    HelpTitle(title = stringResource(R.string.help_recruitment_detail_help_detail_rest_time))
    LazyColumn {
        items(rest.size) { index ->
            ShowRestScheduleItemContent(rest)(this, index)
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Both branches use the same format resource and restTime value; only the text style changes with
 * isAttention.
 */
@Composable
private fun ShowTotalRest(restTime: String, isAttention: Boolean) {
    HelpTitle(title = stringResource(R.string.help_recruitment_detail_help_detail_rest_time))
    if (isAttention) {
        AttentionText(
            text = stringResource(
                R.string.help_recruitment_detail_help_rest_time_format, restTime
            )
        )
    } else {
        PrimaryText(
            text = stringResource(
                R.string.help_recruitment_detail_help_rest_time_format, restTime
            )
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Without fixed work, the leave section is always rendered, so an empty longRest list still shows
 * the title and spacer with no rows. With fixed work, the section appears only when
 * fixedWork.longRest is non-empty.
 */
@Composable
fun ShiftLongRestBase(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    fixedWork: HelpShiftAssign.Work?
) {
    if (fixedWork == null) {
        when (val restInputType = helpRecruitmentDetail.restInputType) {
            is RestInputType.Schedules -> {
                ShiftLongRestTime(rest = restInputType.longRest, isAttention = false)
            }

            is RestInputType.TotalTime -> {
                ShiftLongRestTime(rest = restInputType.longRest, isAttention = false)
            }
        }
    } else {
        if (fixedWork.longRest.isNotEmpty()) {
            ShiftLongRestTime(
                rest = fixedWork.longRest,
                isAttention = when (val restInputType =
                    helpRecruitmentDetail.restInputType) {
                    is RestInputType.Schedules -> {
                        fixedWork.longRest != restInputType.longRest
                    }

                    is RestInputType.TotalTime -> {
                        fixedWork.longRest != restInputType.longRest
                    }
                }
            )
        }
    }
}

/**
 * The single isAttention flag is passed to the item content for every row, so rows cannot be
 * highlighted individually.
 */
@Composable
fun ShiftLongRestTime(rest: List<RestSchedule.LongRest>, isAttention: Boolean) {
    HelpTitle(title = stringResource(R.string.help_recruitment_detail_help_detail_leave_time))
    LazyColumn {
        items(rest.size) { index ->
            ShiftLongRestItemContent(rest, isAttention)(this, index)
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Without fixed work, the recruitment's positions are listed only when workingList is non-empty,
 * and no attention flag is passed. With fixed work, the fixed positions are listed and compared as
 * a whole with the recruitment's list.
 */
@Composable
fun ShiftPosition(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    fixedWork: HelpShiftAssign.Work?
) {
    if (fixedWork == null) {
        if (helpRecruitmentDetail.workSchedule.workingList.isNotEmpty()) {
            HelpTitle(title = stringResource(R.string.help_recruitment_detail_help_detail_position))
            LazyColumn {
                items(helpRecruitmentDetail.workSchedule.workingList.size) { index ->
                    ShiftPositionItemContent(helpRecruitmentDetail.workSchedule.workingList)(this, index)
                }
            }
        }
    } else {
        // The comparison with true treats a null workSchedule, or a null workingList, the same as
        // an empty list, so nothing is rendered.
        if (fixedWork.workSchedule?.workingList?.isNotEmpty() == true) {
            // Whole-list inequality: reordering the same positions also counts as a difference and
            // highlights all rows.
            val isAttention =
                fixedWork.workSchedule.workingList != helpRecruitmentDetail.workSchedule.workingList
            HelpTitle(title = stringResource(R.string.help_recruitment_detail_help_detail_position))
            LazyColumn {
                items(fixedWork.workSchedule.workingList.size) { index ->
                    ShiftPositionItemContent(fixedWork.workSchedule.workingList, isAttention)(this, index)
                }
            }
        }
    }
}

/**
 * Wraps the given content with the shift-pattern title above it and a 16dp spacer below. Content
 * placed outside this wrapper gets neither.
 */
@Composable
fun ShiftDetailBase(content: @Composable () -> Unit) {
    HelpTitle(
        title = stringResource(
            R.string.help_recruitment_detail_help_detail_shift_pattern
        )
    )
    content()
    Spacer(modifier = Modifier.height(16.dp))
}
