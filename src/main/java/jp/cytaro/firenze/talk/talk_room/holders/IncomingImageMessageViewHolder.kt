/*
 * Binds another member's image message: the image, a tap that opens the room's images, and the row
 * parts shared with other holders.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.view.View
import android.widget.ImageView
import com.stfalcon.chatkit.messages.MessageHolders
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * An image message of another member (layout talk_room_image_incoming); a tap shows the room's images full
 * screen.
 */
class IncomingImageMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.IncomingImageMessageViewHolder<TalkMessageModel>(itemView, payload) {

    /**
     * Must exist in the layout; findViewById runs once per holder and is reused on every rebind.
     */
    private val image: ImageView = itemView.findViewById(R.id.image)

    override fun onBind(message: TalkMessageModel) {
        // With no imageLoader set, nothing is loaded into the view.
        imageLoader?.loadImage(image, message.imageUrl, payload)
        image.setOnClickListener {
            // The listener is looked up from the clicked view at tap time, and a tap does nothing
            // when none is found.
            it.findTalkMessageListener()?.onImageClick(message)
        }
        bindMessageRow(itemView, message, imageLoader)
    }
}
