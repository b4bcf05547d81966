/*
 * Binds an incoming PDF row: the message text goes into the file name view, a tap on that view is
 * forwarded to the owning fragment's listener, and bindMessageRow fills the author, time,
 * reactions and highlight.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.view.View
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * A PDF message of another member (layout talk_room_pdf_incoming_item): the file name; a tap opens the PDF.
 */
class IncomingPDFViewHolder(itemView: View, payload: Any?) :
    MessageHolders.BaseMessageViewHolder<TalkMessageModel>(itemView, payload) {

    private val fileName: TextView = itemView.findViewById(R.id.pdfFileName)

    override fun onBind(message: TalkMessageModel) {
        // The text of a PDF message is the original name of its first file.
        fileName.text = message.text
        // The listener is set again on every bind and replaces the one for the previous message,
        // so a recycled holder reports the message it now shows.
        fileName.setOnClickListener {
            it.findTalkMessageListener()?.onPDFClick(message)
        }
        bindMessageRow(itemView, message, imageLoader)
    }
}
