/*
 * Binds an incoming stamp row. The stamp view gets the message's stamp URL first. bindMessageRow
 * then fills the author name and icon, the time, the reactions and the highlight, and adds the
 * long press shared by every row.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.view.View
import com.stfalcon.chatkit.messages.MessageHolders
import jp.cytaro.firenze.R
import jp.cytaro.firenze.stamp.StampImageView
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * A stamp message of another member (layout talk_room_stamp_incoming_item).
 */
class IncomingStampViewHolder(itemView: View, payload: Any?) :
    MessageHolders.BaseMessageViewHolder<TalkMessageModel>(itemView, payload) {

    private val stampImage: StampImageView = itemView.findViewById(R.id.stampImage)

    override fun onBind(message: TalkMessageModel) {
        stampImage.setImageURL(message.getStampUrl())
        bindMessageRow(itemView, message, imageLoader)
    }
}
