/*
 * Binds the user's own text row. bindMessageText fills messageText, then bindMessageRow sets the
 * time, reactions, highlight and long press, and fills the author views only where the layout has
 * them.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.view.View
import com.stfalcon.chatkit.messages.MessageHolders
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * A text message of the user (layout talk_room_text_outcoming). The payload is the image loader of the
 * text config, used for the author icon.
 */
class OutcomingTextMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.OutcomingTextMessageViewHolder<TalkMessageModel>(itemView, payload) {

    override fun onBind(message: TalkMessageModel) {
        bindMessageText(itemView, message)
        bindMessageRow(itemView, message, imageLoader)
    }
}
