/*
 * Searches talk rooms by name and talk messages by content for the current user, and joins the
 * search hits with the user's own rooms so they can be shown with highlights. Both search calls
 * read the auth info first and pass it, with the query and page, to the talk room repository. The
 * two conversion methods flatten pages of hits from LiveData and combine them, as a Flow, with a
 * map from room ID to the user's rooms. The joined list is then published back as LiveData.
 * getUserTalkRoomList follows the auth LiveData, so the room list switches whenever the auth info
 * changes.
 */
package jp.cytaro.firenze.talksearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.github.ajalt.timberkt.Timber
import jp.cytaro.firenze.common.UserTalkRoomWithHighlighted
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.LatestMessage
import jp.cytaro.firenze.entities.MessageType
import jp.cytaro.firenze.entities.OldMessageType
import jp.cytaro.firenze.entities.TalkMessageSearchHit
import jp.cytaro.firenze.entities.TalkMessageSearchResponse
import jp.cytaro.firenze.entities.TalkRoomSearchHit
import jp.cytaro.firenze.entities.TalkRoomSearchResponse
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TalkSearchUseCase(
    private val authRepository: AuthRepository,
    private val talkRoomRepository: TalkRoomRepositoryContract
) {
    /**
     * Returns null without querying when no auth info is stored; otherwise it returns the
     * repository response, which may itself be null.
     */
    suspend fun searchTalkRoomName(query: String, page: Int): TalkRoomSearchResponse? {
        return authRepository.getAuthInfo()?.let { authInfo ->
            talkRoomRepository.searchTalkRoom(
                authInfo, query, page
            )
        }
    }

    suspend fun searchTalkMessage(query: String, page: Int): TalkMessageSearchResponse? {
        return authRepository.getAuthInfo()?.let { authInfo ->
            talkRoomRepository.searchTalkMessage(
                authInfo, query, page
            )
        }
    }

    /**
     * While the auth info is null this switches to a new MutableLiveData that is never given a
     * value, so observers receive nothing rather than an empty list.
     */
    fun getUserTalkRoomList() =
        authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { talkRoomRepository.getUserTalkRoomListLiveData(it) } ?: MutableLiveData()
        }

    fun toTalkRoomNameSearchResult(
        searchResponseLD: LiveData<Array<TalkRoomSearchResponse>>,
        talkRoomIDToUserTalkRoomFlow: Flow<Map<String, UserTalkRoom>>
    ) =
        searchResponseLD.map {
            // Concatenates the hits of all loaded pages in array order; for example, pages of 20
            // and 5 hits give one list of 25.
            it.toList().flatMap { ss -> ss.hits }
        }.asFlow().combine(
            talkRoomIDToUserTalkRoomFlow
        ) { talkRoomSearchHits: List<TalkRoomSearchHit>, talkRoomIDToUserTalkRoom: Map<String, UserTalkRoom> ->
            Timber.d {
                "TalkSearchUseCase#toTalkRoomNameSearchResult combine" +
                        " hitList.size=${talkRoomSearchHits.size}" +
                        ",talkRoomIDToUserTalkRoom.size=${talkRoomIDToUserTalkRoom.size}"
            }

            // combine emits only after both flows have produced a value, then again whenever
            // either one changes; hits whose room ID is absent from the map are dropped.
            talkRoomSearchHits.mapNotNull { hit ->
                talkRoomIDToUserTalkRoom[hit.source.id]?.let {
                    // Room-name hits have no message document ID, so null is passed and the room
                    // keeps its own latest message.
                    UserTalkRoomWithHighlighted(
                        it,
                        null,
                        hit.highlightResult.name.parsedValueList
                    )
                }
            }
        }.asLiveData()

    fun toTalkMessageSearchResult(
        searchResponseLD: LiveData<Array<TalkMessageSearchResponse>>,
        talkRoomIDToUserTalkRoomFlow: Flow<Map<String, UserTalkRoom>>
    ) =
        searchResponseLD.map {
            it.toList().flatMap { ss -> ss.hits }
        }.asFlow().combine(
            talkRoomIDToUserTalkRoomFlow
        ) { talkMessageSearchHits: List<TalkMessageSearchHit>, talkRoomIDToUserTalkRoom: Map<String, UserTalkRoom> ->
            Timber.d {
                "TalkSearchUseCase#toTalkMessageSearchResult combine" +
                        " hitList.size=${talkMessageSearchHits.size}" +
                        ",talkRoomIDToUserTalkRoom.size=${talkRoomIDToUserTalkRoom.size}"
            }

            // Each hit is matched by the ID of its room, not by the message's own ID.
            talkMessageSearchHits.mapNotNull { hit ->
                talkRoomIDToUserTalkRoom[hit.talkRoom.id]?.let {
                    // The room copy replaces latestMessage and updatedAt with the hit message so
                    // the row shows the matched text and time; content, postedBy and createdAt
                    // must be non-null or a NullPointerException is thrown.
                    UserTalkRoomWithHighlighted(
                        it.copy(
                            latestMessage = LatestMessage(
                                // show the highlighted result as text
                                hit.talkMessage.content!!,
                                MessageType.TEXT,
                                hit.talkMessage.postedBy!!,
                                OldMessageType.TEXT
                            ),
                            updatedAt = hit.talkMessage.createdAt!!
                        ),
                        hit.talkMessage.documentID,
                        hit.highlightResult.content.parsedValueList
                    )
                }

            }
        }.asLiveData()
}
