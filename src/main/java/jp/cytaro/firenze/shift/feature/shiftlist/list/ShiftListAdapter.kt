/*
 * Feeds a RecyclerView with ShiftDate rows. Each row's sealed subtype picks a view type, that view
 * type picks the holder class, and the holder is bound with the item cast back to that subtype.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must therefore map the same way. The
 * constructor's lifecycle owner, resource provider, click listener and shop are handed to the
 * holders on each bind.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.list

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftViewType
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShiftDate

/**
 * アダプター extends [ListAdapter]
 * DiffUtilの計算は [AsyncListDiffer] によりBackgroundスレッドで動作する
 */
class ShiftListAdapter(
    private val parentLifecycleOwner: LifecycleOwner,
    private val provider: ShiftResourceProvider,
    private val itemClickListener: ItemClickListener,
    private val shop: Shop,
) : ListAdapter<ShiftDate, ShiftItemHolder>(ITEM_CALLBACK) {

    /**
     * クリックイベントを適応先Viewに受け渡す
     */
    interface ItemClickListener {
        fun onClick(item: ShiftDate)

        fun onClickMemo(item: ShiftDate.Committed, memo: Memo)
    }

    /**
     * The when covers all five ShiftDate subtypes, so a new subtype will not compile until it gets
     * a branch here. The returned type int is what onCreateViewHolder later receives as viewType.
     */
    override fun getItemViewType(position: Int): Int = when (val shift = getItem(position)) {
        is ShiftDate.Empty -> ShiftViewType.SVT0_EMPTY
        is ShiftDate.RequestRequireDay.RequestAvailable -> ShiftViewType.SVT1_REQUEST_ACCEPT
        is ShiftDate.RequestRequireDay.UnSubmitted -> ShiftViewType.SVT2_UNSUBMITTED_SHIFT
        is ShiftDate.RequestRequireDay.Submitted -> ShiftViewType.SVT3_SUBMITTED_SHIFT
        is ShiftDate.Committed -> ShiftViewType.SVT4_COMMITTED_SHIFT
    }.type

    /**
     * ShiftViewType.from turns the int from getItemViewType back into a ShiftViewType that builds
     * the matching holder. If the two mappings disagree, the casts in onBindViewHolder throw
     * ClassCastException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ShiftItemHolder = ShiftViewType.from(viewType).create(parent, false)

    override fun onBindViewHolder(
        holder: ShiftItemHolder,
        position: Int,
    ) {
        // Dispatch is by holder class. Each cast assumes getItemViewType gave this position the
        // view type that created this holder.
        when (holder) {
            is ShiftItemHolder.EmptyItemHolder -> {
                val shift = getItem(position) as ShiftDate.Empty
                holder.bind(parentLifecycleOwner, shift, provider)
            }
            is ShiftItemHolder.RequestAvailableItemHolder -> {
                val shift = getItem(position) as ShiftDate.RequestRequireDay.RequestAvailable
                holder.bind(parentLifecycleOwner, shift, shop, provider, itemClickListener)
            }
            is ShiftItemHolder.UnSubmittedItemHolder -> {
                val shift = getItem(position) as ShiftDate.RequestRequireDay.UnSubmitted
                holder.bind(parentLifecycleOwner, shift, shop, provider, itemClickListener)
            }
            is ShiftItemHolder.SubmittedItemHolder -> {
                val shift = getItem(position) as ShiftDate.RequestRequireDay.Submitted
                holder.bind(parentLifecycleOwner, shift, shop, provider, itemClickListener)
            }
            is ShiftItemHolder.CommittedItemHolder -> {
                val shift = getItem(position) as ShiftDate.Committed
                holder.bind(parentLifecycleOwner, shift, shop, provider, itemClickListener)
            }
            is ShiftItemHolder.ShiftListItemNotSelectableInputViewHolder -> {
                error("")
            }
            is ShiftItemHolder.ShiftListItemSelectableInputViewHolder -> {
                error("")
            }
            is ShiftItemHolder.ShiftLoadingViewHolder -> {
                // The loading holder is bound without an item, so getItem is not called for it.
                holder.bind(parentLifecycleOwner)
            }
        }
    }

    companion object {
        /**
         * Rows are the same item when kind and date match; their contents are the same when equal.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<ShiftDate>() {
            // For example, an UnSubmitted row and a Submitted row for the same date count as
            // different items. DiffUtil then treats a change of kind as a removal plus an
            // insertion, not an in-place change.
            override fun areItemsTheSame(oldItem: ShiftDate, newItem: ShiftDate): Boolean =
                oldItem::class == newItem::class && oldItem.date == newItem.date

            // This check relies on ShiftDate's equals, so what counts as a content change depends
            // on how each subtype defines equality.
            override fun areContentsTheSame(oldItem: ShiftDate, newItem: ShiftDate): Boolean =
                oldItem == newItem
        }
    }
}
