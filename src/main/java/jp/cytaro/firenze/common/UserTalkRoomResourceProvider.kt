/*
 * Turns talk room data into display strings for a room list: highlighted text, a one-line
 * latest-message preview and a formatted timestamp. The preview shows text content as it is and
 * replaces every other message type with a caption from the injected map. Messages without a
 * messageType go through the legacy type instead. A null room, null message or null timestamp
 * gives an empty string.
 */
package jp.cytaro.firenze.common

import android.content.Context
import android.text.Spanned

import com.google.firebase.Timestamp

import jp.cytaro.firenze.entities.MessageType
import jp.cytaro.firenze.entities.OldMessageType
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.ext.toOffsetDateTime
import jp.cytaro.firenze.util.JST

import org.threeten.bp.format.DateTimeFormatter

class UserTalkRoomResourceProvider(
    private val context: Context,
    private val messageTypeToLatestMessage: Map<MessageType, String>
) {
    fun getHighlightedText(userTalkRoomWithHighlighted: UserTalkRoomWithHighlighted?): Spanned =
        getHighlightedSpanned(context, userTalkRoomWithHighlighted?.highlightElementList)

    fun getLatestMessageOnList(userTalkRoom: UserTalkRoom?): String {
        if (userTalkRoom == null) return ""
        return userTalkRoom.latestMessage?.let { message ->
            message.messageType?.let { messageType ->
                when (messageType) {
                    MessageType.TEXT -> message.content
                    else ->
                        messageTypeToLatestMessage[messageType] ?: throw IllegalStateException(
                            "1.Illegal messageTypeToLatestMessage: $messageTypeToLatestMessage"
                        )
                }
            } ?: run {
                // Messages without a messageType fall back to the legacy type field
                when (message.type) {
                    OldMessageType.PHOTO -> messageTypeToLatestMessage[MessageType.PHOTO]
                        ?: throw IllegalStateException(
                            "2.Illegal messageTypeToLatestMessage: $messageTypeToLatestMessage"
                        )
                    OldMessageType.STAMP -> messageTypeToLatestMessage[MessageType.STAMP]
                        ?: throw IllegalStateException(
                            "3.Illegal messageTypeToLatestMessage: $messageTypeToLatestMessage"
                        )
                    OldMessageType.TEXT -> message.content
                    // Undefined legacy messages show as an empty preview rather than failing.
                    OldMessageType.UNDEFINED -> ""
                }
            }
        } ?: ""
    }

    /**
     * The time is converted to JST before formatting, so 2020-01-01T00:00Z displays as 2020/01/01
     * 09:00.
     */
    fun getDateTimeText(dateTime: Timestamp?): String =
        dateTime?.toOffsetDateTime(JST)?.let {
            FORMATTER.format(it)
        } ?: ""

    companion object {
        /**
         * The pattern gives a 24-hour clock, for example 2020/01/05 13:07.
         */
        private val FORMATTER = DateTimeFormatter.ofPattern("uuuu/MM/dd HH:mm")
    }
}
