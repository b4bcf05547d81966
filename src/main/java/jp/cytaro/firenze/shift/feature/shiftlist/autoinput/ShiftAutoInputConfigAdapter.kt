/*
 * Shows day-of-week settings in a RecyclerView, binding each row to its ShiftDayOfWeek plus a view
 * model and resource provider shared by all rows. CALLBACK tells the list which rows changed, so
 * only those rows are bound again.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.autoinput

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import jp.cytaro.firenze.databinding.ShiftAutoInputItemBinding
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek

class ShiftAutoInputConfigAdapter(
  private val viewModel: ShiftAutoInputConfigViewModel,
  private val provider: ShiftResourceProvider
) : ListAdapter<ShiftDayOfWeek, ShiftAutoInputConfigAdapter.AutoShiftInputConfigViewHolder>(CALLBACK) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoShiftInputConfigViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // attachToParent is false because RecyclerView adds the row view to the parent itself.
    return AutoShiftInputConfigViewHolder(ShiftAutoInputItemBinding.inflate(inflater, parent, false))
  }

  override fun onBindViewHolder(holder: AutoShiftInputConfigViewHolder, position: Int) {
    holder.bind(getItem(position), viewModel, provider)
  }

  class AutoShiftInputConfigViewHolder(
    val binding: ShiftAutoInputItemBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
      item: ShiftDayOfWeek,
      viewModel: ShiftAutoInputConfigViewModel,
      provider: ShiftResourceProvider
    ) {
      binding.item = item
      binding.viewModel = viewModel
      binding.provider = provider
      // Applies the bindings now, so a reused row does not briefly show the previous item.
      binding.executePendingBindings()
    }
  }
}

private val CALLBACK = object : DiffUtil.ItemCallback<ShiftDayOfWeek>() {

  // Rows match when their value ordinals are equal, so other changes count as content updates.
  override fun areItemsTheSame(prev: ShiftDayOfWeek, next: ShiftDayOfWeek): Boolean =
    prev.value.ordinal == next.value.ordinal

  // When equals returns false, the matched row is bound again.
  override fun areContentsTheSame(prev: ShiftDayOfWeek, next: ShiftDayOfWeek): Boolean =
    prev == next
}
