/*
 * Binds a system row through bindMessageText alone; because bindMessageRow is never called, the
 * row gets no time, no highlight and no long-press listener.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.view.View
import com.stfalcon.chatkit.messages.MessageHolders
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * A message posted by "system" (layout talk_room_system_message_incoming_item), shown centred as
 * plain text without author, reactions or menu.
 */
class IncomingSystemMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.BaseMessageViewHolder<TalkMessageModel>(itemView, payload) {

    override fun onBind(message: TalkMessageModel) {
        bindMessageText(itemView, message)
    }
}
