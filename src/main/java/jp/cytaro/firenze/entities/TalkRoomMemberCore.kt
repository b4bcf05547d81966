package jp.cytaro.firenze.entities

/**
 * トークルームやチームルームのメンバーを意味する共通データクラスです。
 */

data class TalkRoomMemberCore (
    override val userID: String,
    override val talkRoomMemberRole: TalkRoomMemberRole,
    override val notificationable: Boolean,
): TalkRoomMemberCoreIf
