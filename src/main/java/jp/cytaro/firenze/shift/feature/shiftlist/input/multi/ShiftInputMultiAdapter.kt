/*
 * Feeds a RecyclerView with one input header row at position 0, followed by the request days held
 * by the ListAdapter, so every adapter position above 0 is shifted down by one before the list is
 * read. getItemViewType picks a view type for each row, and onCreateViewHolder builds a holder
 * from it. onBindViewHolder then casts either the item or the shared input view model to fit that
 * holder. Row taps flip a per-date flag in checkedItem, which is read back whenever a request row
 * is bound.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.multi

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListAdapter
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftViewType
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShiftDate

class ShiftInputMultiAdapter(
    private val shop: Shop,
    private val useShiftPattern: Boolean,
    private val parentLifecycleOwner: LifecycleOwner,
    private val provider: ShiftResourceProvider,
    private val shiftInputViewModel: ShiftInputViewModel,
) : ListAdapter<ShiftDate.RequestRequireDay, ShiftItemHolder>(ITEM_CALLBACK) {

    /**
     * Selection state keyed by date, where a missing key reads as unchecked; entries are never
     * cleared here, so a date checked earlier shows as checked again if it reappears in a later
     * list.
     */
    val checkedItem = mutableMapOf<Date, Boolean>()

    private val itemClickListener = object : ShiftListAdapter.ItemClickListener {
        override fun onClick(item: ShiftDate) {
            // Toggles the flag: an absent entry becomes true, true becomes false and false becomes
            // true.
            val check = checkedItem[item.date] ?: false
            checkedItem.put(item.date, !check)
        }

        override fun onClickMemo(item: ShiftDate.Committed, memo: Memo) {

        }
    }

    override fun getItemViewType(position: Int): Int {
        // The header always takes position 0; any other position reads one slot back, so position
        // 3 reads getItem(2).
        if (position == 0) return ShiftViewType.SVT99_INPUT_CONTENT.type
        val item = getItem(position - 1)
        // The when covers the three request subtypes without an else, and .type is taken from
        // whichever enum entry it yields.
        return when (item) {
            is ShiftDate.RequestRequireDay.RequestAvailable -> ShiftViewType.SVT1_REQUEST_ACCEPT
            is ShiftDate.RequestRequireDay.UnSubmitted -> ShiftViewType.SVT2_UNSUBMITTED_SHIFT
            is ShiftDate.RequestRequireDay.Submitted -> ShiftViewType.SVT3_SUBMITTED_SHIFT
        }.type
    }


    /**
     * The holder kind follows only from the int chosen in getItemViewType, so the two must stay in
     * step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftItemHolder =
        ShiftViewType.from(viewType).create(parent, useShiftPattern)

    override fun onBindViewHolder(holder: ShiftItemHolder, indexFix: Int) {
        // Same offset as getItemViewType: adapter position 1 binds list index 0, and the header
        // row gets index -1, so only branches that never call getItem can bind it.
        val index = indexFix - 1
        when (holder) {
            is ShiftItemHolder.EmptyItemHolder -> {
            }
            is ShiftItemHolder.RequestAvailableItemHolder -> {
                // The cast holds only while getItemViewType maps RequestAvailable to this holder;
                // the checked flag falls back to false when the date was never tapped.
                val item = getItem(index) as ShiftDate.RequestRequireDay.RequestAvailable
                holder.bind(
                    parentLifecycleOwner,
                    item,
                    shop,
                    provider,
                    itemClickListener,
                    checkedItem[getItem(index).date] ?: false,
                    true,
                )
            }
            is ShiftItemHolder.UnSubmittedItemHolder -> {
                val item = getItem(index) as ShiftDate.RequestRequireDay.UnSubmitted
                holder.bind(
                    parentLifecycleOwner,
                    item,
                    shop,
                    provider,
                    itemClickListener,
                    checkedItem[getItem(index).date] ?: false,
                    true,
                )
            }
            is ShiftItemHolder.SubmittedItemHolder -> {
                val item = getItem(index) as ShiftDate.RequestRequireDay.Submitted
                holder.bind(
                    parentLifecycleOwner,
                    item,
                    shop,
                    provider,
                    itemClickListener,
                    checkedItem[getItem(index).date] ?: false,
                    true,
                )
            }
            is ShiftItemHolder.CommittedItemHolder -> {
            }
            is ShiftItemHolder.ShiftListItemNotSelectableInputViewHolder -> {
                // The input view model must be the not-selectable variant whenever this holder is
                // created, or the cast throws ClassCastException.
                holder.bind(
                    parentLifecycleOwner,
                    provider,
                    shiftInputViewModel as ShiftInputNotSelectableWorkTypeViewModel,
                )
            }
            is ShiftItemHolder.ShiftListItemSelectableInputViewHolder -> {
                // Same rule as above, but this holder needs the selectable variant.
                holder.bind(
                    parentLifecycleOwner,
                    provider,
                    shiftInputViewModel as ShiftInputSelectableWorkTypeViewModel,
                )
            }
            is ShiftItemHolder.ShiftLoadingViewHolder -> {
                // The loading row needs only the lifecycle owner and reads no list item.
                holder.bind(
                    parentLifecycleOwner,
                )
            }
        }

    }

    // The differ reports list positions without the header row, and the header itself comes and
    // goes with the first and last item, so the rows are redrawn as a whole instead.
    override fun onCurrentListChanged(
        previousList: MutableList<ShiftDate.RequestRequireDay>,
        currentList: MutableList<ShiftDate.RequestRequireDay>
    ) {
        notifyDataSetChanged()
    }

    // Position 0 is the input header, so it is only shown when there are items.
    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so no header appears, while 5 items give 6 rows.
        return if (super.getItemCount() == 0) {
            0
        } else
            super.getItemCount() + 1
    }

    companion object {
        /**
         * Rows are the same item when kind and date match; their contents are the same when equal.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<ShiftDate.RequestRequireDay>() {
            // A date whose subtype changes, such as UnSubmitted to Submitted, counts as a
            // different item rather than as changed content.
            override fun areItemsTheSame(oldItem: ShiftDate.RequestRequireDay, newItem: ShiftDate.RequestRequireDay): Boolean =
                oldItem::class == newItem::class && oldItem.date == newItem.date

            // Relies on the subtypes' equals, so any field left out of equals never counts as a
            // content change.
            override fun areContentsTheSame(oldItem: ShiftDate.RequestRequireDay, newItem: ShiftDate.RequestRequireDay): Boolean =
                oldItem == newItem
        }
    }
}
