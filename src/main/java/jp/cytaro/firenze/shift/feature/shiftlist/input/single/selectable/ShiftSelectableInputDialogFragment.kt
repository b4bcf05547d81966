/*
 * Shows a dialog for entering one day's shift request as either a rest request or a work request,
 * the latter given as a shift pattern or a time range. onCreateDialog inflates a data-bound layout
 * backed by ShiftInputSelectableWorkTypeViewModel. setDialogView then fills the title, holiday
 * name, pattern list and initial toggle state from the navigation arguments, and setViewAction
 * keeps section visibility in step with the view model's selections. The complete button registers
 * the current validated request through ShiftSingleInputViewModel. The multiple-input button swaps
 * this dialog for the multi-input screen, carrying the request entered so far.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.single.selectable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectFragmentDirections
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputValidationResult
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftPatternAdapter
import jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import kotlin.LazyThreadSafetyMode

class ShiftSelectableInputDialogFragment : BaseShiftDialogFragment() {

    /**
     * Assigned in onCreateDialog before the binding receives it; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentViewLifecycleOwner: LifecycleOwner

    private val args: ShiftSelectableInputDialogFragmentArgs by navArgs()
    /**
     * Re-read from the navigation arguments on each access rather than cached.
     */
    private val requestRequireDay: ShiftDate.RequestRequireDay
        get() = args.requestRequireDay
    private val shiftRequestRequirement: ShiftRequestRequirement.Define
        get() = args.shiftRequestRequirement

    /**
     * Koin builds this lazily on first access, so the arguments it reads must already be attached
     * to the fragment by then.
     */
    private val shiftSingleInputViewModel: ShiftSingleInputViewModel by viewModel {
        parametersOf(shiftRequestRequirement, requestRequireDay)
    }

    /**
     * The parameter order here must match the order the view model's Koin definition expects.
     */
    private val shiftInputSelectableWorkTypeViewModel: ShiftInputSelectableWorkTypeViewModel by viewModel {
        parametersOf(
            requestRequireDay.shiftRequest,
            shiftRequestRequirement.shiftDuration,
            shiftRequestRequirement.timeUnitType,
            args.firebaseShopId,
        )
    }

    /**
     * SYNCHRONIZED makes the lazy lookup resolve once even if first touched from several threads.
     */
    private val shiftResourceProvider: ShiftResourceProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater

        // The activity serves as the binding's lifecycle owner, so data-bound LiveData in the
        // layout is observed for as long as the activity is active.
        parentViewLifecycleOwner = requireActivity()

        val dialogBinding =
            ShiftInputDialogFragmentBinding.inflate(inflater, null, false).apply {
                viewModel = shiftInputSelectableWorkTypeViewModel
                provider = shiftResourceProvider
                lifecycleOwner = parentViewLifecycleOwner
                setDialogView(this)
                setViewAction(this)
            }
        // Lets back presses and outside taps dismiss the dialog, matching setCancelable below.
        this@ShiftSelectableInputDialogFragment.isCancelable = true
        return MaterialAlertDialogBuilder(requireContext(), R.style.ValvaTorDialogSmallButtonsTheme)
            .apply {
                setView(dialogBinding.root)
                setCancelable(true)
                // A null listener still creates the button, so getButton can find it once the
                // dialog is shown.
                setPositiveButton(R.string.shift_input_dialog_complete, null)
                // The empty lambda leaves only the builder's default behaviour, which dismisses
                // the dialog.
                setNegativeButton(R.string.shift_input_dialog_cancel) { _, _ ->
                }
                setNeutralButton(R.string.shift_input_dialog_multiple_input, null)
            }.create()
            .apply {
                // Paints the window white and sizes it to its content instead of the theme's
                // default width.
                window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // Replaces the default button handlers so these clicks don't dismiss the dialog
                setOnShowListener {
                    // Runs without dismissing, so the dialog stays open when input is invalid or
                    // registration fails.
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        registerUnSubmittedShift()
                    }
                    getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                        navigateMultiInputScreen()
                    }
                }
            }
    }

    /**
     * Sets the static header texts, starts rebuilding the pattern list whenever the view model
     * emits, and picks the initial toggle from the existing request.
     */
    private fun setDialogView(dialogBinding: ShiftInputDialogFragmentBinding) {
        dialogBinding.tvLabelDate.text = createTitle()
        dialogBinding.tvPublicHoliday.text =
            shiftResourceProvider.getPublicHolidayName(args.requestRequireDay.date.value)
        // launchWhenResumed suspends the collection while the fragment is below RESUMED, so list
        // updates are applied only while the dialog is in the foreground.
        lifecycleScope.launchWhenResumed {
            shiftInputSelectableWorkTypeViewModel.shiftPatternList.collect { shiftPatternList ->
                if (shiftPatternList.isEmpty()) {
                    dialogBinding.shiftInputLayout.shiftPatternEmptyState.isVisible = true
                    dialogBinding.shiftInputLayout.shiftPatternList.isVisible = false
                } else {
                    dialogBinding.shiftInputLayout.shiftPatternEmptyState.isVisible = false
                    dialogBinding.shiftInputLayout.shiftPatternList.isVisible = true
                    val shiftRequest = args.requestRequireDay.shiftRequest
                    // An existing pattern request stays preselected; otherwise the first entry of
                    // the emitted list is preselected.
                    val shiftPattern =
                        (shiftRequest as? ShiftRequest.Pattern)?.shiftPattern
                            ?: shiftPatternList.value[0]
                    // A new adapter is built on every emission, so the preselection is recomputed
                    // each time the list changes.
                    dialogBinding.shiftInputLayout.shiftPatternList.adapter = ShiftPatternAdapter(
                        shiftPattern,
                        shiftPatternList.value,
                        shiftInputSelectableWorkTypeViewModel,
                        requireContext(),
                    )
                }
            }
        }
        // Holiday-type requests open on the rest section; Pattern and Empty open on the work
        // section with the pattern radio; Time opens on the work section with the time radio.
        when (val shiftRequest = args.requestRequireDay.shiftRequest) {
            is ShiftRequest.PaidHoliday,
            is ShiftRequest.PublicHoliday,
            is ShiftRequest.DesiredHoliday,
            -> {
                dialogBinding.tgGroup.check(R.id.mbRestRequest)
                dialogBinding.layoutHoliday.isVisible = true
                dialogBinding.shiftInputLayout.shiftSelectableLayout.isVisible = false
            }
            is ShiftRequest.Pattern -> {
                dialogBinding.tgGroup.check(R.id.mbWorkRequest)
                dialogBinding.shiftInputLayout.shiftSelectableLayout.isVisible = true
                dialogBinding.layoutHoliday.isVisible = false
                dialogBinding.shiftInputLayout.radioInputShiftPattern.isChecked = true
            }
            is ShiftRequest.Time -> {
                dialogBinding.tgGroup.check(R.id.mbWorkRequest)
                dialogBinding.shiftInputLayout.shiftSelectableLayout.isVisible = true
                dialogBinding.layoutHoliday.isVisible = false
                dialogBinding.shiftInputLayout.radioInputTime.isChecked = true
            }
            is ShiftRequest.Empty -> {
                dialogBinding.tgGroup.check(R.id.mbWorkRequest)
                dialogBinding.shiftInputLayout.shiftSelectableLayout.isVisible = true
                dialogBinding.layoutHoliday.isVisible = false
                dialogBinding.shiftInputLayout.radioInputShiftPattern.isChecked = true
            }
        }
    }

    private fun setViewAction(dialogBinding: ShiftInputDialogFragmentBinding) {
        lifecycleScope.launchWhenResumed {
            // shiftTypeGroup holds the checked toggle button id; ids other than the two handled
            // leave visibility unchanged.
            shiftInputSelectableWorkTypeViewModel.shiftTypeGroup.asFlow().collect { checkId ->
                when (checkId) {
                    R.id.mbRestRequest -> {
                        dialogBinding.shiftInputLayout.shiftSelectableLayout.isVisible = false
                        dialogBinding.layoutHoliday.isVisible = true
                    }
                    R.id.mbWorkRequest -> {
                        dialogBinding.shiftInputLayout.shiftSelectableLayout.isVisible = true
                        dialogBinding.layoutHoliday.isVisible = false
                        // When workTypeGroup holds the radio group's own id rather than a button
                        // id, the pattern radio is checked so one work type is always shown.
                        if (shiftInputSelectableWorkTypeViewModel.workTypeGroup.value == R.id.radioGroup) {
                            dialogBinding.shiftInputLayout.radioInputShiftPattern.isChecked = true
                        }
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            // Only one of the two expandable sections is open at a time: pattern input and time
            // input.
            shiftInputSelectableWorkTypeViewModel.workTypeGroup.asFlow().collect { checkedId ->
                when (checkedId) {
                    R.id.radio_input_shift_pattern -> {
                        dialogBinding.shiftInputLayout.expandableLayout.expand()
                        dialogBinding.shiftInputLayout.expandableTimeLayout.collapse()
                    }
                    R.id.radio_input_time -> {
                        dialogBinding.shiftInputLayout.expandableLayout.collapse()
                        dialogBinding.shiftInputLayout.expandableTimeLayout.expand()
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            // Every validation result, Success included, is passed to the provider, which decides
            // what error text to display.
            shiftInputSelectableWorkTypeViewModel.shiftInputValidation.collect { result ->
                dialogBinding.shiftInputLayout.textView5.text =
                    shiftResourceProvider.getWorkDurationErrorText(result)
            }
        }
    }

    /**
     * Reads the current validation state once through first() rather than observing it.
     */
    private fun registerUnSubmittedShift() {
        lifecycleScope.launchWhenResumed {
            when (val state = shiftInputSelectableWorkTypeViewModel.shiftInputValidation.first()) {
                is ShiftInputValidationResult.Success -> {
                    // The dialog closes only when registration returns true; otherwise it stays
                    // open for correction.
                    if (shiftSingleInputViewModel.onClickRegisterUnSubmittedShiftRequest(state.shiftRequest)) {
                        findNavController().popBackStack()
                    }
                }
                is ShiftInputValidationResult.Error -> {
                }
                ShiftInputValidationResult.NotSelectedError -> {
                }
            }
        }
    }

    private fun navigateMultiInputScreen() {
        lifecycleScope.launchWhenResumed {
            // The cast requires the current input state to be a ShiftRequest, so partially entered
            // input is forwarded as-is.
            val value =
                shiftInputSelectableWorkTypeViewModel.inputShiftRequestState.value as ShiftRequest
            // The action comes from ShiftTypeSelectFragmentDirections and navigate resolves it
            // against the current destination, so this dialog is popped first.
            findNavController().popBackStack()
            findNavController().navigate(
                ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftInputMultiFragment(
                    shiftRequest = value,
                    requestRequireDay = requestRequireDay,
                    shiftRequestRequirement = shiftRequestRequirement,
                ),
            )
        }
    }

    /**
     * Builds "date text + day of week in parentheses" and colours only the day-of-week text.
     */
    private fun createTitle(): CharSequence {
        val localDate: LocalDate = requestRequireDay.date.value
        val navigationTitle = shiftResourceProvider.getInputDialogDateText(localDate)

        val dialogTitles = navigationTitle + shiftResourceProvider.getDayOfWeekTextShortWithParen(localDate)
        // The colour comes from the provider per date, letting different weekdays be shown in
        // different colours.
        val dayOfWeakTextColor = shiftResourceProvider.getWeekdayTextColor(localDate)
        // Colours the day-of-week text inside the parentheses
        return SpannableStringBuilder(dialogTitles).apply {
            // The span skips the opening and closing parenthesis: with a 4-character date text and
            // "(Mon)", the title has 9 characters and the span covers indices 5 to 8, exactly
            // "Mon". This relies on the suffix having exactly one character before and after the
            // day text.
            setSpan(
                ForegroundColorSpan(dayOfWeakTextColor),
                navigationTitle.length + 1,
                dialogTitles.length - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        }
    }
}
