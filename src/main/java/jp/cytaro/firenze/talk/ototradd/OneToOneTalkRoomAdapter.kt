/*
 * Shows OneToOneTalkRoomUserModel rows in a RecyclerView, with one data-bound item layout per row.
 * Each binding gets the fragment's lifecycle owner and the shared view model, so LiveData and
 * handlers in the layout act on the same OneToOneTalkRoomAddViewModel. New lists come in through
 * submitList and are diffed by DIFF_CALLBACK.
 */
package jp.cytaro.firenze.talk.ototradd

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import jp.cytaro.firenze.databinding.OneToOneTalkRoomItemBinding

class OneToOneTalkRoomAdapter(
    context: Context,
    val parentLifecycleOwner: LifecycleOwner,
    private val viewModel: OneToOneTalkRoomAddViewModel
) : ListAdapter<OneToOneTalkRoomUserModel, OneToOneTalkRoomAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Created once from the constructor context and reused for every row.
     */
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToParent leaves attaching the view to RecyclerView.
        val binding = OneToOneTalkRoomItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception thrown while binding is caught and dropped, so the row keeps what it
        // showed before.
        kotlin.runCatching {
            holder.bind(getItem(position), viewModel)
        }
    }

    inner class ViewHolder(
        private val binding: OneToOneTalkRoomItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OneToOneTalkRoomUserModel, vm: OneToOneTalkRoomAddViewModel) {
            // Gives the row's LiveData bindings a lifecycle, so they update while the fragment's
            // view is alive.
            binding.lifecycleOwner = parentLifecycleOwner
            binding.viewModel = vm
            binding.user = item
            // Sets the avatar's checked state straight from the row's current LiveData value,
            // which must be non-null here.
            binding.ifsAvatar.setChecked(item.isChecked.value!!, false)
            // Applies the bindings now rather than on the next frame, so a recycled row doesn't
            // briefly show the previous user.
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Rows are the same user by id; the shown texts decide whether a row is rebound. The
         * checked state is pushed through each row's own LiveData instead.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OneToOneTalkRoomUserModel>() {
            override fun areItemsTheSame(oldItem: OneToOneTalkRoomUserModel, newItem: OneToOneTalkRoomUserModel): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OneToOneTalkRoomUserModel, newItem: OneToOneTalkRoomUserModel): Boolean =
                oldItem.displayName == newItem.displayName &&
                    oldItem.fullName == newItem.fullName &&
                    oldItem.thumbnailURL == newItem.thumbnailURL
        }
    }
}
