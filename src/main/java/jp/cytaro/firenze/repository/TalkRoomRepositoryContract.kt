/*
 * Declares the talk-room operations a repository offers on top of ListenableRepository: creating
 * rooms, reading members and rooms, searching, updating name, logo and notifications, and rolling
 * back read status. Every method takes an AuthInfo as its first argument. All are suspend
 * functions except the room-list getter, which returns LiveData that callers observe instead of
 * awaiting.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.TalkMessageSearchResponse
import jp.cytaro.firenze.entities.TalkRoomMember
import jp.cytaro.firenze.entities.TalkRoomSearchResponse
import jp.cytaro.firenze.entities.UserTalkRoom
import org.threeten.bp.OffsetDateTime

interface TalkRoomRepositoryContract : ListenableRepository {
    /**
     * Members are passed as plain strings, and shopID and permissions may be null. Unlike
     * createOneToOneTalkRoom, which returns nothing, this returns a nullable String.
     */
    suspend fun createTalkRoom(authInfo: AuthInfo, name: String?, members: List<String>, shopID: String?, permissions: Map<String, Boolean>?): String?
    suspend fun createOneToOneTalkRoom(authInfo: AuthInfo, targetUserID: String)      //チャットルーム(1:1)を作成する。
    suspend fun getTalkRoomMember(authInfo: AuthInfo, talkRoomID: String): TalkRoomMember?                                          //チャットルームの参加者情報を取得する。
    suspend fun getUserTalkRoom(authInfo: AuthInfo, talkRoomID: String): UserTalkRoom?                                              //チャットルームの情報を取得する。
    fun getUserTalkRoomListLiveData(authInfo: AuthInfo): LiveData<List<UserTalkRoom>>        //チャットルームリストのLiveDataを取得する。
    /**
     * Returns a non-null response, unlike the single-room getters, whose results are nullable.
     */
    suspend fun searchTalkRoom(authInfo: AuthInfo, query: String, page: Int): TalkRoomSearchResponse                                //キーワードでチャットルームの検索を行う。pageは取得ページ。
    suspend fun getLogo(authInfo: AuthInfo, talkRoomID: String): String?                                                            //チャットルームのロゴURLを取得する。
    suspend fun updateTalkRoomName(authInfo: AuthInfo, talkRoomID: String, newTalkRoomName: String): Boolean                        //チャットルーム名を更新する。
    /**
     * Like the other update methods here, reports its outcome as a Boolean.
     */
    suspend fun updateTalkRoomLogoURL(authInfo: AuthInfo, talkRoomID: String, logoURL: String): Boolean                             //ロゴ画像のURLを更新する。
    suspend fun updateTalkPushNotification(authInfo: AuthInfo, talkRoomID: String, notify: Boolean): Boolean                        //トークプッシュ通知の状態を変更する。
    suspend fun searchTalkMessage(authInfo: AuthInfo, query: String, page: Int): TalkMessageSearchResponse                          //メッセージを検索する。
    suspend fun reportTalkRoomUpdate(authInfo: AuthInfo, talkRoomID: String, fileName: String, size: Long, exifTag: Map<String, String>): Boolean         //トークルームのプレビュー情報を更新する。
    /**
     * checkResetCompleted defaults to true, so callers that omit it get that behaviour. Both time
     * arguments may be null.
     */
    suspend fun resetReadStatus(authInfo: AuthInfo, talkRoomID: String, minimumLoadingTime: OffsetDateTime?, lastReadMessageTime: OffsetDateTime?, checkResetCompleted: Boolean = true): Boolean //チャットルームの未読管理情報を最終読込日のものに巻き戻す。

}
