/*
 * Expands one of the two input sections, pattern selection or time input, and collapses the other,
 * based on the checked radio id.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.selectable

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * 時間入力、パターン選択の選択が切り替わった時の UI を設定する。
 */
internal class RadioInputModeCollector(
    private val binding: ShiftInputDialogFragmentBinding
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Null or any other id leaves both layouts in their current state.
        when (value) {
            R.id.radio_input_shift_pattern -> {
                binding.shiftInputLayout.expandableLayout.expand()
                binding.shiftInputLayout.expandableTimeLayout.collapse()
            }

            R.id.radio_input_time -> {
                binding.shiftInputLayout.expandableLayout.collapse()
                binding.shiftInputLayout.expandableTimeLayout.expand()
            }
        }
    }
}
