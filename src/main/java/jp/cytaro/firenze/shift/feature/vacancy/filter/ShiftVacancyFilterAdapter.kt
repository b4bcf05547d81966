/*
 * Backs a RecyclerView of shops that a search query can narrow. The full list passed to modifyList
 * is kept aside. filter submits a subset of that list and clearFilter submits the whole list
 * again. ListAdapter diffs each submission with DiffCallback. Each row binds its ShopFilterModel
 * with the shared view model and the fragment's view lifecycle owner.
 */
package jp.cytaro.firenze.shift.feature.vacancy.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.databinding.ShopFilterItemBinding

class ShiftVacancyFilterAdapter(private val viewModel: ShopFilterSharedViewModel,
                                private val viewLifecycleOwner: LifecycleOwner) : ListAdapter<ShopFilterModel, ShiftVacancyFilterAdapter.ShopViewHolder>(
    DiffCallback
) {

    class ShopViewHolder(private val binding: ShopFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The lifecycle owner lets observable values in the row layout update.
         * executePendingBindings applies the new values at once, so a recycled row does not
         * briefly show the previous shop.
         */
        fun bind(item: ShopFilterModel, viewLifecycleOwner: LifecycleOwner, viewModel: ShopFilterSharedViewModel) {
            binding.apply {
                lifecycleOwner = viewLifecycleOwner
                shop = item
                filterViewModel = viewModel
                executePendingBindings()
            }
        }
    }

    /**
     * Every filter pass starts from this list, so each query is matched against all shops, not
     * against the last result.
     */
    private var unfilteredList: List<ShopFilterModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val binding = ShopFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem, viewLifecycleOwner, viewModel)
    }

    fun modifyList(list: List<ShopFilterModel>) {
        unfilteredList = list
        submitList(list)
    }

    /**
     * Regex.escape makes the query a literal, case-sensitive substring of the shop name. For
     * example, "a.b" keeps "a.b Café" but not "axb Café". An empty query matches every name, so
     * the whole list is shown.
     */
    fun filter(query: String) {
        val list = mutableListOf<ShopFilterModel>()
        val modifiedList = unfilteredList.flatMap {
            val regex = Regex(Regex.escape(query))
            if (regex.containsMatchIn(it.shop.name)) listOf(it) else listOf()
        }
        list.addAll(modifiedList)
        submitList(list)
    }

    fun clearFilter() {
        submitList(unfilteredList)
    }
}

/**
 * A shop is the same row by its document id; the row is redrawn when its selection changes.
 */
private object DiffCallback : DiffUtil.ItemCallback<ShopFilterModel>() {
    override fun areItemsTheSame(oldItem: ShopFilterModel, newItem: ShopFilterModel): Boolean =
        oldItem.shop.documentId == newItem.shop.documentId

    override fun areContentsTheSame(oldItem: ShopFilterModel, newItem: ShopFilterModel): Boolean =
        oldItem == newItem
}
