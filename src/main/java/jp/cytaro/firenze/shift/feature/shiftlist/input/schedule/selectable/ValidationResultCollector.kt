/*
 * Turns each validation result into text through the resource provider and shows it under the time
 * input.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.selectable

import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputValidationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * バリデーションの実行結果が変わった時の UI を設定する。
 */
internal class ValidationResultCollector(
    private val binding: ShiftInputDialogFragmentBinding,
    private val fragment: ShiftSelectableScheduleInputDialogFragment
) : FlowCollector<ShiftInputValidationResult> {

    /**
     * Runs for every result, including success, and replaces the previous text with whatever the
     * provider returns.
     */
    override suspend fun emit(value: ShiftInputValidationResult) {
        binding.shiftInputLayout.textView5.text =
            fragment.shiftResourceProvider.getWorkDurationErrorText(value)
    }
}
