/*
 * Converts help-recruitment API responses into the HelpRecruitment domain model. The list overload
 * sends each element of the response's data list through the single-item overload and wraps the
 * results, in their original order, in a HelpRecruitmentList. The item and detail overloads apply
 * the same rules. Status strings become enums with fallbacks, and nullable nested objects become
 * explicit "none" variants. An attached daily shift is handed to HelpShiftAssignTransfer. Parsing
 * is strict: a malformed date or work time throws instead of producing a partial model.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.Deadline
import jp.cytaro.firenze.shift.model.Feedback
import jp.cytaro.firenze.shift.model.HelpEntry
import jp.cytaro.firenze.shift.model.HelpEntryStatus
import jp.cytaro.firenze.shift.model.HelpPattern
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.model.HelpRecruitmentList
import jp.cytaro.firenze.shift.model.HelpShiftAssign
import jp.cytaro.firenze.shift.model.HelpShop
import jp.cytaro.firenze.shift.model.RecruitmentStatus
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentDetailResponse
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentResponse
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentsResponse
import org.threeten.bp.LocalDate

/**
 * Stateless set of conversion functions; every call builds a new model from its argument alone.
 */
object HelpRecruitmentTransfer {

    /**
     * An empty response list yields an empty HelpRecruitmentList, not null.
     */
    fun toModel(response: HelpRecruitmentsResponse): HelpRecruitmentList {
        val recruitments = response.data.helpRecruitmentResponseList.map {
            toModel(it)
        }
        return HelpRecruitmentList(recruitments)
    }

    /**
     * Builds one recruitment from a list item; a recruitment without an entry still converts
     * fully, with NotEntry in place of the entry.
     */
    fun toModel(response: HelpRecruitmentResponse): HelpRecruitment {
        // Any recruitmentStatus other than "recruitment", including an unknown or future value,
        // maps to Confirm. LocalDate.parse accepts only ISO local date text and throws on anything
        // else. If ExtendedLocalTime.from returns null for either work time, the !! throws
        // NullPointerException, so one bad field fails the whole conversion.
        return HelpRecruitment(
                helpRecruitmentId = HelpRecruitmentId(response.id),
                date = Date(LocalDate.parse(response.date)),
                recruitmentStatus = when (response.recruitmentStatus) {
                    "recruitment" -> RecruitmentStatus.Recruitment
                    "confirm" -> RecruitmentStatus.Confirm
                    else -> RecruitmentStatus.Confirm
                },
                // Only a single pattern is shown; none or several fall back to NoShift
                shiftPattern =
                if (response.helpShiftPatternsResponse == null) {
                    HelpPattern.NoShift
                } else if (response.helpShiftPatternsResponse.isNotEmpty() && response.helpShiftPatternsResponse.size <= 1) {
                    // The condition holds only when the list has exactly one element, so index 0
                    // is the lone pattern and cannot be out of bounds.
                    HelpPattern.ShiftPattern(
                            id = response.helpShiftPatternsResponse[0].id,
                            name = response.helpShiftPatternsResponse[0].name,
                            abbreviation = response.helpShiftPatternsResponse[0].abbreviation
                    )
                } else {
                    HelpPattern.NoShift
                }
                ,
                deadline = Deadline(response.deadline),
                shop = HelpShop(response.helpShop.id, response.helpShop.name),
                recruitmentNumber = response.recruitmentNumbers,
                place = response.place,
                description = response.description,
                recruitmentComment = response.recruitmentComment,
                workingHours = WorkingHours(
                        ExtendedLocalTime.from(response.startWorkTime)!!,
                        ExtendedLocalTime.from(response.endWorkTime)!!
                ),
                totalRestTime = response.totalRestTime,
                entry =
                if (response.entry == null) {
                    // A missing entry means the current user has not applied, so no status,
                    // feedback or shift is built.
                    HelpEntry.NotEntry
                } else {
                    // An unrecognised entryStatus falls back to Entry, the same as "entry".
                    // Feedback and the daily shift are each optional, so either may be absent
                    // while the other is present.
                    HelpEntry.Entry(
                            id = response.entry.id,
                            helpEntryStatus =
                            when (response.entry.entryStatus) {
                                "entry" -> HelpEntryStatus.Entry
                                "help_in" -> HelpEntryStatus.HelpIn
                                "help_out" -> HelpEntryStatus.HelpOut
                                else -> HelpEntryStatus.Entry
                            },
                            feedback =
                            if (response.entry.feedback == null) {
                                // No shop feedback yet; Nothing keeps the field non-null for
                                // callers.
                                Feedback.Nothing
                            } else {
                                // Feedback is copied field by field, and the shop message is
                                // carried exactly as received.
                                Feedback.Message(
                                        id = response.entry.feedback.id,
                                        messageFromShop = response.entry.feedback.messageFromShop
                                )
                            },
                            helpShiftAssign =
                            if (response.entry.dailyUserShift == null)
                                HelpShiftAssign.Empty
                            else
                                HelpShiftAssignTransfer.toModel(response.entry.dailyUserShift))
                }
        )
    }

    /**
     * Same mapping as the list-item overload, applied to the detail response. Both bodies repeat
     * each rule, so a change to one, such as a new status string, must be made in the other too or
     * the list and detail screens will disagree.
     */
    fun toModel(response: HelpRecruitmentDetailResponse): HelpRecruitment {
        return HelpRecruitment(
                helpRecruitmentId = HelpRecruitmentId(response.id),
                date = Date(LocalDate.parse(response.date)),
                recruitmentStatus = when (response.recruitmentStatus) {
                    "recruitment" -> RecruitmentStatus.Recruitment
                    "confirm" -> RecruitmentStatus.Confirm
                    else -> RecruitmentStatus.Confirm
                },
                // Only a single pattern is shown; none or several fall back to NoShift
                shiftPattern =
                if (response.helpShiftPatternsResponse == null) {
                    HelpPattern.NoShift
                } else if (response.helpShiftPatternsResponse.isNotEmpty() && response.helpShiftPatternsResponse.size <= 1) {
                    // As in the list-item overload, this branch is reached only for a
                    // single-element list.
                    HelpPattern.ShiftPattern(
                            id = response.helpShiftPatternsResponse[0].id,
                            name = response.helpShiftPatternsResponse[0].name,
                            abbreviation = response.helpShiftPatternsResponse[0].abbreviation
                    )
                } else {
                    HelpPattern.NoShift
                }
                ,
                deadline = Deadline(response.deadline),
                shop = HelpShop(response.helpShop.id, response.helpShop.name),
                recruitmentNumber = response.recruitmentNumbers,
                place = response.place,
                description = response.description,
                recruitmentComment = response.recruitmentComment,
                workingHours = WorkingHours(
                        ExtendedLocalTime.from(response.startWorkTime)!!,
                        ExtendedLocalTime.from(response.endWorkTime)!!
                ),
                totalRestTime = response.totalRestTime,
                entry =
                if (response.entry == null) {
                    HelpEntry.NotEntry
                } else {
                    // The daily shift uses the same delegation as the list-item overload, so a
                    // help entry's shift follows HelpShiftAssignTransfer's rules in both views.
                    HelpEntry.Entry(
                            id = response.entry.id,
                            helpEntryStatus =
                            when (response.entry.entryStatus) {
                                "entry" -> HelpEntryStatus.Entry
                                "help_in" -> HelpEntryStatus.HelpIn
                                "help_out" -> HelpEntryStatus.HelpOut
                                else -> HelpEntryStatus.Entry
                            },
                            feedback =
                            if (response.entry.feedback == null) {
                                Feedback.Nothing
                            } else {
                                Feedback.Message(
                                        id = response.entry.feedback.id,
                                        messageFromShop = response.entry.feedback.messageFromShop
                                )
                            },
                            helpShiftAssign =
                            if (response.entry.dailyUserShift == null)
                                HelpShiftAssign.Empty
                            else
                                HelpShiftAssignTransfer.toModel(response.entry.dailyUserShift))
                }
        )
    }
}
