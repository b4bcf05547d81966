/*
 * Shows the work input or the holiday layout depending on which tab id the toggle group reports.
 * When switching to the work tab, it may also re-check the pattern radio, depending on the work
 * type group's current value in the view model.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.selectable

import android.view.View
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * シフトパターン選択、又は、希望休の選択が切り替わった時の UI を設定する。
 */
internal class ShiftTypeGroupCollector(
    private val binding: ShiftInputDialogFragmentBinding,
    private val fragment: ShiftSelectableScheduleInputDialogFragment
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        when (value) {
            // シフトパターン選択時
            R.id.mbWorkRequest -> {
                binding.shiftInputLayout.shiftSelectableLayout.visibility = View.VISIBLE
                binding.layoutHoliday.visibility = View.GONE

                // This reads the LiveData's current value once, without collecting it. Only a
                // value equal to R.id.radioGroup checks the pattern radio; null or any other id
                // leaves the radios as they are.
                val workTypeGroup = fragment.shiftInputSelectableWorkTypeViewModel.workTypeGroup.value
                when (workTypeGroup) {
                    R.id.radioGroup -> {
                        // パターン選択にチェックを入れる
                        binding.shiftInputLayout.radioInputShiftPattern.isChecked = true
                    }
                }
            }

            // 希望休選択時
            R.id.mbRestRequest -> {
                // Ids other than the two tab ids, including null, fall through and change nothing.
                binding.shiftInputLayout.shiftSelectableLayout.visibility = View.GONE
                binding.layoutHoliday.visibility = View.VISIBLE
            }
        }
    }
}
