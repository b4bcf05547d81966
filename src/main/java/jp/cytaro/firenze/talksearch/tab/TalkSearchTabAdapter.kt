/*
 * Shows talk search hits as a RecyclerView list whose rows all use one layout, picked by the
 * search type given at construction. Each submitted list is diffed by DIFF_CALLBACK. Every bound
 * row gets the hit, the resource provider and the parent's lifecycle owner through data binding. A
 * click on a row goes to the shared view model: room rows send only the room id, and message rows
 * also send the message id and highlights.
 */
package jp.cytaro.firenze.talksearch.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.common.UserTalkRoomResourceProvider
import jp.cytaro.firenze.common.UserTalkRoomWithHighlighted
import jp.cytaro.firenze.databinding.TalkSearchMessageItemBinding
import jp.cytaro.firenze.databinding.TalkSearchRoomItemBinding
import jp.cytaro.firenze.talksearch.TalkSearchSharedStateViewModel
import jp.cytaro.firenze.talksearch.TalkSearchType

class TalkSearchTabAdapter(
    context: Context,
    private val type: TalkSearchType,
    private val viewModel: TalkSearchSharedStateViewModel,
    private val parentViewLifecycleOwner: LifecycleOwner,
    private val resourceProvider: UserTalkRoomResourceProvider,
) : ListAdapter<UserTalkRoomWithHighlighted, TalkSearchTabAdapter.TalkSearchViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Built once from the constructor context and reused to inflate every row.
     */
    private val inflater = LayoutInflater.from(context)

    // The search type decides which item layout every row of this tab uses.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkSearchViewHolder =
        when (type) {
            TalkSearchType.TST_TALK_ROOM_NAME -> {
                val binding = TalkSearchRoomItemBinding.inflate(inflater, parent, false)
                TalkSearchRoomViewHolder(binding)
            }
            TalkSearchType.TST_TALK_MESSAGE -> {
                val binding = TalkSearchMessageItemBinding.inflate(inflater, parent, false)
                TalkSearchMessageViewHolder(binding)
            }
        }

    override fun onBindViewHolder(holder: TalkSearchViewHolder, position: Int) {
        // onCreateViewHolder picks the holder subclass from the type, so one branch runs; a holder
        // of any other subclass would stay unbound.
        val items = getItem(position)
        when (holder) {
            is TalkSearchRoomViewHolder -> holder.bind(items!!)
            is TalkSearchMessageViewHolder -> holder.bind(items!!)
        }
    }

    inner class TalkSearchMessageViewHolder(val binding: TalkSearchMessageItemBinding) : TalkSearchViewHolder(binding) {
        fun bind(item: UserTalkRoomWithHighlighted) {
            binding.apply {
                // With a lifecycle owner set, LiveData used in the layout's binding expressions
                // updates while the parent view lifecycle is active.
                lifecycleOwner = parentViewLifecycleOwner
                userTalkRoomWithHighlighted = item
                provider = resourceProvider
                // Applies the new values at once, so a recycled row never briefly shows the
                // previous hit.
                executePendingBindings()

                // Replaced on each bind, so the listener captures the current item rather than one
                // from an earlier use of this holder.
                root.setOnClickListener {
                    // A message hit must carry a message id; if it is null, the click throws.
                    viewModel.onClickItem(item.userTalkRoom.id, item.talkMessageID!!, item.highlightElementList)
                }
            }
        }
    }

    inner class TalkSearchRoomViewHolder(val binding: TalkSearchRoomItemBinding) : TalkSearchViewHolder(binding) {
        fun bind(item: UserTalkRoomWithHighlighted) {
            binding.apply {
                lifecycleOwner = parentViewLifecycleOwner
                userTalkRoomWithHighlighted = item
                provider = resourceProvider
                executePendingBindings()

                root.setOnClickListener {
                    // Room hits open the room alone, with no message or highlights.
                    viewModel.onClickItem(item.userTalkRoom.id, null, null)
                }
            }
        }
    }

    /**
     * A common base lets the adapter be typed on one holder class for both layouts.
     */
    abstract inner class TalkSearchViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * A hit is the same row when it points at the same room and message; any other change in
         * the hit (room data or highlights) rebinds it.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserTalkRoomWithHighlighted>() {
            // One room matching twice, with message ids 5 and 9, gives two separate rows.
            override fun areItemsTheSame(oldItem: UserTalkRoomWithHighlighted, newItem: UserTalkRoomWithHighlighted): Boolean =
                oldItem.userTalkRoom.id == newItem.userTalkRoom.id && oldItem.talkMessageID == newItem.talkMessageID

            // Relies on the item's equals to spot changed highlights or room data.
            override fun areContentsTheSame(oldItem: UserTalkRoomWithHighlighted, newItem: UserTalkRoomWithHighlighted): Boolean =
                oldItem == newItem
        }
    }
}
