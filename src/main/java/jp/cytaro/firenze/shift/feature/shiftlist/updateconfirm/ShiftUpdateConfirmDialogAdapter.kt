/*
 * Shows a list of plain strings in a RecyclerView, with one data-bound row per string. ListAdapter
 * diffs each submitted list against the previous one using CALLBACK. onCreateViewHolder inflates a
 * row binding, and onBindViewHolder passes the string at that position to the holder, which sets
 * it on the binding.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import jp.cytaro.firenze.databinding.ShiftUpdateConfirmItemBinding

class ShiftUpdateConfirmDialogAdapter :
    ListAdapter<String, ShiftUpdateConfirmDialogAdapter.ShiftUpdateConfirmItemViewHolder>(CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShiftUpdateConfirmItemViewHolder {
        val binding = ShiftUpdateConfirmItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ShiftUpdateConfirmItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ShiftUpdateConfirmItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ShiftUpdateConfirmItemViewHolder(private val binding: ShiftUpdateConfirmItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.text = item
            // Applies the new text immediately so the row is measured with the correct string
            // rather than waiting for the next frame.
            binding.executePendingBindings()
        }
    }
}

/**
 * A string has no separate key, so equality serves as both identity and content; two equal strings
 * are treated as the same unchanged row.
 */
private val CALLBACK = object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
