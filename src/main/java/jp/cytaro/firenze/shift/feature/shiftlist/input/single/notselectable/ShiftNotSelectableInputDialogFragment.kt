/*
 * One-day shift request dialog for shops without patterns. The nav args carry the day and the
 * shop's requirement. The requirement's duration and time step configure
 * ShiftInputNotSelectableWorkTypeViewModel, which holds the toggle, the pickers and the
 * validation, while ShiftSingleInputViewModel takes the finished request. The complete button
 * validates once and pops only when the register call returns true. The multiple-input button pops
 * this dialog and opens the multi-input screen with the current input.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.single.notselectable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectFragmentDirections
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputValidationResult
import jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * One-day shift request input for shops without shift patterns: work time (start and end
 * pickers) or a holiday type. Same buttons as the selectable variant: complete, cancel, multiple
 * input.
 */
class ShiftNotSelectableInputDialogFragment : BaseShiftDialogFragment() {

    private val args: ShiftNotSelectableInputDialogFragmentArgs by navArgs()
    /**
     * Both getters read the nav args, so they return the same values for the whole life of the
     * dialog.
     */
    private val requestRequireDay: ShiftDate.RequestRequireDay
        get() = args.requestRequireDay
    private val shiftRequestRequirement: ShiftRequestRequirement.Define
        get() = args.shiftRequestRequirement

    /**
     * Koin builds it on first use from the requirement and the day; it handles the register call
     * below.
     */
    private val shiftSingleInputViewModel: ShiftSingleInputViewModel by viewModel {
        parametersOf(shiftRequestRequirement, requestRequireDay)
    }

    /**
     * The weekly dialog uses a fixed range of 0:00 to 33:45 in 5-minute steps. Here the range and
     * the step come from the shop's requirement, and the day's stored request sets the initial
     * input.
     */
    private val shiftInputNotSelectableWorkTypeViewModel: ShiftInputNotSelectableWorkTypeViewModel by viewModel {
        parametersOf(
            requestRequireDay.shiftRequest,
            shiftRequestRequirement.shiftDuration,
            shiftRequestRequirement.timeUnitType,
        )
    }

    /**
     * Resolved from Koin on first use, guarded by a lock.
     */
    private val shiftResourceProvider: ShiftResourceProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the activity's inflater and no parent; the builder below makes the root the
        // dialog's content.
        val inflater = requireActivity().layoutInflater

        // As in the selectable variant, the activity observes the binding, since the dialog has no
        // fragment view lifecycle.
        val dialogBinding =
            ShiftInputTimeOnlyFragmentBinding.inflate(inflater, null, false).apply {
                viewModel = shiftInputNotSelectableWorkTypeViewModel
                provider = shiftResourceProvider
                lifecycleOwner = requireActivity()
                // Binds now, so the toggle listener is in place when setDialogView checks the
                // initial toggle and the view model learns it.
                executePendingBindings()
                setDialogView(this)
                // Its collectors start only once the fragment is resumed, after setDialogView has
                // checked the initial toggle, so the first shiftTypeGroup value already reflects
                // the stored request.
                setViewAction(this)
            }
        // isCancelable is the DialogFragment's own flag, which it applies to the dialog it shows.
        isCancelable = true
        return MaterialAlertDialogBuilder(requireContext(), R.style.ValvaTorDialogSmallButtonsTheme)
            .apply {
                setView(dialogBinding.root)
                setCancelable(true)
                // Null listeners still add the complete and multiple-input buttons. Their handlers
                // go in the show listener, because getButton returns null until the dialog is
                // shown.
                setPositiveButton(R.string.shift_input_dialog_complete, null)
                // Empty handler: the default click dismisses the dialog, so cancel closes it
                // without saving.
                setNegativeButton(R.string.shift_input_dialog_cancel) { _, _ ->
                }
                setNeutralButton(R.string.shift_input_dialog_multiple_input, null)
            }.create()
            .apply {
                // White window background, sized to the layout with WRAP_CONTENT.
                window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // Replaces the default button handlers so these clicks don't dismiss the dialog.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        registerUnSubmittedShift()
                    }
                    // This also bypasses the default dismiss, so navigateMultiInputScreen controls
                    // how this dialog leaves the back stack.
                    getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                        navigateMultiInputScreen()
                    }
                }
            }
    }

    private fun setDialogView(dialogBinding: ShiftInputTimeOnlyFragmentBinding) {
        dialogBinding.tvLabelDate.text = createTitle()
        // Holiday name of this date, taken from the provider. The label stays visible here, unlike
        // in the weekly dialog.
        dialogBinding.tvPublicHoliday.text =
            shiftResourceProvider.getPublicHolidayName(requestRequireDay.date.value)
        // The three holiday kinds map to the rest toggle, every other request to the work toggle.
        when (requestRequireDay.shiftRequest) {
            is ShiftRequest.DesiredHoliday,
            is ShiftRequest.PaidHoliday,
            is ShiftRequest.PublicHoliday -> dialogBinding.tgGroup.check(R.id.mbRestRequest)
            is ShiftRequest.Pattern,
            is ShiftRequest.Time,
            is ShiftRequest.Empty -> dialogBinding.tgGroup.check(R.id.mbWorkRequest)
        }
    }

    private fun setViewAction(dialogBinding: ShiftInputTimeOnlyFragmentBinding) {
        // Runs only while the fragment is resumed. asFlow emits the LiveData's current toggle
        // first, then each change.
        lifecycleScope.launchWhenResumed {
            shiftInputNotSelectableWorkTypeViewModel.shiftTypeGroup.asFlow().collect {
                // Any other id, such as none checked, leaves both sections unchanged.
                when (it) {
                    R.id.mbRestRequest -> {
                        dialogBinding.layoutWorkDuration.visibility = View.GONE
                        dialogBinding.layoutHoliday.visibility = View.VISIBLE
                    }
                    R.id.mbWorkRequest -> {
                        dialogBinding.layoutWorkDuration.visibility = View.VISIBLE
                        dialogBinding.layoutHoliday.visibility = View.GONE
                    }
                }
            }
        }
        // A separate collector, so the error text keeps updating while the first one waits for
        // toggle changes.
        lifecycleScope.launchWhenResumed {
            // Every new validation result replaces the duration error text.
            shiftInputNotSelectableWorkTypeViewModel.shiftInputValidation.collect { result ->
                dialogBinding.textView5.text = shiftResourceProvider.getWorkDurationErrorText(result)
            }
        }
    }

    private fun registerUnSubmittedShift() {
        // Launched so the suspending register call can run from a click; a click made while not
        // resumed waits until resume.
        lifecycleScope.launchWhenResumed {
            // An invalid time range keeps the dialog open with the error text shown.
            when (val state = shiftInputNotSelectableWorkTypeViewModel.shiftInputValidation.first()) {
                is ShiftInputValidationResult.Success -> {
                    // Suspends until the single-input view model answers. On false the dialog
                    // stays open for a retry or cancel.
                    if (shiftSingleInputViewModel.onClickRegisterUnSubmittedShiftRequest(state.shiftRequest)) {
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

    private fun navigateMultiInputScreen() {
        lifecycleScope.launchWhenResumed {
            // Takes the current input as it stands, without running it through validation, so an
            // unfinished entry is carried over unchanged.
            val value = shiftInputNotSelectableWorkTypeViewModel.inputShiftRequestState.value
            // Pops this dialog first so the multi-input screen replaces it.
            findNavController().popBackStack()
            // Navigation resolves this action from the current destination, so it works only when
            // the pop lands on a destination that defines it, as ShiftTypeSelectFragment does.
            findNavController().navigate(
                ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftInputMultiFragment(
                    shiftRequest = value,
                    requestRequireDay = requestRequireDay,
                    shiftRequestRequirement = shiftRequestRequirement,
                ),
            )
        }
    }

    private fun createTitle(): CharSequence {
        val localDate = requestRequireDay.date.value
        val navigationTitle = shiftResourceProvider.getInputDialogDateText(localDate)
        val dialogTitles = navigationTitle + shiftResourceProvider.getDayOfWeekTextShortWithParen(localDate)
        // Colours the day-of-week text inside the parentheses.
        return SpannableStringBuilder(dialogTitles).apply {
            // Example: a 6-character date text plus "(月)" gives 9 characters, and the span runs
            // from 7 to 8, covering just 月. This assumes exactly one parenthesis on each side.
            setSpan(
                ForegroundColorSpan(shiftResourceProvider.getWeekdayTextColor(localDate)),
                navigationTitle.length + 1,
                dialogTitles.length - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        }
    }
}
