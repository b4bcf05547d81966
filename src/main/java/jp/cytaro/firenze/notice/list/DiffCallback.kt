/*
 * Lets list diffing match notification history rows across old and new lists.
 */
package jp.cytaro.firenze.notice.list

import androidx.recyclerview.widget.DiffUtil

internal object DiffCallback : DiffUtil.ItemCallback<NotificationHistoryModel>() {

    override fun areItemsTheSame(oldItem: NotificationHistoryModel, newItem: NotificationHistoryModel): Boolean {
        // The same id means the same row, which can move or update in place.
        return oldItem.data.id == newItem.data.id
    }

    override fun areContentsTheSame(oldItem: NotificationHistoryModel, newItem: NotificationHistoryModel): Boolean {
        return oldItem.data == newItem.data
    }
}
