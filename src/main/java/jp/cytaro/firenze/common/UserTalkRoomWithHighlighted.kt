/*
 * Pairs a talk room with an optional message ID and the highlight elements used to render its
 * highlighted text.
 */
package jp.cytaro.firenze.common

import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.UserTalkRoom

data class UserTalkRoomWithHighlighted(
    val userTalkRoom: UserTalkRoom,
    val talkMessageID: String?,
    val highlightElementList: List<HighlightElement>
)
