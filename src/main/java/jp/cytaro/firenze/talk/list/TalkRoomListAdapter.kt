/*
 * Shows talk rooms as RecyclerView rows filled through data binding and sends row clicks to the
 * shared view model's onItemClick. ListAdapter compares each submitted list with the previous one
 * using DIFF_CALLBACK, so only changed rows are rebound. Each bind sets a new click listener on
 * the recycled holder and then rebinds the room, the resource provider and the lifecycle owner.
 */
package jp.cytaro.firenze.talk.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.R
import jp.cytaro.firenze.common.UserTalkRoomResourceProvider
import jp.cytaro.firenze.databinding.TalkRoomListContentItemBinding
import jp.cytaro.firenze.entities.UserTalkRoom

class TalkRoomListAdapter(
    private val viewModel: TalkRoomListSharedStateViewModel,
    private val parentLifecycleOwner: LifecycleOwner,
    private val resourceProvider: UserTalkRoomResourceProvider
    ) : ListAdapter<UserTalkRoom, TalkRoomListAdapter.TalkRoomListItemViewHolder>(DIFF_CALLBACK){

    interface ItemClickListener {
        fun onClick(view: View, position: Int, itemUser: UserTalkRoom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkRoomListItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.talk_room_list_content_item, parent, false)
        return TalkRoomListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: TalkRoomListItemViewHolder, position: Int) {
        getItem(position)?.let {
            // Holders are recycled, so the listener is replaced on every bind; it ignores the view
            // and position arguments and forwards only the room it is given.
            holder.setItemClickListener(object : ItemClickListener {
                override fun onClick(view: View, position: Int, itemUser: UserTalkRoom) {
                    viewModel.onItemClick(itemUser)
                }
            })

            with(holder) {
                binding.lifecycleOwner = parentLifecycleOwner
                binding.talkRoom = it
                binding.provider = resourceProvider
                // Applies the bindings now rather than on the next frame, so a recycled row does
                // not briefly show the previous room.
                binding.executePendingBindings()
            }
        }
    }

    inner class TalkRoomListItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created once per inflated row and is reused every time the holder is
         * bound.
         */
        val binding: TalkRoomListContentItemBinding = TalkRoomListContentItemBinding.bind(view)

        private var itemClickListener: ItemClickListener? = null

        fun setItemClickListener(clickListener: ItemClickListener) {
            itemClickListener = clickListener
        }

        /**
         * The click handler is registered only once, when the holder is created. It reads the
         * current listener and the current binding.talkRoom at click time, so a later rebind
         * changes where the click goes without registering it again.
         */
        init {
            binding.root.setOnClickListener {
                // The !! assumes onBindViewHolder has already set talkRoom on this holder before
                // the row can be clicked.
                itemClickListener?.onClick(view, adapterPosition, binding.talkRoom!!)
            }
        }
    }

    companion object {
        /** Rooms are the same when their IDs match; a row is redrawn when any field changed. */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserTalkRoom>() {
            override fun areItemsTheSame(oldItem: UserTalkRoom, newItem: UserTalkRoom): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: UserTalkRoom, newItem: UserTalkRoom): Boolean =
                oldItem == newItem
        }
    }
}
