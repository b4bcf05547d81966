/*
 * Shared member contract of user ID, role and notification flag, implemented by TalkRoomMember and
 * TalkRoomMemberCore.
 */
package jp.cytaro.firenze.entities

/**
 * トークルームやチームルームのメンバーを意味する共通インターフェースです。
 * このインターフェースを継承したクラスをトークルームのメンバー格納先に指定することとします。
 */

interface TalkRoomMemberCoreIf {
    val userID: String
    val talkRoomMemberRole: TalkRoomMemberRole
    val notificationable: Boolean
}
