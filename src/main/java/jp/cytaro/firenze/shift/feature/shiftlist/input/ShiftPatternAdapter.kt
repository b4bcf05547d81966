/*
 * Shows shift patterns as a checklist where only one row is checked at a time. dataSet maps each
 * pattern to its checked flag and starts from the passed-in selection. Tapping a row rebuilds the
 * map around that row and redraws every row. Binding the checked row pushes its pattern to the
 * view model.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayName
import jp.cytaro.firenze.shift.model.ShiftPattern

/**
 * シフトパターンリストを表示するRecyclerViewのAdapter
 */
class ShiftPatternAdapter(
    private val selectedShift: ShiftPattern,
    private val shiftPatterns: List<ShiftPattern>,
    private val shiftInputSelectableWorkTypeViewModel: ShiftInputSelectableWorkTypeViewModel,
    private val context: Context
) : RecyclerView.Adapter<ShiftPatternAdapter.ViewHolder>() {

    // 選択中のシフトパターンのみチェックを付ける
    var dataSet: Map<ShiftPattern, Boolean> = shiftPatterns.map { it to (it == selectedShift) }.toMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.shift_input_dialog_shift_pattern_list, parent, false)
            .let { view ->
                ViewHolder(view)
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = shiftPatterns[position].displayName(context)
        dataSet[shiftPatterns[position]]?.let {
            holder.checkBox.isChecked = it
            // This call runs every time the checked row is bound, including scroll rebinds, not
            // only when a row is tapped.
            if (it) {
                // チェックをつけた場合は、選択されたシフトパターンに設定する
                shiftInputSelectableWorkTypeViewModel.setShiftPattern(shiftPatterns[position])
            }
        }

        holder.shiftPatternLayout.setOnClickListener {
            // Marks only the tapped pattern as checked. For example, tapping C in [A, B, C] gives
            // {A=false, B=false, C=true}. notifyDataSetChanged then rebinds all rows, and that
            // rebind passes the new choice to the view model.
            dataSet = shiftPatterns.map { it to (it == shiftPatterns[position]) }.toMap()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = shiftPatterns.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shiftPatternLayout: View = view.findViewById(R.id.shiftPatternLayout)
        val textView: TextView = view.findViewById(R.id.shiftTitle)
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)
    }

}
