/*
 * Turns shift requests, assignments, vacancy entries and dates into the strings, colors and
 * drawable IDs that the shift list screens display. Text comes from enum-keyed maps passed to the
 * constructor, and the init block checks three of them for completeness. Dates go through the
 * fixed formatters in the companion object, and holiday status comes from the public holiday
 * repository. The getters hold no state beyond these injected values. Most of them return an empty
 * string or a default resource for null input, so a caller can bind the result without checking it
 * first.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import android.graphics.Color

import java.util.Locale

import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.Term
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.PublicHolidayRepositoryContract
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputValidationResult
import jp.cytaro.firenze.shift.model.ShiftAssign
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.repository.entity.WorkType

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

/**
 * Labels and colors are supplied as maps keyed by enum, so the caller chooses the wording.
 * textUnset appears only for a weekly entry that has no request.
 */
@Suppress("SpellCheckingInspection")
data class ShiftResourceProvider(
    private val shiftWarningToText: Map<ShiftWarning, String>,
    private val workTypeToText: Map<WorkType, String>,
    private val shiftInputErrorTypeToText: Map<ShiftInputErrorType, String>,
    private val dayOfWeekToColor: Map<DayOfWeek, Int>,
    private val textUnset: String,
    private val publicHolidayRepository: PublicHolidayRepositoryContract,
    @Suppress("UNUSED_PARAMETER") private val configRepository: ConfigRepositoryContract
) {
    init {
        // The map keys are distinct enum constants, so a key count equal to the enum's size proves
        // that every constant has an entry. That makes the error("") fallbacks on workTypeToText
        // unreachable, and the same holds for the !! in getWorkDurationErrorText. dayOfWeekToColor
        // gets no such check, so its lookups can still reach error.
        check(shiftWarningToText.keys.size == ShiftWarning.values().size)
        check(workTypeToText.keys.size == WorkType.values().size)
        check(shiftInputErrorTypeToText.size == ShiftInputErrorType.values().size)
    }

    /**
     * Month and day are printed without zero padding, so month 4, day 5 gives 4/5. Null gives an
     * empty string.
     */
    fun getMonthAndDateText(date: LocalDate?): String {
        return date?.format(MONTH_AND_DAY_FORMATTER) ?: ""
    }

    /**
     * Produces only the short Japanese weekday name, wrapped in parentheses.
     */
    fun getDayOfWeekTextShortWithParen(date: LocalDate?): String {
        return date?.format(DAY_OF_WEEK_FORMATTER) ?: ""
    }

    fun getDayOfWeekTextShort(dayOfWeek: DayOfWeek?): String {
        // Locale.JAPAN is fixed, so the weekday name stays Japanese whatever the device language
        // is.
        return dayOfWeek?.getDisplayName(TextStyle.SHORT, Locale.JAPAN) ?: ""
    }

    fun getDayOfWeekTextLong(dayOfWeek: DayOfWeek?): String {
        return dayOfWeek?.getDisplayName(TextStyle.FULL, Locale.JAPAN) ?: ""
    }

    /**
     * Null counts as unchecked.
     */
    fun getCheckStateResourceID(isChecked: Boolean?): Int {
        return if (isChecked == true) {
            R.drawable.ic_check_box_48dp
        } else {
            R.drawable.ic_check_box_outline_blank_48dp
        }
    }

    /**
     * Used for weekly entries. Unlike getWorkDurationOrHoliday, a pattern shows its name followed
     * by its start and end times in parentheses. An empty request shows textUnset instead of an
     * empty string.
     */
    fun getWorkDurationOrHolidayOrUnset(shiftDayOfWeek: ShiftDayOfWeek): String {
        return when (val shiftRequest = shiftDayOfWeek.shiftRequest) {
            ShiftRequest.Empty -> {textUnset}
            ShiftRequest.DesiredHoliday -> {
                workTypeToText[WorkType.DESIRED_HOLIDAY] ?: error("")
            }
            ShiftRequest.PaidHoliday -> {
                workTypeToText[WorkType.PAID_HOLIDAY] ?: error("")
            }
            ShiftRequest.PublicHoliday -> {
                workTypeToText[WorkType.PUBLIC_HOLIDAY] ?: error("")
            }
            is ShiftRequest.Pattern -> {
                val workingHours = shiftRequest.shiftPattern.workingHours
                "${shiftRequest.shiftPattern.name.name}(${workingHours.startWorkTime.hourMinute} - ${workingHours.endWorkTime.hourMinute})"
            }
            is ShiftRequest.Time -> {
                val workingHours = shiftRequest.workingHours
                "${workingHours.startWorkTime.hourMinute} - ${workingHours.endWorkTime.hourMinute}"
            }
        }
    }

    /**
     * A pattern day shows only the pattern name here, and its times come from
     * getShiftPatternWorkTime, so the two parts can be placed separately. Submitted and
     * UnSubmitted requests map the same way. Days that only allow a request, and empty days, give
     * an empty string.
     */
    fun getWorkDurationOrHoliday(shiftDateModel: ShiftDate): String {
        return when(shiftDateModel) {
            is ShiftDate.RequestRequireDay.Submitted -> {
                when(val shiftRequest  = shiftDateModel.shiftRequest) {
                    is ShiftRequest.Pattern -> {shiftRequest.shiftPattern.name.name}
                    is ShiftRequest.Time -> {
                        val workingHours = shiftRequest.workingHours
                        "${workingHours.startWorkTime.hourMinute} - ${workingHours.endWorkTime.hourMinute}"
                    }
                    is ShiftRequest.PublicHoliday -> {
                        workTypeToText[WorkType.PUBLIC_HOLIDAY] ?: error("")
                    }
                    is ShiftRequest.PaidHoliday -> {
                        workTypeToText[WorkType.PAID_HOLIDAY] ?: error("")
                    }
                    is ShiftRequest.DesiredHoliday -> {
                        workTypeToText[WorkType.DESIRED_HOLIDAY] ?: error("")
                    }
                    is ShiftRequest.Empty -> {""}
                }
            }
            is ShiftDate.Committed -> {
                // Committed days read the assignment, not the request, but follow the same mapping
                // as requests.
                when (val shiftAssign = shiftDateModel.shiftAssign) {
                    is ShiftAssign.PatternAssign -> {shiftAssign.shiftPattern.name.name}
                    is ShiftAssign.TimeAssign -> {
                        val workingHours = shiftAssign.workingHours
                        "${workingHours.startWorkTime.hourMinute} - ${workingHours.endWorkTime.hourMinute}"
                    }
                    ShiftAssign.PaidHoliday -> {
                        workTypeToText[WorkType.PAID_HOLIDAY] ?: error("")
                    }
                    ShiftAssign.PublicHoliday -> {
                        workTypeToText[WorkType.PUBLIC_HOLIDAY] ?: error("")
                    }
                    ShiftAssign.DesiredHoliday -> {
                        workTypeToText[WorkType.DESIRED_HOLIDAY] ?: error("")
                    }
                    is ShiftAssign.Empty -> {""}
                }
            }
            is ShiftDate.RequestRequireDay.UnSubmitted -> {
                when(val shiftRequest  = shiftDateModel.shiftRequest) {
                    is ShiftRequest.Pattern -> {shiftRequest.shiftPattern.name.name}
                    is ShiftRequest.Time -> {
                        val workingHours = shiftRequest.workingHours
                        "${workingHours.startWorkTime.hourMinute} - ${workingHours.endWorkTime.hourMinute}"
                    }
                    is ShiftRequest.PublicHoliday -> {
                        workTypeToText[WorkType.PUBLIC_HOLIDAY] ?: error("")
                    }
                    is ShiftRequest.PaidHoliday -> {
                        workTypeToText[WorkType.PAID_HOLIDAY] ?: error("")
                    }
                    is ShiftRequest.DesiredHoliday -> {
                        workTypeToText[WorkType.DESIRED_HOLIDAY] ?: error("")
                    }
                    is ShiftRequest.Empty -> {""}
                }}
            is ShiftDate.RequestRequireDay.RequestAvailable -> { "" }
            is ShiftDate.Empty -> {""}
        }
    }

    /**
     * Returns "(start - end)" only when the day holds a pattern, as the counterpart of
     * getWorkDurationOrHoliday. Every other case gives an empty string, including explicit times,
     * because those times already appear in the primary text.
     */
    fun getShiftPatternWorkTime(shiftDateModel: ShiftDate): String {
        return when(shiftDateModel) {
            is ShiftDate.RequestRequireDay.Submitted -> {
                when(val shiftRequest  = shiftDateModel.shiftRequest) {
                    is ShiftRequest.Pattern -> {shiftRequest.shiftPattern.workingHours.let { "(${it.startWorkTime.hourMinute} - ${it.endWorkTime.hourMinute})" }}
                    is ShiftRequest.Time,
                    is ShiftRequest.PublicHoliday,
                    is ShiftRequest.PaidHoliday,
                    is ShiftRequest.DesiredHoliday,
                    is ShiftRequest.Empty -> {""}
                }
            }
            is ShiftDate.Committed -> {
                when (val shiftAssign = shiftDateModel.shiftAssign) {
                    is ShiftAssign.PatternAssign -> {shiftAssign.shiftPattern.workingHours.let { "(${it.startWorkTime.hourMinute} - ${it.endWorkTime.hourMinute})"}}
                    is ShiftAssign.TimeAssign,
                    ShiftAssign.PaidHoliday,
                    ShiftAssign.PublicHoliday,
                    ShiftAssign.DesiredHoliday,
                    is ShiftAssign.Empty -> {""}
                }
            }
            is ShiftDate.RequestRequireDay.UnSubmitted -> {
                when(val shiftRequest  = shiftDateModel.shiftRequest) {
                    is ShiftRequest.Pattern -> {shiftRequest.shiftPattern.workingHours.let { "(${it.startWorkTime.hourMinute} - ${it.endWorkTime.hourMinute})" }}
                    is ShiftRequest.Time,
                    is ShiftRequest.PublicHoliday,
                    is ShiftRequest.PaidHoliday,
                    is ShiftRequest.DesiredHoliday,
                    is ShiftRequest.Empty -> {""}
                }
            }
            is ShiftDate.RequestRequireDay.RequestAvailable,
            is ShiftDate.Empty -> {""}
        }
    }

    /**
     * Both ends use DATE_FORMATTER, joined by " - ". A null term gives an empty string.
     */
    fun getShiftTermText(shiftTerm: Term?): String {
        return if (shiftTerm != null) {
            "${shiftTerm.start.format(DATE_FORMATTER)} - ${shiftTerm.end.format(DATE_FORMATTER)}"
        } else { "" }
    }

    /**
     * The deadline is shown as the end of the given day by appending a fixed 24:00 to the date.
     */
    fun getShiftDeadlineText(date: LocalDate?): String {
        return if (date != null) {
            "${date.format(DATE_FORMATTER)} 24:00"
        } else { "" }
    }

    /**
     * Unlike the work type lookups, a warning with no entry falls back to an empty string instead
     * of failing.
     */
    fun getShiftWarningText(shiftWarning: ShiftWarning?): String {
        return if (shiftWarning != null) {
            shiftWarningToText[shiftWarning] ?: ""
        } else { "" }
    }

    fun getInputDialogDateText(date: LocalDate?): String {
        return date?.format(DATE_FORMATTER) ?: ""
    }

    /**
     * Each error template is filled with two arguments: the start and the end of the duration
     * being reported. Success and NotSelectedError show no text.
     */
    fun getWorkDurationErrorText(validationResult: ShiftInputValidationResult): String {
        return when (validationResult) {
            is ShiftInputValidationResult.Success -> { "" }
            is ShiftInputValidationResult.Error -> {
                shiftInputErrorTypeToText[validationResult.shiftInputErrorType]!!.format(
                    validationResult.shiftDuration.start.getText(false),
                    validationResult.shiftDuration.end.getText(false)
                )
            }
            ShiftInputValidationResult.NotSelectedError -> { "" }
        }
    }

    /**
     * A date found in the holiday repository takes the Sunday color whatever its weekday. The
     * holiday check runs first, so it also overrides Saturday's color. A null date uses the Monday
     * color as the default.
     */
    fun getWeekdayTextColor(date: LocalDate?): Int {
        return if (date != null) {
            if (publicHolidayRepository.dateToHolidayName.containsKey(date)) {
                dayOfWeekToColor[DayOfWeek.SUNDAY] ?: error("")
            } else {
                dayOfWeekToColor[date.dayOfWeek] ?: error("")
            }
        } else {
            dayOfWeekToColor[DayOfWeek.MONDAY] ?: error("")
        }
    }

    /**
     * Uses the same defaults but skips the holiday check, because a bare weekday has no date to
     * look up.
     */
    fun getWeekdayTextColor(dayOfWeek: DayOfWeek?): Int {
        return if (dayOfWeek != null) {
            dayOfWeekToColor[dayOfWeek] ?: error("")
        } else {
            dayOfWeekToColor[DayOfWeek.MONDAY] ?: error("")
        }
    }

    /**
     * Dates that are not holidays, and null, give an empty string.
     */
    fun getPublicHolidayName(date: LocalDate?): String {
        return if (date != null) {
            publicHolidayRepository.dateToHolidayName[date] ?: ""
        } else { "" }
    }

    /**
     * The title is empty only when there is no year and the name is null or empty. When a year is
     * given, it is appended after the name part as a year suffix.
     */
    fun getCalendarTitle(year: Int?, userFullName: String?): String {
        return if (year == null && userFullName.isNullOrEmpty()) {
            ""
        } else if (year == null) {
            "${userFullName}さんのカレンダー"
        } else {
            "${userFullName}さんのカレンダー - ${year}年"
        }
    }

    /**
     * Falls back to the bare label when no name is given.
     */
    fun getConfirmScreenTitle(userFullName: String?): String {
        return if (userFullName != null) {
            "${userFullName}さんの申請シフト"
        } else {
            "申請シフト"
        }
    }

    /**
     * Both times are converted through ExtendedLocalTime.from. If either conversion gives null,
     * the whole range is blank rather than half shown.
     */
    fun getVacancyTime(item: VacancyRecruitment?): String {
        return if (item != null) {
            val s = ExtendedLocalTime.from(item.startWorkTime)
            val e = ExtendedLocalTime.from(item.endWorkTime)
            val text =
                if (s != null && e != null)
                    s.getText(false) + " - " + e.getText(false)
                else ""
            text
        } else {
            ""
        }
    }

    /**
     * A null entry means the user has not applied, so the recruiting label is shown. reflection
     * and approval share one label.
     */
    fun getEntryStatus(entry: VacancyRecruitmentEntry?): String {
        if(entry == null) return "募集中"
        val msg = when(entry.entryStatus) {
            VacancyRecruitmentEntry.EntryStatus.entry -> "応募済"
            VacancyRecruitmentEntry.EntryStatus.reflection -> "シフトIN"
            VacancyRecruitmentEntry.EntryStatus.turn_down -> "シフトOUT"
            VacancyRecruitmentEntry.EntryStatus.approval -> "シフトIN"
        }
        return msg
    }

    /**
     * Matches getEntryStatus status by status, with the same null default, so each label keeps its
     * background. If statuses are added, update both when blocks together.
     */
    fun getEntryStatusBackgroundResource(entry: VacancyRecruitmentEntry?): Int {
        if(entry == null) return R.drawable.shift_vacancy_recruit
        val resource = when(entry.entryStatus) {
            VacancyRecruitmentEntry.EntryStatus.entry -> R.drawable.shift_vacancy_entry
            VacancyRecruitmentEntry.EntryStatus.reflection -> R.drawable.shift_vacancy_in
            VacancyRecruitmentEntry.EntryStatus.turn_down -> R.drawable.shift_vacancy_out
            VacancyRecruitmentEntry.EntryStatus.approval -> R.drawable.shift_vacancy_in
        }
        return resource
    }

    fun getVacancyDateText(date: LocalDate?): String {
        return if (date != null) {
            date.format(DATE_FORMATTER_DAY_OF_WEEK).toString()
        } else { "" }
    }

    fun getVacancyDeadlineText(odt: OffsetDateTime?): String {
        return odt?.format(DATE_FORMATTER_WITH_TIME) ?: ""
    }

    /**
     * A null entry and the entry status share one color, and the three other statuses share the
     * other color.
     */
    fun getVacancyDeadlineTextColor(entry: VacancyRecruitmentEntry?): Int {
        return if (entry != null) {
            when(entry.entryStatus) {
                VacancyRecruitmentEntry.EntryStatus.entry -> { Color.parseColor("#ff0000") }
                VacancyRecruitmentEntry.EntryStatus.reflection,
                VacancyRecruitmentEntry.EntryStatus.turn_down,
                VacancyRecruitmentEntry.EntryStatus.approval -> { Color.parseColor("#000000") }
            }
        } else {
            Color.parseColor("#ff0000")
        }
    }

    /**
     * A null string, or one that fails to parse, gives an empty string, because any exception from
     * parsing or formatting is caught.
     */
    fun getVacancyCommentDateText(dateStr: String?): String {
        return if(dateStr != null) {
            try {
                // OffsetDateTime.parse expects ISO-8601 text with an offset. The time is then
                // printed in that offset, not converted to the device time zone.
                val def = OffsetDateTime.parse(dateStr)
                def.format(DATE_FORMATTER_NO_YEAR_WITH_TIME)
            } catch(e: Exception) {
                ""
            }
        } else {
            ""
        }
    }

    companion object {
        /**
         * uuuu is the proleptic year, so no era is involved. M and d are unpadded, so year, month
         * 4 and day 5 print with 4 and 5 as single digits.
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("uuuu/M/d", Locale.JAPAN)
        /**
         * Same date layout with the short Japanese weekday in parentheses after a space.
         */
        private val DATE_FORMATTER_DAY_OF_WEEK = DateTimeFormatter.ofPattern("uuuu/M/d (E)", Locale.JAPAN)
        /**
         * No locale is passed to this formatter or the next one, so their weekday names follow the
         * device's default locale, unlike the Locale.JAPAN formatters.
         */
        private val DATE_FORMATTER_WITH_TIME = DateTimeFormatter.ofPattern("uuuu/M/d (E) H:mm")
        private val DATE_FORMATTER_NO_YEAR_WITH_TIME = DateTimeFormatter.ofPattern("M/d (E) H:mm")

        private val DATE_FORMATTER_WITH_ZERO_PADDING = DateTimeFormatter.ofPattern("uuuu/MM/dd(E)", Locale.JAPAN)

        private val MONTH_AND_DAY_FORMATTER = DateTimeFormatter.ofPattern("M/d", Locale.JAPAN)
        /**
         * Prints only the short weekday inside parentheses, for placing beside the month and day
         * text.
         */
        private val DAY_OF_WEEK_FORMATTER = DateTimeFormatter.ofPattern("(E)", Locale.JAPAN)
    }
}
