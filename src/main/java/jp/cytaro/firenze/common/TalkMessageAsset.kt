/*
 * Holds a list of talk message models with flags for latest and unread messages and an optional
 * minimum loading time.
 */
package jp.cytaro.firenze.common

import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel

import org.threeten.bp.OffsetDateTime

data class TalkMessageAsset(
    val talkMessageModelList: List<TalkMessageModel>,
    val hasLatestMessage: Boolean,
    val hasUnreadMessage: Boolean,
    val minimumLoadingTime: OffsetDateTime?
)
