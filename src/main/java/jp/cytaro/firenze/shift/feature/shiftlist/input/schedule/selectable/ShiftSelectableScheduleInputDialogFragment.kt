/*
 * Shows a dialog for entering one day's shift request, either as a work request (pattern or time)
 * or as a rest request. onCreateDialog inflates the binding, sets the title and the initial tab
 * and radio from the navigation args, then starts coroutines that pass view model flows to the
 * package's collector classes. These collectors reach back into this fragment's args, work type
 * view model and resource provider, which is why those members are internal. The positive button
 * reads the current validation result and hands a successful request to the schedule view model,
 * closing the dialog only when registration reports success.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.selectable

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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBinding
import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.TimeUnitType
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputValidationResult
import jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.ShiftScheduleInputViewModel
import jp.cytaro.firenze.shift.model.ShiftRequest
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.DayOfWeek
import timber.log.Timber

class ShiftSelectableScheduleInputDialogFragment : BaseShiftDialogFragment() {

    /**
     * Read by PatternListCollector for the day's existing request, as well as here for view model
     * parameters and the title.
     */
    internal val args: ShiftSelectableScheduleInputDialogFragmentArgs by navArgs()

    private val shiftScheduleInputViewModel: ShiftScheduleInputViewModel by viewModel {
        parametersOf(args.shiftDayOfWeek, args.shopShiftSetting)
    }

    /**
     * Seeded with the existing request so the input starts from it, along with a time range, a
     * 5-minute unit and the shop id. Collectors read its flows and LiveData.
     */
    internal val shiftInputSelectableWorkTypeViewModel: ShiftInputSelectableWorkTypeViewModel by viewModel {
        parametersOf(
            args.shiftDayOfWeek.shiftRequest,
            ExtendedDuration(
                start = ExtendedLocalTime(hour = 0),
                end = ExtendedLocalTime(hour = 33, minute = 45)
            ),
            TimeUnitType.TUT_5MIN,
            args.firebaseShopId
        )
    }
    internal val shiftResourceProvider: ShiftResourceProvider by inject()

    private lateinit var parentViewLifecycleOwner: LifecycleOwner

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // No fragment view exists at this point, so the activity serves as lifecycle owner and the
        // binding's LiveData observation follows the activity's lifecycle, not the dialog's.
        parentViewLifecycleOwner = requireActivity() as LifecycleOwner

        val binding =
            ShiftInputDialogFragmentBinding.inflate(inflater, null, false).apply {
                // viewModel = シフト入力 ViewModel
                viewModel = shiftInputSelectableWorkTypeViewModel
                provider = shiftResourceProvider
                lifecycleOwner = parentViewLifecycleOwner
            }

        // The title and the initial tab and radio state are set synchronously here. The collectors
        // launched in both helpers only start running once the fragment is resumed, after the
        // dialog has been returned.
        setDialogView(binding)

        setViewAction(binding)

        isCancelable = true

        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ValvaTorDialogSmallButtonsTheme
        ).apply {
            setView(binding.root)
            setCancelable(true)
            setPositiveButton(R.string.shift_input_dialog_complete, null)
            setNegativeButton(R.string.shift_input_dialog_cancel) { dialogInterface, _ ->
                // Cancel 処理
            }
        }.create().apply {
            // ダイアログ背景色
            window?.also { window ->
                val colorDrawable = ColorDrawable(Color.WHITE)
                window.setBackgroundDrawable(colorDrawable)
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // 完了ボタンでダイアログが自動で閉じないよう、
            // クリック処理を null で登録し表示後に設定する
            setOnShowListener {
                // 完了ボタンのカスタマイズ
                (getButton(AlertDialog.BUTTON_POSITIVE)).apply {
                    // This replaces the default handler, so the dialog stays open unless
                    // registration succeeds and pops the back stack.
                    setOnClickListener {
                        registerUnSubmittedShift()
                    }
                }
            }
        }
    }

    private fun setDialogView(binding: ShiftInputDialogFragmentBinding) {
        // シフト日のタイトルを作成
        binding.tvLabelDate.text = createTitle(args.shiftDayOfWeek.value)

        // launchWhenResumed suspends collection while the fragment is not resumed and continues it
        // on resume, so views are only touched while the dialog is in the foreground.
        lifecycleScope.launchWhenResumed {
            shiftInputSelectableWorkTypeViewModel.shiftPatternList.collect(PatternListCollector(binding, this@ShiftSelectableScheduleInputDialogFragment))
        }

        // ダイアログの中のタブ[希望休]、[シフト入力]を選択 & UI初期化
        when (args.shiftDayOfWeek.shiftRequest) {
            is ShiftRequest.Time -> {
                binding.tgGroup.check(R.id.mbWorkRequest)
                binding.shiftInputLayout.shiftSelectableLayout.visibility = View.VISIBLE
                binding.layoutHoliday.visibility = View.GONE
                binding.shiftInputLayout.radioInputTime.isChecked = true
            }

            is ShiftRequest.Empty,
            is ShiftRequest.Pattern -> {
                binding.tgGroup.check(R.id.mbWorkRequest)
                binding.shiftInputLayout.shiftSelectableLayout.visibility = View.VISIBLE
                binding.layoutHoliday.visibility = View.GONE
                binding.shiftInputLayout.radioInputShiftPattern.isChecked = true
            }

            is ShiftRequest.DesiredHoliday,
            is ShiftRequest.PaidHoliday,
            is ShiftRequest.PublicHoliday -> {
                binding.tgGroup.check(R.id.mbRestRequest)
                binding.shiftInputLayout.shiftSelectableLayout.visibility = View.GONE
                binding.layoutHoliday.visibility = View.VISIBLE
            }
        }
    }

    private fun setViewAction(binding: ShiftInputDialogFragmentBinding) {
        // [シフト選択],[希望休]の選択
        lifecycleScope.launchWhenResumed {
            // These are LiveData, converted with asFlow so they can feed FlowCollector
            // implementations just as the other flows do.
            shiftInputSelectableWorkTypeViewModel.shiftTypeGroup.asFlow()
                .collect(ShiftTypeGroupCollector(binding, this@ShiftSelectableScheduleInputDialogFragment))
        }

        // [時間入力]、[パターン選択]の選択
        lifecycleScope.launchWhenResumed {
            shiftInputSelectableWorkTypeViewModel.workTypeGroup.asFlow()
                .collect(RadioInputModeCollector(binding))
        }

        // ダイアログの中の[時間入力]ゾーン
        lifecycleScope.launchWhenResumed {
            // Each validation result updates the error text while the user edits, independently of
            // the check done when the button is pressed.
            shiftInputSelectableWorkTypeViewModel.shiftInputValidation.collect(ValidationResultCollector(binding, this@ShiftSelectableScheduleInputDialogFragment))
        }
    }

    /**
     * 入力内容を検証し、未提出のシフト希望として登録する。
     */
    private fun registerUnSubmittedShift() {
        // ログ
        if (Timber.treeCount() > 0) {
            Timber.d("registerUnSubmittedShift()")
        }

        // first() takes the first value the validation flow delivers to this new collector, so the
        // check reflects the input at the moment of the press.
        lifecycleScope.launchWhenResumed {
            // 検証結果が成功以外なら処理を中断
            when (val validationStatus = shiftInputSelectableWorkTypeViewModel.shiftInputValidation.first()) {
                // 未選択
                ShiftInputValidationResult.NotSelectedError -> {
                    // ログ
                    if (Timber.treeCount() > 0) {
                        Timber.d("ShiftInputValidationResult.NotSelectedError")
                    }
                    // Nothing is selected, so the dialog stays open with the current input.
                    return@launchWhenResumed
                }

                // エラー
                is ShiftInputValidationResult.Error -> {
                    // ログ
                    if (Timber.treeCount() > 0) {
                        Timber.d("ShiftInputValidationResult.Error")
                    }
                    // Also returns without registering; the error text comes from
                    // ValidationResultCollector.
                    return@launchWhenResumed
                }

                // 成功
                is ShiftInputValidationResult.Success -> {
                    val shiftInputValidationResult = validationStatus

                    // 未提出のシフト希望を登録し、成功したらダイアログを閉じる
                    if (shiftScheduleInputViewModel.onClickRegisterUnSubmittedShiftRequest(shiftInputValidationResult.shiftRequest)) {
                        findNavController().popBackStack()
                    }
                }

                else -> return@launchWhenResumed
            }
        }

    }

    /**
     * Colours the full long weekday name with the provider's colour for that day. For a
     * 3-character name the span covers 0 to 3, and EXCLUSIVE_INCLUSIVE would also colour text
     * appended at its end.
     */
    private fun createTitle(dayOfWeek: DayOfWeek): CharSequence {
        val week = shiftResourceProvider.getDayOfWeekTextLong(dayOfWeek)
        val weekColor = shiftResourceProvider.getWeekdayTextColor(dayOfWeek)
        val spannableStringBuilder = SpannableStringBuilder(week).also {
            it.setSpan(ForegroundColorSpan(weekColor), 0, week.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return spannableStringBuilder
    }
}
