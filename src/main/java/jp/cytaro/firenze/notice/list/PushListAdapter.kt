/*
 * Shows notification history models in a RecyclerView. Rows are diffed by DiffCallback and
 * inflated as data-binding items. Each bind hands the row its model, the shared view model and the
 * date-formatting provider.
 */
package jp.cytaro.firenze.notice.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.databinding.NotificationHistoryListItemBinding

class PushListAdapter(
    private val viewModel: NotificationHistoryListViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val pushProvider: NotificationHistoryResourceProvider) : ListAdapter<NotificationHistoryModel, PushListAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(NotificationHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), viewLifecycleOwner, viewModel, pushProvider)
    }

    class ViewHolder(private val binding: NotificationHistoryListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NotificationHistoryModel, viewLifecycleOwner: LifecycleOwner, viewModel: NotificationHistoryListViewModel, pushProvider: NotificationHistoryResourceProvider) {
            binding.apply {
                // Setting the lifecycle owner lets LiveData expressions in the layout observe and
                // refresh the row.
                lifecycleOwner = viewLifecycleOwner
                // Bind data to the binding object
                model = item
                provider = pushProvider
                this.viewModel = viewModel
                // Applies the bindings now, so a recycled row shows the new item before it is laid
                // out rather than on a later frame.
                executePendingBindings()
            }
        }
    }
}
