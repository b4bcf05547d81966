/*
 * Defines how a user's talk rooms are read, either once or as a live stream, how a room's logo URI
 * is resolved, and how cached logos are dropped for one room or after room changes.
 */
package jp.cytaro.firenze.talk.list.repository

import android.net.Uri

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.UserTalkRoom

import kotlinx.coroutines.flow.Flow

interface TalkRoomListRepository {
    suspend fun getUserTalkRoomListFlow(authInfo: AuthInfo): Flow<List<UserTalkRoom>>

    suspend fun getUserTalkRoomList(authInfo: AuthInfo): List<UserTalkRoom>

    suspend fun clearCacheImageIfNeeded(authInfo: AuthInfo)

    suspend fun getLogoUrl(authInfo: AuthInfo, talkRoomID: String): Uri

    fun clearCacheImage(talkRoomID: String)
}
