/*
 * Binds the unread divider through bindMessageText only, so it never gets a long-press listener,
 * reactions, time or highlight; what it shows is whatever text the message carries.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.view.View
import com.stfalcon.chatkit.messages.MessageHolders
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * The line above the first unread message (layout talk_room_unread_message_incoming_item); its
 * text is the unread label the asset was built with.
 */
class IncomingUnreadMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.BaseMessageViewHolder<TalkMessageModel>(itemView, payload) {

    override fun onBind(message: TalkMessageModel) {
        bindMessageText(itemView, message)
    }
}
