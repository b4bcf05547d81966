/*
 * Switches the pattern area between an empty-state view and the pattern list as the collected
 * pattern list changes. On each non-empty emission it builds a new ShiftPatternAdapter over the
 * list, with one item chosen up front and the work type view model for selection.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.selectable

import android.view.View
import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftPatternAdapter
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * パターンリストの変更がされた時の UI を設定する。
 */
internal class PatternListCollector(
    private val binding: ShiftInputDialogFragmentBinding,
    private val fragment: ShiftSelectableScheduleInputDialogFragment
) : FlowCollector<ShiftPatternList> {
    override suspend fun emit(value: ShiftPatternList) {
        when {
            // An empty list hides the list view entirely, so no adapter is built and no first item
            // is read.
            value.isEmpty() -> {
                // シフトパターン未登録時は空状態の表示に切り替える
                binding.shiftInputLayout.shiftPatternEmptyState.visibility = View.VISIBLE
                binding.shiftInputLayout.shiftPatternList.visibility = View.GONE
            }

            else -> {
                // シフトパターン未登録の表示を隠し、リストを表示する
                binding.shiftInputLayout.shiftPatternEmptyState.visibility = View.GONE
                binding.shiftInputLayout.shiftPatternList.visibility = View.VISIBLE

                // If the day's existing request is a Pattern, its pattern is preselected; for any
                // other request kind the first list item is used.
                val request = fragment.args.shiftDayOfWeek.shiftRequest
                // 表示するアイテムの初期選択を決めておく
                val defaultSelectedItem = (request as? ShiftRequest.Pattern)?.shiftPattern ?: value.value[0]

                // A fresh adapter is set on every emission, so a later change to the list resets
                // the selection to this default.
                binding.shiftInputLayout.shiftPatternList.adapter =
                    ShiftPatternAdapter(
                        defaultSelectedItem,
                        value.value,
                        fragment.shiftInputSelectableWorkTypeViewModel, fragment.requireContext()
                    )
            }
        }
    }
}
