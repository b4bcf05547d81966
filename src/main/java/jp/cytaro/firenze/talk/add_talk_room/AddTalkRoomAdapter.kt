/*
 * Backs a ListView of members that can be checked, and keeps the set of selected members across
 * reloads. setItems replaces the rows and marks as checked any member whose id is already
 * selected, plus the "myself" member. It sorts the rows with COMPARATOR and records the shop ID
 * that getView uses to choose each row's status. checkItem toggles one row and updates
 * selectedItem, which countCheckedItem and getSelectedItem read. writeTo and readFrom save and
 * restore both collections in a Bundle under a key prefix chosen by the caller.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.AddTalkRoomItemBinding
import jp.cytaro.firenze.entities.Status
import jp.cytaro.firenze.talk.common.TalkRoomUserIconImageView

class AddTalkRoomAdapter(
    val context: Context,
    private val canCheck: Boolean
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val itemList: MutableList<AddTalkRoomModel> = ArrayList()
    /**
     * Selected members keyed by id, so a member is never counted twice. Entries survive setItems,
     * so a selection made before a reload is applied to the new rows with the same id.
     */
    private val selectedItem: MutableMap<String, AddTalkRoomModel> = LinkedHashMap()
    /**
     * When this is null, each row shows representativeStatus. Otherwise the row shows its status
     * for this shop, and the status label is hidden when the member has no entry for it.
     */
    private var shopID: String? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: AddTalkRoomItemBinding
        if (convertView == null) {
            binding = AddTalkRoomItemBinding.inflate(inflater, parent, false)
            // Stores the binding in the row's tag so a recycled convertView reuses it without
            // inflating again.
            binding.root.tag = binding
        } else {
            binding = convertView.tag as AddTalkRoomItemBinding
        }
        // getItem returns null only for an empty list, and then getCount is 0, so no row is
        // requested.
        val item = getItem(position)!!
        val status: Status?= when (shopID) {
            null -> item.representativeStatus
            else -> item.shopIDToStatus[shopID]
        }
        if (status != null) {
            binding.memberStatus.run {
                visibility = View.VISIBLE
                text = status.name
            }
        } else {
            binding.memberStatus.visibility = View.GONE
        }
        val checkImage =
            binding.checkImage
        updateCheck(checkImage, item.checked)
        binding.member = item

        return binding.root
    }

    override fun getItem(position: Int): AddTalkRoomModel? {
        // Only the empty case is guarded; a position past the end still throws.
        return if (!itemList.isNullOrEmpty()) itemList[position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return if (!itemList.isNullOrEmpty()) itemList.size else 0
    }

    fun setItems(items: List<AddTalkRoomModel>, shopID: String?) {
        val tmpList = ArrayList<AddTalkRoomModel>(items.size).apply {
            items.forEach {
                when {
                    // An incoming item that matches a selected id becomes checked. Items that are
                    // neither selected nor "myself" keep whatever checked flag they arrived with.
                    selectedItem.isNotEmpty() && selectedItem.values.any { s -> s.id == it.id } -> it.checked =
                        true
                    else -> {
                        if (it.myself) {
                            it.checked = true
                            selectedItem[it.id] = it
                        }
                    }
                }
                add(it)
            }
        }.sortedWith(COMPARATOR)
        itemList.run {
            clear()
            addAll(tmpList)
        }
        // Replaces stored entries with the new instances that have the same id. It also adds items
        // that arrived already checked, so the count includes them.
        selectedItem.putAll(
            itemList.filter { it.checked }.map { it.id to it }
        )
        this.shopID = shopID
        notifyDataSetChanged()
    }

    fun checkItem(position: Int, view: View) {
        val item = getItem(position)!!
        // The "myself" row can never be unchecked. When canCheck is false nothing changes, but the
        // icon is still redrawn from the current state.
        if (canCheck && !item.myself) {
            item.checked = !item.checked
            when {
                item.checked -> selectedItem[item.id] =
                    item
                else -> selectedItem.remove(item.id)
            }
        }
        val checkImage =
            view.findViewById<TalkRoomUserIconImageView>(R.id.checkImage)
        updateCheck(checkImage, item.checked)
    }

    private fun updateCheck(checkImage: TalkRoomUserIconImageView, checked: Boolean) {
        when {
            checked -> checkImage.setImageResource(R.drawable.ic_check_checked)
            else -> checkImage.setImageDrawable(null)
        }
    }

    fun countCheckedItem(): Int {
        return selectedItem.size
    }

    fun writeTo(bundle: Bundle, key: String) {
        bundle.apply {
            // Keys are the prefix plus a fixed suffix; for example, the key "members" gives
            // "members_KEY_ITEM_LIST".
            putParcelableArrayList(key + KEY_ITEM_LIST, ArrayList(itemList))
            putParcelableArrayList(key + KEY_SELECTED_ITEM, ArrayList(selectedItem.values))
        }
    }

    /**
     * Throws if either key is absent. It does not restore shopID or call notifyDataSetChanged, so
     * the caller must refresh the list itself.
     */
    fun readFrom(bundle: Bundle, key: String) {
        itemList.apply {
            clear()
            addAll(bundle.getParcelableArrayList<AddTalkRoomModel>(key + KEY_ITEM_LIST)!!)
        }
        selectedItem.apply {
            clear()
            bundle.getParcelableArrayList<AddTalkRoomModel>(key + KEY_SELECTED_ITEM)!!
                .map{
                    put(it.id, it)
                }
        }
    }

    fun getSelectedItem(): List<AddTalkRoomModel> {
        return selectedItem.values.sortedWith(COMPARATOR)
    }

    companion object {
        private const val KEY_ITEM_LIST = "_KEY_ITEM_LIST"
        private const val KEY_SELECTED_ITEM = "_KEY_SELECTED_ITEM"
        /**
         * Orders rows with the "myself" row first, then by the string "lastName firstName", then
         * by id. For example, Sato Aki comes before Sato Ken, and two rows that both read "Sato
         * Ken" are ordered by id. Rows with the same id compare as equal.
         */
        private val COMPARATOR = Comparator<AddTalkRoomModel> { p0, p1 ->
            when {
                p0.id == p1.id -> 0
                p0.myself != p1.myself -> when {
                    p0.myself -> -1
                    else -> 1
                }
                else -> {
                    val compare =
                        StringBuilder().append(p0.lastName + " " + p0.firstName)
                            .toString().compareTo(
                                p1.lastName + " " + p1.firstName
                            )

                    when (compare) {
                        0 -> p0.id.compareTo(p1.id)
                        else -> compare
                    }
                }
            }
        }
    }
}
