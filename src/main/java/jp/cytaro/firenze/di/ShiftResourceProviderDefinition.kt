/*
 * Builds a ShiftResourceProvider by reading localized strings and colors from the Android context
 * into lookup maps. The maps are keyed by warning, work type, input error type and day of week,
 * and two repositories from the scope are added. The maps are filled once, each time this
 * definition runs, so they hold the resources of the context at that moment.
 */
package jp.cytaro.firenze.di

import androidx.core.content.ContextCompat

import jp.cytaro.firenze.R
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.PublicHolidayRepositoryContract
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftInputErrorType
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftWarning
import jp.cytaro.firenze.shift.repository.entity.WorkType

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.threeten.bp.DayOfWeek

internal object ShiftResourceProviderDefinition : Function2<Scope, ParametersHolder, ShiftResourceProvider> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ShiftResourceProvider {
        val context = scope.androidContext()
        // NOTHING maps to an empty string rather than being left out, so a lookup for it still
        // finds an entry.
        val taskWarningMessages = mapOf(
            ShiftWarning.NOTHING to "",
            ShiftWarning.SUBMIT_SHIFT_REQUEST to context.getString(R.string.shift_warning_submit_shift_request),
            ShiftWarning.SUBMIT_EDITED_SHIFT_REQUEST to context.getString(R.string.shift_warning_submit_edited_shift_request)
        )

        // WORK and UNDEFINED get empty text; only the three holiday types get a label.
        val workTypeTextMap = mapOf(
            WorkType.WORK to "",
            WorkType.DESIRED_HOLIDAY to context.getString(R.string.shift_desired_holiday),
            WorkType.PUBLIC_HOLIDAY to context.getString(R.string.shift_public_holiday),
            WorkType.PAID_HOLIDAY to context.getString(R.string.shift_paid_holiday),
            WorkType.UNDEFINED to ""
        )

        // Only three error types are listed, and an error type not listed here has no entry in
        // this map.
        val taskInputErrorMessages = mapOf(
            ShiftInputErrorType.ET_START_EQ_END to context.getString(R.string.shift_input_error_start_eq_end),
            ShiftInputErrorType.ET_START_GT_END to context.getString(R.string.shift_input_error_start_gt_end),
            ShiftInputErrorType.ET_NOT_IN_SHIFT_DURATION to context.getString(R.string.shift_input_error_not_in_shift_duration)
        )

        // All seven days have an entry: Monday to Friday share textColor, while Saturday and
        // Sunday each get their own color.
        val dayOfWeekTextColors = mapOf(
            DayOfWeek.MONDAY to ContextCompat.getColor(context, R.color.textColor),
            DayOfWeek.TUESDAY to ContextCompat.getColor(context, R.color.textColor),
            DayOfWeek.WEDNESDAY to ContextCompat.getColor(context, R.color.textColor),
            DayOfWeek.THURSDAY to ContextCompat.getColor(context, R.color.textColor),
            DayOfWeek.FRIDAY to ContextCompat.getColor(context, R.color.textColor),
            DayOfWeek.SATURDAY to ContextCompat.getColor(context, R.color.saturdayColor),
            DayOfWeek.SUNDAY to ContextCompat.getColor(context, R.color.sundayColor)
        )

        // Label shown for a shift that has not been set.
        val unspecifiedShift = context.getString(R.string.shift_unset)

        // The repositories are resolved from the scope rather than created here, so their lifetime
        // follows their own Koin definitions.
        val publicHolidayRepository: PublicHolidayRepositoryContract = scope.get()
        val configRepository: ConfigRepositoryContract = scope.get()

        return ShiftResourceProvider(
            taskWarningMessages,
            workTypeTextMap,
            taskInputErrorMessages,
            dayOfWeekTextColors,
            unspecifiedShift,
            publicHolidayRepository,
            configRepository
        )
    }
}
