/*
 * Declares the operations on one-to-one talk rooms, each scoped to a company and a signed-in user
 * through AuthInfo. Create and update calls suspend and report success as a Boolean. The room list
 * is exposed as LiveData that follows later changes, and a single room lookup may return null.
 * Searches take a query string and a page number.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.TalkMessageSearchResponse
import jp.cytaro.firenze.entities.TalkRoomSearchResponse
import jp.cytaro.firenze.entities.UserTalkRoom

interface OneToOneTalkRoomRepositoryContract {

    suspend fun createOneToOneTalkRoom(
        authInfo: AuthInfo,
        targetUserID: String,
    ): Boolean

    /**
     * Callers observe the result rather than await it, so the list can change after the first
     * value.
     */
    fun getUserTalkRoomListLiveData(
        authInfo: AuthInfo,
    ): LiveData<List<UserTalkRoom>>

    /**
     * Null stands for a room that could not be loaded or converted.
     */
    suspend fun getUserTalkRoom(
        authInfo: AuthInfo,
        talkRoomID: String,
    ): UserTalkRoom?

    suspend fun searchTalkRoom(
        authInfo: AuthInfo,
        query: String,
        page: Int,
    ): TalkRoomSearchResponse

    suspend fun searchTalkMessage(
        authInfo: AuthInfo,
        query: String,
        page: Int,
    ): TalkMessageSearchResponse

    suspend fun updateOneToOneTalkRoomNotificationable(
        authInfo: AuthInfo,
        oneToOneTalkRoomID: String,
        notificationable: Boolean,
    ): Boolean

    suspend fun updateOneToOneTalkRoomVisible(
        authInfo: AuthInfo,
        oneToOneTalkRoomID: String,
        visible: Boolean,
    ): Boolean

    suspend fun updateOneToOneTalkRoomUnread(
        authInfo: AuthInfo,
        oneToOneTalkRoomID: String,
        talkMessageID: String,
    ): Boolean
}
