/*
 * Maps each kind of shift list row to a fixed integer code and a layout resource, and turns that
 * code back into a row kind. A container passes the integer to from, then calls create on the
 * result with its parent view. create inflates the layout and wraps it in the holder class for
 * that kind. Only SVT99_INPUT_CONTENT depends on useShiftPattern, which picks both its layout and
 * its holder.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.list.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.CommittedItemHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.EmptyItemHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.RequestAvailableItemHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.ShiftListItemNotSelectableInputViewHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.ShiftListItemSelectableInputViewHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.ShiftLoadingViewHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.SubmittedItemHolder
import jp.cytaro.firenze.shift.feature.shiftlist.list.item.ShiftItemHolder.UnSubmittedItemHolder

enum class ShiftViewType(val type: Int, @LayoutRes private val resourceID: Int) {
    SVT0_EMPTY(0, R.layout.shift_list_item_0_empty),
    SVT1_REQUEST_ACCEPT(1, R.layout.shift_list_item_1_request_accept),
    SVT2_UNSUBMITTED_SHIFT(2, R.layout.shift_list_item_2_unsubmitted_shift),
    SVT3_SUBMITTED_SHIFT(3, R.layout.shift_list_item_3_submitted_shift),
    SVT4_COMMITTED_SHIFT(4, R.layout.shift_list_item_4_committed_shift),
    SVT9_LOADING(9, R.layout.shift_list_item_9_loading),
    SVT99_INPUT_CONTENT(99, R.layout.shift_input_dialog_fragment);

    fun create(parent: ViewGroup, useShiftPattern: Boolean): ShiftItemHolder {
        // The first when chooses the layout and must stay in step with the second when, so that
        // each holder receives the view shape it expects.
        val resID = when (this) {
            SVT0_EMPTY, SVT1_REQUEST_ACCEPT, SVT2_UNSUBMITTED_SHIFT,
            SVT3_SUBMITTED_SHIFT, SVT4_COMMITTED_SHIFT, SVT9_LOADING -> resourceID
            // For example, with useShiftPattern false this inflates
            // shift_input_time_only_fragment, and the second when then returns
            // ShiftListItemNotSelectableInputViewHolder.
            SVT99_INPUT_CONTENT -> if (useShiftPattern) resourceID else R.layout.shift_input_time_only_fragment
        }
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false, so parent supplies the layout params but the view is not added to
        // it here.
        val inflated = inflater.inflate(resID, parent, false)
        return when (this) {
            SVT0_EMPTY -> EmptyItemHolder(inflated)
            SVT1_REQUEST_ACCEPT -> RequestAvailableItemHolder(inflated)
            SVT2_UNSUBMITTED_SHIFT -> UnSubmittedItemHolder(inflated)
            SVT3_SUBMITTED_SHIFT -> SubmittedItemHolder(inflated)
            SVT4_COMMITTED_SHIFT -> CommittedItemHolder(inflated)
            SVT9_LOADING -> ShiftLoadingViewHolder(inflated)
            SVT99_INPUT_CONTENT -> if (useShiftPattern) {
                ShiftListItemSelectableInputViewHolder(inflated)
            } else {
                ShiftListItemNotSelectableInputViewHolder(inflated)
            }
        }
    }

    companion object {
        /**
         * Returns the first constant whose type equals typeValue. An unknown code such as 5 throws
         * NoSuchElementException.
         */
        fun from(typeValue: Int) = values().first { it.type == typeValue }
    }
}
