/*
 * Backs a list view of talk members with its own mutable list of TalkMemberListModel. Each row is
 * bound through a data-binding object cached in the row's tag, which shows the owner badge, the
 * status text and the remove icon. updateRemoveIconVisibility rewrites every item's
 * removeButtonState; setItems and setAsRemoveMode call it, while insertItem and updateItem keep
 * whatever state the passed model carries. Tapping a row whose icon is VISIBLE reports it to
 * listener, and removeItem plays a drop animation before it deletes the row by id.
 */
package jp.cytaro.firenze.talk.talk_member_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.TalkMemberListItemBinding

/**
 * myUserID is compared with each item id, so that the user's own row gets INDENT and never a
 * tappable remove icon.
 */
internal class TalkMemberListAdapter(val context: Context?, private val myUserID: String)
    : BaseAdapter() {
    private var isRemoveMode = false

    val inflater: LayoutInflater = LayoutInflater.from(context)
    private val itemList = mutableListOf<TalkMemberListModel>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: TalkMemberListItemBinding
        if (convertView == null) {
            binding = TalkMemberListItemBinding.inflate(inflater, parent, false)
            binding.root.tag = binding
        } else {
            // Reused rows must have been inflated by this method, since only those carry the
            // binding in their tag.
            binding = convertView.tag as TalkMemberListItemBinding
        }

        val item = getItem(position)
        updateItemUIOnCode(item as TalkMemberListModel, binding)
        // member is set on the binding after the views are updated. The click listener reads
        // binding.member at click time, so a recycled row always reports the item it currently
        // shows.
        binding.member = item
        return binding.root
    }

    private fun updateItemUIOnCode(item: TalkMemberListModel, binding: TalkMemberListItemBinding) {
        // オーナー設定
        val owner = item.isOwner
        binding.talkRoomRole.visibility = if (owner) View.VISIBLE else View.GONE

        // ステータス設定
        val status = item.status
        if (status != null && status.name.isNotEmpty()) {
            binding.memberStatus.apply {
                visibility = View.VISIBLE
                text = status.name
            }
        } else {
            binding.memberStatus.visibility = View.GONE
        }

        // リムーブ設定
        binding.apply {
            talkMemberListItemLayout.let {
                val clickListener = View.OnClickListener {
                    listener?.onClickItem(root, member!!)
                }
                // INDENT hides the icon but keeps its space so rows stay aligned, while GONE
                // collapses it. In both cases the row's click listener is cleared.
                when (item.removeButtonState) {
                    RemoveButtonState.VISIBLE -> {
                        ivRemove.visibility = View.VISIBLE
                        it.setOnClickListener(clickListener)
                    }
                    RemoveButtonState.INDENT -> {
                        ivRemove.visibility = View.INVISIBLE
                        it.setOnClickListener(null)
                    }
                    RemoveButtonState.GONE -> {
                        ivRemove.visibility = View.GONE
                        it.setOnClickListener(null)
                    }
                }
            }
        }
    }

    override fun getItem(position: Int): TalkMemberListModel? {
        // Returns null only for an empty list; a position past the end of a non-empty list throws
        // IndexOutOfBoundsException.
        return if (itemList.isNotEmpty()) itemList[position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return if (itemList.isNotEmpty()) itemList.size else 0
    }

    /**
     * While null, row taps that reach the click listener do nothing.
     */
    var listener: Listener? = null

    interface Listener {
        fun onClickItem(view: View, member: TalkMemberListModel)
    }

    fun insertItem(room: TalkMemberListModel) {
        // The new item goes to the top, and its removeButtonState is not recalculated for the
        // current mode.
        itemList.add(0, room)
        notifyDataSetChanged()
    }

    fun updateItem(room: TalkMemberListModel) {
        val index = itemList.indexOfFirst {
            it.id == room.id
        }
        // An id that is not in the list is ignored, with no refresh.
        if (index < 0) return
        itemList[index] = room
        notifyDataSetChanged()
    }

    fun removeItem(view: View, room: TalkMemberListModel) {
        val index = itemList.indexOfFirst {
            it.id == room.id
        }
        if (index < 0) return
        // The row stays in itemList while the animation plays and is only removed in
        // onAnimationEnd.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.list_item_drop)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The item is looked up again by id when the animation ends, since the list may
                // have changed in the meantime.
                val current = itemList.indexOfFirst {
                    it.id == room.id
                }
                // A second removeItem for the same id also ends here once the first one has
                // deleted the row.
                if (current < 0) return
                itemList.removeAt(current)
                notifyDataSetChanged()
            }

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    fun setItems(talkRooms: List<TalkMemberListModel>) {
        itemList.apply {
            clear()
            addAll(talkRooms)
        }
        // Recomputes every item's remove state for the current mode and notifies the view, so
        // setItems needs no separate notify.
        updateRemoveIconVisibility()
    }

    fun getItems(): ArrayList<TalkMemberListModel> {
        // Returns a new list, so callers cannot add or remove rows here, but the item objects are
        // shared.
        return ArrayList(this.itemList)
    }

    fun setAsRemoveMode(isRemoveMode: Boolean) {
        val bef = this.isRemoveMode
        this.isRemoveMode = isRemoveMode
        // The states are only recomputed when the mode actually flips.
        if (bef != isRemoveMode) {
            updateRemoveIconVisibility()
        }
    }

    private fun updateRemoveIconVisibility() {
        itemList.also {
            for (item in it) {
                // Example with remove mode on and myUserID "u1": item "u1" becomes INDENT and item
                // "u2" becomes VISIBLE; with remove mode off, every item becomes GONE. The models
                // are changed in place.
                item.removeButtonState = if (isRemoveMode) {
                    if (item.id == myUserID) {
                        RemoveButtonState.INDENT
                    } else {
                        RemoveButtonState.VISIBLE
                    }
                } else {
                    RemoveButtonState.GONE
                }
            }
            notifyDataSetChanged()
        }
    }
}
