/*
 * Binds a two-level accordion for confirming a talk room. Parent rows are ParentItemModel groups,
 * and their children are either permission switches or member rows. Each holder keeps its
 * data-binding object in the root view's tag, and the bind methods choose the child layout by
 * checking that tag's type. talkRoomShopID decides which shop status a member row shows.
 * getMemberList and getPermissions read the current selections back from the groups with the
 * GROUP_ID constants.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.AddTalkRoomConfirmListParentItemBinding
import jp.cytaro.firenze.databinding.AddTalkRoomConfirmListPermissionItemBinding
import jp.cytaro.firenze.databinding.AddTalkRoomItemBinding
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel
import jp.cytaro.firenze.ui.AccordionAdapter
import jp.cytaro.firenze.ui.ChildViewHolderVM
import jp.cytaro.firenze.ui.GroupViewHolderVM
import jp.cytaro.firenze.ui.ParentItemModel

class AddTalkRoomConfirmAdapter(context: Context) :
    AccordionAdapter(context) {

    /**
     * Null means no room shop; member rows then show their status with the lowest priority value.
     */
    var talkRoomShopID: String? = null
        set(value) {
            field = value
            // A full refresh so visible member rows rebind with the new shop's status.
            notifyDataSetChanged()
        }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolderVM {
        val binding = AddTalkRoomConfirmListParentItemBinding.inflate(
            inflater, parent, false
        )
        // The binding is stored on the view so bind calls can fetch it from holder.itemView.tag.
        binding.root.tag = binding
        return LocalGroupViewHolderVM(binding.root)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolderVM? {
        return when (viewType) {
            VT_PERMISSION -> {
                val binding = AddTalkRoomConfirmListPermissionItemBinding.inflate(
                    inflater, parent, false
                )
                binding.root.tag = binding
                ChildViewHolderVM(binding.root)
            }
            VT_MEMBER -> {
                val binding = AddTalkRoomItemBinding.inflate(
                    inflater, parent, false
                )
                binding.root.tag = binding
                ChildViewHolderVM(binding.root)
            }
            else -> {
                null
            }
        }
    }

    override fun onBindGroupViewHolder(
        holder: GroupViewHolderVM?, flatPosition: Int, group: ExpandableGroup<*>?
    ) {
        // Holders of any other class are left unbound.
        if (holder != null && holder is LocalGroupViewHolderVM && group != null) {
            val binding = holder.itemView.tag as AddTalkRoomConfirmListParentItemBinding
            val item = group as ParentItemModel
            binding.model = item
            holder.isEnable = group.isEnable()
            if (item.expand) {
                holder.collapse()
            }
        }
    }

    override fun onBindChildViewHolder(
        holder: ChildViewHolderVM?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int
    ) {
        if (holder != null && group != null) {
            when {
                // The tag type set in onCreateChildViewHolder decides which bind method runs.
                holder.itemView.tag is AddTalkRoomConfirmListPermissionItemBinding -> {
                    onBindPermissionItem(holder.itemView.tag as AddTalkRoomConfirmListPermissionItemBinding, group, childIndex)
                }
                holder.itemView.tag is AddTalkRoomItemBinding -> {
                    onBindMemberItem(holder.itemView.tag as AddTalkRoomItemBinding, group, childIndex)
                }
            }
        }
    }

    private fun onBindPermissionItem(
        binding: AddTalkRoomConfirmListPermissionItemBinding,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // The cast holds because getChildViewType returns VT_PERMISSION only for
        // PermissionItemModel children.
        val item = group.items[childIndex] as PermissionItemModel
        binding.model = item
        binding.checkSwitch.isChecked = item.isChecked
    }

    private fun onBindMemberItem(
        binding: AddTalkRoomItemBinding,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        val item = group.items[childIndex] as AddTalkRoomModel
        binding.member = item
        // The role label is shown only on the user's own row.
        binding.talkRoomRole.visibility = if (item.myself) View.VISIBLE else View.GONE
        if (item.checked) {
            binding.checkImage.setImageResource(R.drawable.ic_check_checked)
        } else {
            binding.checkImage.setImageURL(null)
        }
        // Example: statuses {"s1": priority 2 "Manager", "s2": priority 1 "Staff"} show "Manager"
        // for shop s1, nothing for s3, and "Staff" when talkRoomShopID is null.
        if (item.shopIDToStatus.isNotEmpty()) {
            talkRoomShopID?.also { id ->
                item.shopIDToStatus[id]?.also {
                    binding.memberStatus.visibility = View.VISIBLE
                    binding.memberStatus.text = it.name
                } ?: run {
                    binding.memberStatus.visibility = View.GONE
                }
            } ?: run {
                // The map is non-empty here, so minBy finds an entry.
                item.shopIDToStatus.minBy { it.value.priority }?.also {
                    binding.memberStatus.visibility = View.VISIBLE
                    binding.memberStatus.text = it.value.name
                } ?: run {
                    binding.memberStatus.visibility = View.GONE
                }
            }
        } else {
            binding.memberStatus.visibility = View.GONE
        }
    }

    override fun isChild(viewType: Int): Boolean {
        return viewType == VT_PERMISSION || viewType == VT_MEMBER
    }

    override fun getChildViewType(position: Int, group: ExpandableGroup<*>?, childIndex: Int): Int {
        // If the group or its items are null, item is null and the row falls through to VT_MEMBER.
        val item = group?.let { group.items?.let { it[childIndex] as Parcelable? } }
        return when {
            item is PermissionItemModel -> VT_PERMISSION
            else -> VT_MEMBER
        }
    }

    fun getMemberList(): List<AddTalkRoomModel> {
        // first throws NoSuchElementException if no member group exists, and every child must be
        // an AddTalkRoomModel.
        return groups.first { it is ParentItemModel && it.id == GROUP_ID_MEMBER }.let {
            it.items.map { it as AddTalkRoomModel }
        }
    }

    fun getPermissions(): Map<String, Boolean> {
        return groups.find { it is ParentItemModel && it.id == GROUP_ID_PERMISSION }?.let {
            // Example: status "x" checked and "y" unchecked give {"x" to true, "y" to false}; a
            // repeated status ID keeps its last value. A missing permission group yields an empty
            // map.
            it.items?.map { (it as PermissionItemModel).status.id to it.isChecked }?.toMap()
        } ?: emptyMap()
    }

    override fun setEnable(enable: Boolean) {
        // Groups that are not ParentItemModel are skipped.
        groups.mapNotNull { it as? ParentItemModel }.forEach {
            it.setEnable(enable)
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * These values must agree with isChild and getChildViewType.
         */
        private const val VT_PERMISSION = 0
        private const val VT_MEMBER = 1
    }

}

const val GROUP_ID_MEMBER = "GROUP_ID_MEMBER"
const val GROUP_ID_PERMISSION = "GROUP_ID_PERMISSION"
