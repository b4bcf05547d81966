package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp

/**
 *
 * [talkRoomMemberRole] TalkRoomMemberRole を参照。
 * [notificationable] トークルームの通知設定。
 * [createdAt] トークルームの参加日時
 */
data class TalkRoomMember(
    override val userID: String,
    val name: String,
    val thumbnailURL: String?,
    override val talkRoomMemberRole: TalkRoomMemberRole,
    override val notificationable: Boolean,
    val createdAt: Timestamp,
    val updatedAt: Timestamp,
): TalkRoomMemberCoreIf
