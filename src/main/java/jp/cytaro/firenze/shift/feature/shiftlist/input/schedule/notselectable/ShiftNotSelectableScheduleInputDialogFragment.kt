/*
 * Dialog for the auto-input setting of one weekday. The nav args carry the weekday and the shop's
 * shift setting. ShiftScheduleInputViewModel saves the result, while
 * ShiftInputNotSelectableWorkTypeViewModel holds the toggle, the time pickers and the validation.
 * onCreateDialog inflates the data-bound layout, checks the initial toggle from the stored
 * request, and starts two collectors that swap the work and holiday sections and refresh the error
 * text. The complete button reads the latest validation once and hands only a Success to the
 * schedule view model.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.notselectable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftInputTimeOnlyFragmentBinding
import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.TimeUnitType
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputValidationResult
import jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.ShiftScheduleInputViewModel
import jp.cytaro.firenze.shift.model.ShiftRequest
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Auto-input setting for one weekday for shops without shift patterns: work time (start and end
 * pickers) or a holiday type. Completing stores the setting and closes only when that succeeds.
 */
class ShiftNotSelectableScheduleInputDialogFragment : BaseShiftDialogFragment() {

    /**
     * Safe Args accessor, read lazily from the fragment's arguments.
     */
    private val args: ShiftNotSelectableScheduleInputDialogFragmentArgs by navArgs()

    /**
     * Koin builds it on first use from the weekday and shop setting in args, scoped to this
     * fragment.
     */
    private val shiftScheduleInputViewModel: ShiftScheduleInputViewModel by viewModel {
        parametersOf(args.shiftDayOfWeek, args.shopShiftSetting)
    }

    /**
     * Same input range as the selectable variant: 0:00 to 33:45 in 5-minute steps.
     */
    private val shiftInputNotSelectableWorkTypeViewModel: ShiftInputNotSelectableWorkTypeViewModel by viewModel {
        // The stored request selects the initial input. An end of 33:45 reaches 9:45 the next
        // morning, since hours past 24 count into the following day.
        parametersOf(
            args.shiftDayOfWeek.shiftRequest,
            ExtendedDuration(
                start = ExtendedLocalTime(hour = 0),
                end = ExtendedLocalTime(hour = 33, minute = 45)
            ),
            TimeUnitType.TUT_5MIN,
        )
    }

    private val shiftResourceProvider: ShiftResourceProvider by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the activity's inflater and no parent; the builder below makes the root the
        // dialog's content.
        val inflater = requireActivity().layoutInflater

        // As in the other input dialogs, the activity observes the binding, since the dialog has
        // no fragment view lifecycle.
        val binding =
            ShiftInputTimeOnlyFragmentBinding.inflate(inflater, null, false).apply {
                viewModel = shiftInputNotSelectableWorkTypeViewModel
                provider = shiftResourceProvider
                lifecycleOwner = requireActivity()
                // Binds now, so the toggle listener is in place when setDialogView checks the
                // initial toggle and the view model learns it.
                executePendingBindings()
                // setViewAction's collectors start only once the fragment is resumed, after
                // setDialogView has checked the initial toggle, so the first shiftTypeGroup value
                // they see already reflects the stored request.
                setDialogView(this)
                setViewAction(this)
            }
        // isCancelable is the DialogFragment's own flag, which it applies to the dialog;
        // setCancelable on the builder covers the dialog as built.
        isCancelable = true
        return MaterialAlertDialogBuilder(requireContext(), R.style.ValvaTorDialogSmallButtonsTheme)
            .apply {
                setView(binding.root)
                setCancelable(true)
                // A null listener still adds the button. Its handler is attached in the show
                // listener, because getButton returns null until the dialog is shown.
                setPositiveButton(R.string.shift_input_dialog_complete, null)
                // Empty handler: the default click dismisses the dialog, so cancel closes it
                // without saving.
                setNegativeButton(R.string.shift_input_dialog_cancel) { _, _ ->
                }
            }.create()
            .apply {
                // The white window background and WRAP_CONTENT size the window to the layout
                // instead of the theme's defaults.
                window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // Replaces the default handler so a click does not dismiss the dialog.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        registerAutoInputSetting()
                    }
                }
            }
    }

    private fun setDialogView(binding: ShiftInputTimeOnlyFragmentBinding) {
        binding.tvLabelDate.text = createTitle()
        // Hidden here, whereas the one-day dialog fills this label from its date.
        binding.tvPublicHoliday.visibility = View.GONE
        // The three holiday kinds map to the rest toggle, every other request to the work toggle.
        when (args.shiftDayOfWeek.shiftRequest) {
            is ShiftRequest.DesiredHoliday,
            is ShiftRequest.PaidHoliday,
            is ShiftRequest.PublicHoliday -> binding.tgGroup.check(R.id.mbRestRequest)
            is ShiftRequest.Pattern,
            is ShiftRequest.Time,
            is ShiftRequest.Empty -> binding.tgGroup.check(R.id.mbWorkRequest)
        }
    }

    /**
     * Both collectors run only while the fragment is resumed and are cancelled along with its
     * lifecycleScope.
     */
    private fun setViewAction(binding: ShiftInputTimeOnlyFragmentBinding) {
        lifecycleScope.launchWhenResumed {
            // asFlow emits the LiveData's current value first, then each change.
            shiftInputNotSelectableWorkTypeViewModel.shiftTypeGroup.asFlow().collect {
                when (it) {
                    // Any other id, such as none checked, leaves both sections as they are.
                    R.id.mbRestRequest -> {
                        binding.layoutWorkDuration.visibility = View.GONE
                        binding.layoutHoliday.visibility = View.VISIBLE
                    }
                    R.id.mbWorkRequest -> {
                        binding.layoutWorkDuration.visibility = View.VISIBLE
                        binding.layoutHoliday.visibility = View.GONE
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            // Every new validation result replaces the duration error text.
            shiftInputNotSelectableWorkTypeViewModel.shiftInputValidation.collect { result ->
                binding.textView5.text = shiftResourceProvider.getWorkDurationErrorText(result)
            }
        }
    }

    /**
     * Launched so the suspending save can run from a click; a click made while not resumed waits
     * until resume.
     */
    private fun registerAutoInputSetting() {
        lifecycleScope.launchWhenResumed {
            // An invalid time range keeps the dialog open with the error text shown.
            when (val state = shiftInputNotSelectableWorkTypeViewModel.shiftInputValidation.first()) {
                is ShiftInputValidationResult.Success -> {
                    // Suspends until the schedule view model answers. On false the dialog stays
                    // open, so the user can retry or cancel.
                    if (shiftScheduleInputViewModel.onClickRegisterUnSubmittedShiftRequest(state.shiftRequest)) {
                        findNavController().popBackStack()
                    }
                }
                is ShiftInputValidationResult.Error -> {
                }
                // Object case, matched by equality. Like Error it does nothing here; the error
                // text comes from the collector in setViewAction.
                ShiftInputValidationResult.NotSelectedError -> {
                }
            }
        }
    }

    private fun createTitle(): CharSequence {
        val dayOfWeek = args.shiftDayOfWeek.value
        val week = shiftResourceProvider.getDayOfWeekTextLong(dayOfWeek)
        // The whole day name takes the weekday colour.
        return SpannableStringBuilder(week).apply {
            // Spans the whole name, for example 0 to 3 for a three-character name.
            // SPAN_EXCLUSIVE_INCLUSIVE would also colour text appended at its end.
            setSpan(
                ForegroundColorSpan(shiftResourceProvider.getWeekdayTextColor(dayOfWeek)),
                0,
                week.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        }
    }
}
