/*
 * Feeds VacancyRecruitment rows into a RecyclerView through data binding: each view holder binds
 * its item together with the shared resource provider, list view model and view lifecycle owner,
 * and submitted lists are diffed on a background thread with DiffCallback so only changed rows are
 * rebound.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import jp.cytaro.firenze.databinding.ShiftVacancyListItemBinding
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider

/**
 * Shift欠員補充リストアダプタ
 */
class ShiftVacancyListAdapter(private val viewModel: ShiftVacancyListViewModel, private val shiftProvider: ShiftResourceProvider, private val viewLifecycleOwner: LifecycleOwner)
    : ListAdapter<VacancyRecruitment, ShiftVacancyListAdapter.VacancyViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VacancyViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ShiftVacancyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VacancyViewHolder(shiftProvider, binding)
    }

    override fun onBindViewHolder(holder: VacancyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, viewLifecycleOwner, viewModel)
    }

    class VacancyViewHolder(private val shiftProvider: ShiftResourceProvider, private val binding: ShiftVacancyListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(vacancy: VacancyRecruitment, viewLifecycleOwner: LifecycleOwner, viewModel: ShiftVacancyListViewModel) {
            // Without a lifecycle owner, LiveData used in the layout would not update the row.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.item = vacancy
            binding.provider = shiftProvider
            binding.viewmodel = viewModel
            // Applies the new values now rather than on the next frame, so a recycled row never
            // briefly shows the previous item.
            binding.executePendingBindings()
        }
    }

}

/**
 * A recruitment is the same row by its id; the row is redrawn when any field changes.
 */
private object DiffCallback : DiffUtil.ItemCallback<VacancyRecruitment>() {
    override fun areItemsTheSame(oldItem: VacancyRecruitment, newItem: VacancyRecruitment): Boolean =
        oldItem.id == newItem.id

    /**
     * Returning false keeps the row in place but rebinds it through onBindViewHolder.
     */
    override fun areContentsTheSame(oldItem: VacancyRecruitment, newItem: VacancyRecruitment): Boolean =
        oldItem == newItem
}
