/*
 * Shared binding for talk rows: holders call bindMessageText and/or bindMessageRow from onBind,
 * and bindMessageRow rebuilds the reaction labels through bindReactions. Every view is looked up
 * by ID with a safe call, so one binder serves text, stamp, PDF and image layouts alike, and every
 * click handler resolves the listener when it fires rather than at bind time.
 */
package jp.cytaro.firenze.talk.talk_room.holders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.stfalcon.chatkit.commons.ImageLoader
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import jp.cytaro.firenze.util.ValvaTorDateTimeFormatter

/** Background of a message that is the search hit the room was opened for. */
private const val HIGHLIGHT_COLOR = 0xFFFFF59D.toInt()

/**
 * Fills the parts every message row shares: author name and icon (incoming rows only have
 * them), posting time, reactions, highlight, and the long press that opens the reaction menu.
 * Views a layout does not have are skipped.
 */
internal fun bindMessageRow(itemView: View, message: TalkMessageModel, imageLoader: ImageLoader?) {
    itemView.findViewById<TextView>(R.id.messageUserName)?.text = message.getAuthorName()
    itemView.findViewById<ImageView>(R.id.messageUserAvatar)?.let { avatar ->
        imageLoader?.loadImage(avatar, message.getAuthorImageUrl(), null)
    }
    itemView.findViewById<TextView>(R.id.messageTime)?.text =
        ValvaTorDateTimeFormatter.TALK_MESSAGE.format(message.createdAt)
    // Set on every bind, including to transparent, so a recycled row that was highlighted for an
    // earlier message does not keep the colour.
    itemView.setBackgroundColor(if (message.isHighlighted) HIGHLIGHT_COLOR else Color.TRANSPARENT)
    itemView.findViewById<LinearLayout>(R.id.messageReactions)?.let { bindReactions(it, message) }
    // Returning true consumes the long press even when no listener is found, so no click follows
    // it.
    itemView.setOnLongClickListener {
        it.findTalkMessageListener()?.onMessageLongClick(message)
        true
    }
}

/**
 * One small label per reaction ("emoji count"); a tap shows who reacted with it.
 */
private fun bindReactions(container: LinearLayout, message: TalkMessageModel) {
    // Cleared first because rows are recycled; without this, the labels of the previous message
    // would stay next to the new ones.
    container.removeAllViews()
    // Labels follow the Emoji declaration order, not map order, and a null reaction map leaves the
    // container empty; the count is the size of the user list, e.g. three users give the emoji
    // followed by 3.
    message.reactions?.values?.sortedBy { it.emoji.ordinal }?.forEach { reaction ->
        val label = TextView(container.context)
        // Emoji.emoji throws when the code is not a hex code point, so the name stands in then.
        val emoji = try {
            reaction.emoji.emoji
        } catch (e: NumberFormatException) {
            reaction.emoji.name
        }
        label.text = "$emoji ${reaction.userList.size}"
        label.setPadding(8, 4, 8, 4)
        label.setOnClickListener {
            it.findTalkMessageListener()?.onReactionClick(message, reaction)
        }
        container.addView(label)
    }
}

/** Shows the text of a text, system or unread row. */
internal fun bindMessageText(itemView: View, message: TalkMessageModel) {
    itemView.findViewById<TextView>(R.id.messageText)?.text = message.text
}
