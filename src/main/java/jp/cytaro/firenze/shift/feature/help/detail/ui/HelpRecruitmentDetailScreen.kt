/*
 * Renders the detail page of one help recruitment, choosing its layout first from the view model's
 * load state and then from the recruitment's status for the given day. The screen picks a loading,
 * error or detail page, and the detail page maps each HelpStatus to one status layout. Every
 * status layout except the holiday-assigned case shares HelpDetailContent, which picks between a
 * full row listing (HelpDetailBase) and a short holiday listing (HelpDetailHolidayBase) from the
 * user's entry and shift assignment. User actions are not handled here: each button gets the
 * shared HelpRecruitmentDetailInputs and reports clicks through it.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.PrimaryTextOneLine
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailViewModel
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.ApplicationStatus
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.ApplyHelpButton
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.DeleteTalkRoomButton
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpAttachmentRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpCommentRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpContentRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpDeadlineRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpMemberRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpOutStatus
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpPlaceRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpShiftPatternRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpShopRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpWorkingHoursRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.HelpWorkingHoursWithoutDetailRow
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.ShopCommentButton
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.TalkToStaffMemberButton
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayString
import jp.cytaro.firenze.shift.model.Feedback
import jp.cytaro.firenze.shift.model.HelpEntry
import jp.cytaro.firenze.shift.model.HelpPattern
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpShiftAssign
import jp.cytaro.firenze.shift.model.HelpShop
import jp.cytaro.firenze.shift.model.Today

/**
 * Entry point that chooses a page from the view state. Only the ShowDetail case reads the detail
 * data, the archive flag, the message flag and today; the loading and error pages ignore them.
 */
@Composable
fun HelpRecruitmentDetailScreen(
    paddingValues: PaddingValues,
    viewState: HelpRecruitmentDetailViewModel.ViewState,
    isArchivedTalkRoom: Boolean,
    shouldVisibleMessage: Boolean,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    // Any ViewState subtype not listed here matches the else branch and draws nothing at all.
    when (viewState) {
        is HelpRecruitmentDetailViewModel.ViewState.ShowDetail -> HelpRecruitmentDetailPage(
            paddingValues = paddingValues,
            helpRecruitmentDetail = viewState.helpRecruitmentDetail,
            isArchivedTalkRoom = isArchivedTalkRoom,
            shouldVisibleMessage = shouldVisibleMessage,
            inputs = inputs,
            today = today
        )

        HelpRecruitmentDetailViewModel.ViewState.Loading -> LoadingPage()
        // A load error reuses the empty layout, so the user sees the "nothing" message rather than
        // a separate error text.
        HelpRecruitmentDetailViewModel.ViewState.ErrorScreen -> EmptyPage()
        else -> {}
    }
}

/**
 * Centres one line of the shift_vacancy_list_nothing string in all the space it is given.
 */
@Composable
fun EmptyPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryTextOneLine(stringResource(R.string.shift_vacancy_list_nothing))
    }
}

/**
 * Centres a spinner in the brand colour over all the space it is given.
 */
@Composable
fun LoadingPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = ValvaTorColors.brandColor)
    }
}

/**
 * Works out the recruitment's status for today and draws the matching layout. shouldVisibleMessage
 * defaults to true only when this is called directly; the screen above always passes the caller's
 * value.
 */
@Composable
fun HelpRecruitmentDetailPage(
    paddingValues: PaddingValues,
    helpRecruitmentDetail: HelpRecruitmentDetail,
    isArchivedTalkRoom: Boolean,
    shouldVisibleMessage: Boolean = true,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    // The status depends on the date, so the same recruitment can switch layouts when a different
    // Today is passed in.
    val status = helpRecruitmentDetail.helpRecruitment.helpStatus(today = today)
    when (status) {
        HelpRecruitment.HelpStatus.Entry -> HelpDetailEntryStatus(
            helpRecruitmentDetail = helpRecruitmentDetail,
            shouldVisibleMessage = shouldVisibleMessage,
            inputs = inputs,
            today = today
        )

        // Only the HelpIn layout takes isArchivedTalkRoom, because only it can show the archive
        // talk-room button.
        HelpRecruitment.HelpStatus.HelpIn -> HelpDetailHelpInStatus(
            helpRecruitmentDetail = helpRecruitmentDetail,
            isArchivedTalkRoom = isArchivedTalkRoom,
            shouldVisibleMessage = shouldVisibleMessage,
            inputs = inputs,
            today = today
        )

        HelpRecruitment.HelpStatus.HelpOut -> HelpDetailHelpOutStatus(
            helpRecruitmentDetail = helpRecruitmentDetail,
            shouldVisibleMessage = shouldVisibleMessage,
            inputs = inputs,
            today = today
        )

        // Invalid and NotShown both go to the same layout. It shows the HelpOut header and no talk
        // button.
        HelpRecruitment.HelpStatus.Invalid -> HelpDetailHelpInvalidStatus(
            helpRecruitmentDetail = helpRecruitmentDetail,
            shouldVisibleMessage = shouldVisibleMessage,
            inputs = inputs,
            today = today
        )

        HelpRecruitment.HelpStatus.Recruitment -> HelpDetailRecruitmentStatus(
            helpRecruitmentDetail = helpRecruitmentDetail,
            shouldVisibleMessage = shouldVisibleMessage,
            inputs = inputs,
            today = today
        )

        // NotShown shares the Invalid layout, so changing HelpDetailHelpInvalidStatus changes both
        // statuses.
        HelpRecruitment.HelpStatus.NotShown -> HelpDetailHelpInvalidStatus(
            helpRecruitmentDetail = helpRecruitmentDetail,
            shouldVisibleMessage = shouldVisibleMessage,
            inputs = inputs,
            today = today
        )
        else -> {}
    }
}

/**
 * Layout for an open recruitment. It is the only status layout with an apply button, and that
 * button stays fixed under the scrolling details.
 */
@Composable
fun HelpDetailRecruitmentStatus(
    modifier: Modifier = Modifier,
    helpRecruitmentDetail: HelpRecruitmentDetail,
    shouldVisibleMessage: Boolean,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    // The outer column always uses a plain Modifier, so a caller's modifier reaches only the inner
    // scrolling column.
    Column(
        modifier = Modifier.background(ValvaTorColors.backgroundColor),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) lets the scrolling part take whatever height is left after the apply button
        // is measured. This keeps the button on screen no matter how long the details are.
        Column(
            modifier = modifier
                .background(ValvaTorColors.backgroundColor)
                .fillMaxSize()
                .padding(start = 8.dp, end = 8.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            ApplicationStatus(helpRecruitmentDetail)

            HelpDetailContent(
                helpRecruitmentDetail = helpRecruitmentDetail,
                inputs = inputs,
                today = today
            )

            Spacer(Modifier.height(16.dp))
            if (shouldVisibleMessage) {
                TalkToStaffMemberButton(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    talkRoomId = helpRecruitmentDetail.talkRoomId,
                    inputs = inputs
                )
            }
        }

        // Sits outside the scrolling column, so it never scrolls away. It sends the recruitment id
        // through inputs when tapped.
        ApplyHelpButton(
            modifier = Modifier,
            helpRecruitmentId = helpRecruitmentDetail.helpRecruitment.helpRecruitmentId,
            inputs = inputs
        )
    }
}

/**
 * Layout for a recruitment the user has entered. It shows the application status header, the
 * details and, if allowed, the talk button, all in one scrolling column.
 */
@Composable
fun HelpDetailEntryStatus(
    modifier: Modifier = Modifier,
    helpRecruitmentDetail: HelpRecruitmentDetail,
    shouldVisibleMessage: Boolean,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    Column(
        modifier = modifier
            .background(ValvaTorColors.backgroundColor)
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        ApplicationStatus(helpRecruitmentDetail)

        HelpDetailContent(
            helpRecruitmentDetail = helpRecruitmentDetail,
            inputs = inputs,
            today = today
        )

        Spacer(Modifier.height(16.dp))
        if (shouldVisibleMessage) {
            TalkToStaffMemberButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                talkRoomId = helpRecruitmentDetail.talkRoomId,
                inputs = inputs
            )
        }
    }
    // This spacer is emitted after the scrolling column, outside its scroll area, as a sibling in
    // whatever layout the caller gives. The same pattern closes the HelpIn, HelpOut and Invalid
    // layouts.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Layout for a help the user is working. It has no status header. The shop comment and archive
 * buttons appear only when the user has an entry whose feedback is a message.
 */
@Composable
fun HelpDetailHelpInStatus(
    modifier: Modifier = Modifier,
    helpRecruitmentDetail: HelpRecruitmentDetail,
    isArchivedTalkRoom: Boolean,
    shouldVisibleMessage: Boolean,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    Column(
        modifier = modifier
            .background(ValvaTorColors.backgroundColor)
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        HelpDetailContent(
            helpRecruitmentDetail = helpRecruitmentDetail,
            inputs = inputs,
            today = today
        )

        // Both NotEntry and Entry with Feedback.Nothing add nothing here, so only the talk button
        // can follow the details.
        when (val entry = helpRecruitmentDetail.helpRecruitment.entry) {
            is HelpEntry.Entry -> {
                when (val feedback = entry.feedback) {
                    is Feedback.Message -> {
                        Spacer(Modifier.height(16.dp))
                        ShopCommentButton(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            inputs = inputs
                        )

                        // The archive button needs an existing talk room. A null or empty room id
                        // hides it, and it also drops the 16dp spacer above it.
                        if (!helpRecruitmentDetail.talkRoomId.value.isNullOrEmpty()) {
                            Spacer(Modifier.height(16.dp))
                            // The isArchivedTalkRoom flag passes straight to the button, and the
                            // click goes to clickArchiveTalkRoom on the shared inputs.
                            DeleteTalkRoomButton(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                isArchivedTalkRoom = isArchivedTalkRoom,
                                onClick = { inputs.clickArchiveTalkRoom() }
                            )
                        }
                    }
                    is Feedback.Nothing -> {

                    }
                }
            }
            // A HelpIn recruitment without an entry shows only the details and the optional talk
            // button.
            HelpEntry.NotEntry -> {

            }
        }
        Spacer(Modifier.height(16.dp))
        if (shouldVisibleMessage) {
            TalkToStaffMemberButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                talkRoomId = helpRecruitmentDetail.talkRoomId,
                inputs = inputs
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Layout for the HelpOut status. It uses the HelpOut header in place of the application status and
 * keeps the optional talk button.
 */
@Composable
fun HelpDetailHelpOutStatus(
    modifier: Modifier = Modifier,
    helpRecruitmentDetail: HelpRecruitmentDetail,
    shouldVisibleMessage: Boolean,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    Column(
        modifier = modifier
            .background(ValvaTorColors.backgroundColor)
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        HelpOutStatus()

        HelpDetailContent(
            helpRecruitmentDetail = helpRecruitmentDetail,
            inputs = inputs,
            today = today
        )

        Spacer(Modifier.height(16.dp))
        if (shouldVisibleMessage) {
            TalkToStaffMemberButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                talkRoomId = helpRecruitmentDetail.talkRoomId,
                inputs = inputs
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Layout shared by the Invalid and NotShown statuses. It shows the HelpOut header and the details,
 * and never a talk button, whatever shouldVisibleMessage is.
 */
@Composable
fun HelpDetailHelpInvalidStatus(
    modifier: Modifier = Modifier,
    helpRecruitmentDetail: HelpRecruitmentDetail,
    shouldVisibleMessage: Boolean,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    Column(
        modifier = modifier
            .background(ValvaTorColors.backgroundColor)
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        HelpOutStatus()

        HelpDetailContent(
            helpRecruitmentDetail = helpRecruitmentDetail,
            inputs = inputs,
            today = today
        )

        // This spacer is the last item inside the column, because this layout has no talk button
        // to follow it.
        Spacer(Modifier.height(16.dp))
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Chooses the detail listing from the user's entry. A holiday assignment gets the short holiday
 * listing. An entry with no assignment, a work assignment or no entry at all gets the full
 * listing, and only a work assignment passes its own hours and pattern along.
 */
@Composable
private fun HelpDetailContent(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    inputs: HelpRecruitmentDetailInputs,
    today: Today
) {
    when (val entry = helpRecruitmentDetail.helpRecruitment.entry) {
        is HelpEntry.Entry -> {
            val helpShiftAssign = entry.helpShiftAssign
            when (helpShiftAssign) {
                // The three holiday kinds differ only in the string resource that replaces the
                // working hours.
                HelpShiftAssign.DesiredHoliday -> {
                    HelpDetailHolidayBase(
                        shop = helpRecruitmentDetail.helpRecruitment.shop,
                        holiday = stringResource(R.string.shift_desired_holiday)
                    )
                }

                // An entry with no assignment yet is shown like no entry, using the recruitment's
                // own hours and pattern.
                HelpShiftAssign.Empty -> {
                    HelpDetailBase(
                        helpRecruitmentDetail = helpRecruitmentDetail,
                        inputs = inputs,
                        work = null,
                        today = today
                    )
                }

                HelpShiftAssign.PaidHoliday -> {
                    HelpDetailHolidayBase(
                        shop = helpRecruitmentDetail.helpRecruitment.shop,
                        holiday = stringResource(R.string.shift_paid_holiday)
                    )
                }

                HelpShiftAssign.PublicHoliday -> {
                    HelpDetailHolidayBase(
                        shop = helpRecruitmentDetail.helpRecruitment.shop,
                        holiday = stringResource(R.string.shift_public_holiday)
                    )
                }

                is HelpShiftAssign.Work -> {
                    HelpDetailBase(
                        helpRecruitmentDetail = helpRecruitmentDetail,
                        inputs = inputs,
                        work = helpShiftAssign,
                        today = today
                    )
                }
            }
        }

        // Without an entry, work is null, so every row shows the recruitment's values and no row
        // is highlighted.
        HelpEntry.NotEntry -> {
            HelpDetailBase(
                helpRecruitmentDetail = helpRecruitmentDetail,
                inputs = inputs,
                work = null,
                today = today
            )
        }
    }
}

/**
 * Full listing of shop, hours, pattern, deadline, headcount and any optional rows. The hours row
 * shows the assigned work hours when work is non-null and the recruitment's hours otherwise. It is
 * highlighted only when both exist and isSame reports them different: a recruitment of 9:00–17:00
 * with work of 10:00–18:00 shows 10:00–18:00 highlighted. The deadline row is marked close from
 * isNearDeadline(today).
 */
@Composable
private fun HelpDetailBase(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    inputs: HelpRecruitmentDetailInputs,
    work: HelpShiftAssign.Work?,
    today: Today
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 店舗
        HelpShopRow(helpRecruitmentDetail.helpRecruitment.shop.name)

        // 勤務時間
        HelpWorkingHoursRow(
            content = work?.workingHours?.displayString()
                ?: helpRecruitmentDetail.helpRecruitment.workingHours.displayString(),
            isAttention = work != null && !work.workingHours.isSame(helpRecruitmentDetail.helpRecruitment.workingHours),
            inputs = inputs
        )

        // シフトパターン
        when (val shiftPattern = helpRecruitmentDetail.helpRecruitment.shiftPattern) {
            // When the recruitment has no shift pattern, no pattern row is drawn at all, even if
            // the assigned work carries a pattern.
            HelpPattern.NoShift -> {

            }

            is HelpPattern.ShiftPattern -> {
                // The row shows the work's pattern name when the work has a real pattern. When
                // work is null or its pattern is NoShift, it falls back to the recruitment's
                // pattern name.
                HelpShiftPatternRow(
                    content = when (work?.shiftPattern) {
                        HelpPattern.NoShift,
                        null -> {
                            shiftPattern.name
                        }
                        is HelpPattern.ShiftPattern -> {
                            work.shiftPattern.name
                        }
                    },
                    isAttention = when (work?.shiftPattern) {
                        // With no work pattern to compare, the row shows the recruitment's pattern
                        // and is never highlighted.
                        HelpPattern.NoShift,
                        null -> {
                            false
                        }
                        is HelpPattern.ShiftPattern -> {
                            // Patterns are compared by id, not by name. Work pattern id 3 against
                            // recruitment pattern id 5 highlights the row, and equal ids never do,
                            // even when the names differ.
                            work.shiftPattern.id != shiftPattern.id
                        }
                    }
                )
            }
        }

        // 期限
        HelpDeadlineRow(
            content = helpRecruitmentDetail.helpRecruitment.deadline.displayString(),
            isCloseDeadline = helpRecruitmentDetail.helpRecruitment.isNearDeadline(today)
        )

        // 募集ヘルプ数
        HelpMemberRow(
            content = stringResource(
                R.string.help_recruitment_detail_help_member_format,
                helpRecruitmentDetail.helpRecruitment.recruitmentNumber.toString()
            )
        )

        // The place, description and comment rows appear only when the value is non-null. An empty
        // string still draws its row.
        val place = helpRecruitmentDetail.helpRecruitment.place
        if (place != null) {
            HelpPlaceRow(place)
        }

        val description = helpRecruitmentDetail.helpRecruitment.description
        if (description != null) {
            HelpContentRow(description)
        }

        val recruitmentComment = helpRecruitmentDetail.helpRecruitment.recruitmentComment
        if (recruitmentComment != null) {
            HelpCommentRow(recruitmentComment)
        }

        // The attachment row is left out when the list is empty, and it gets inputs so taps on
        // attachments can be reported.
        if (helpRecruitmentDetail.attachments.isNotEmpty()) {
            HelpAttachmentRow(helpRecruitmentDetail.attachments, inputs)
        }
    }
}

/**
 * Short listing for a holiday assignment. It shows the shop name and puts the holiday label where
 * the hours go, with no pattern, deadline, headcount, place, description, comment or attachment
 * rows.
 */
@Composable
private fun HelpDetailHolidayBase(
    shop: HelpShop,
    holiday: String
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 店舗
        HelpShopRow(content = shop.name)

        // The holiday label is always highlighted, because it always replaces the recruitment's
        // working hours.
        HelpWorkingHoursWithoutDetailRow(content = holiday, isAttention = true)
    }
}
