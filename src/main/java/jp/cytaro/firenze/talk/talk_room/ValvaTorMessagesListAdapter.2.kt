package jp.cytaro.firenze.talk.talk_room

import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders

import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.talk_room.holders.IncomingImageMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingPDFViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingStampViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingSystemMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingTextMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.IncomingUnreadMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingImageMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingPDFViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingStampViewHolder
import jp.cytaro.firenze.talk.talk_room.holders.OutcomingTextMessageViewHolder
import jp.cytaro.firenze.talk.talk_room.model.AppMessageType
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

/**
 * ChatKit keys each custom content type by this byte, so the four values must stay distinct from
 * one another.
 */
private const val CONTENT_TYPE_STAMP = 1.toByte()
private const val CONTENT_TYPE_PDF = 2.toByte()
private const val CONTENT_TYPE_SYSTEM_MESSAGE = 3.toByte()
private const val CONTENT_TYPE_UNREAD = 4.toByte()

/**
 * One checker serves every registered type; a type byte it does not handle matches no message and
 * falls back to the default holders.
 */
private val CONTENT_CHECKER = object : MessageHolders.ContentChecker<TalkMessageModel> {
    override fun hasContentFor(message: TalkMessageModel?, type: Byte): Boolean {
        return when (type) {
            CONTENT_TYPE_STAMP -> message?.typeApp == AppMessageType.STAMP
            CONTENT_TYPE_PDF -> message?.typeApp == AppMessageType.PDF
            CONTENT_TYPE_UNREAD -> message?.typeApp == AppMessageType.UNREAD
            // System messages are found by sender id rather than typeApp, so a system message
            // whose typeApp is STAMP or PDF matches both checks.
            CONTENT_TYPE_SYSTEM_MESSAGE -> message?.user?.id == "system"
            else -> false
        }
    }
}

/**
 * A null or empty url gets the placeholder at once, and a failed load also ends on the
 * placeholder; the payload is not used.
 */
internal val TALK_IMAGE_LOADER = ImageLoader { imageView, url, payload ->
    if (!url.isNullOrEmpty()) {
        Picasso.get().load(url).error(R.drawable.noimage).into(imageView)
    } else {
        Picasso.get().load(R.drawable.noimage).into(imageView)
    }
}

/**
 * Text and image messages use the built-in ChatKit slots, and the other types are added through
 * registerContentType with CONTENT_CHECKER.
 */
internal val TALK_MESSAGE_HOLDERS = MessageHolders()
    .setIncomingTextConfig(
        IncomingTextMessageViewHolder::class.java,
        R.layout.talk_room_text_incoming,
        TALK_IMAGE_LOADER
    )
    .setOutcomingTextConfig(
        OutcomingTextMessageViewHolder::class.java,
        R.layout.talk_room_text_outcoming,
        TALK_IMAGE_LOADER
    )
    .setIncomingImageConfig(
        IncomingImageMessageViewHolder::class.java,
        R.layout.talk_room_image_incoming,
        TALK_IMAGE_LOADER
    )
    .setOutcomingImageConfig(
        OutcomingImageMessageViewHolder::class.java,
        R.layout.talk_room_image_outcoming,
        TALK_IMAGE_LOADER
    )
    .registerContentType(
        CONTENT_TYPE_STAMP,
        IncomingStampViewHolder::class.java,
        R.layout.talk_room_stamp_incoming_item,
        OutcomingStampViewHolder::class.java,
        R.layout.talk_room_stamp_outcoming_item,
        CONTENT_CHECKER
    )
    .registerContentType(
        CONTENT_TYPE_PDF,
        IncomingPDFViewHolder::class.java,
        R.layout.talk_room_pdf_incoming_item,
        OutcomingPDFViewHolder::class.java,
        R.layout.talk_room_pdf_outcoming_item,
        CONTENT_CHECKER
    )
    .registerContentType(
        CONTENT_TYPE_SYSTEM_MESSAGE,
        IncomingSystemMessageViewHolder::class.java,
        R.layout.talk_room_system_message_incoming_item,
        IncomingSystemMessageViewHolder::class.java,
        R.layout.talk_room_system_message_incoming_item,
        CONTENT_CHECKER
    )
    .registerContentType(
        CONTENT_TYPE_UNREAD,
        IncomingUnreadMessageViewHolder::class.java,
        R.layout.talk_room_unread_message_incoming_item,
        IncomingUnreadMessageViewHolder::class.java,
        R.layout.talk_room_unread_message_incoming_item,
        CONTENT_CHECKER
    )
