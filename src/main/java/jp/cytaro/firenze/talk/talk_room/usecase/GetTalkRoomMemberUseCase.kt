/*
 * Builds a live list of authors for one talk room's members. Each member ID is resolved to a user.
 * The system and shop accounts become fixed entries, current members get a freshly fetched
 * profile, and former members get a name made by the caller's function. Every lookup is keyed by
 * the company key of the current auth info.
 */
package jp.cytaro.firenze.talk.talk_room.usecase

import com.github.ajalt.timberkt.Timber
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.GetMode
import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.talk.talk_room.model.UNKNOWN
import jp.cytaro.firenze.talk.talk_room.model.toAuthor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetTalkRoomMemberUseCase(
    private val userRepository: UserRepositoryContract,
    private val authRepository: AuthRepository,
    private val talkRoomMemberRepository: TalkRoomMemberRepository
) {
    fun execute(
        talkRoomID: String,
        shop: String?,
        removeUserNameCreateFunction: (String?) -> String
    ): Flow<List<Author>> {
        // Null auth info is filtered out, so nothing is emitted while signed out. transformLatest
        // cancels an unfinished lookup when new auth info arrives, so only the latest company's
        // list is emitted.
        return authRepository.getAuthInfoFlow().filterNotNull().transformLatest { authInfo ->
            emitAll(flow {
                // TalkRoomのメンバーIDを取得し、userRepositoryからユーザーを引っ張ってくる
                val actualUsers = talkRoomMemberRepository.getUserIDToIsOwner(
                    authInfo.companyKey,
                    talkRoomID
                )?.mapNotNull {
                    // Members whose user record is not found here are dropped from the list rather
                    // than becoming UNKNOWN.
                    val user = userRepository.getByUserID(authInfo.companyKey, it.key)
                    if (user != null) user to it.value else null
                }?.map { person ->
                    // ユーザーが取得できなかった場合はUNKNOWNとして扱う
                    val author: Author? = if (person.first.documentID == "system") {
                        Author("system", "", "")
                    } else {
                        // トークルームのメンバーか確認
                        val isTalkRoomMember =
                            talkRoomMemberRepository.getTalkRoomMemberUserIDList(
                                authInfo.companyKey,
                                talkRoomID
                            )?.toSet()?.contains(person.first.documentID) ?: false
                        Timber.d { "isTalkRoomMember:${isTalkRoomMember}" }

                        // A user missing from the room's member ID list, or any user when that
                        // list is null, falls to the deleted-user branch. The shop account's name
                        // comes from the shop argument: "Ginza" gives "Ginza管理者" and null gives
                        // "管理者", with no avatar.
                        if (person.first.documentID == "shop") {
                            // 店舗管理者ユーザーの場合
                            Author(
                                "shop",
                                shop?.let { "${it}管理者" } ?: "管理者",
                                null
                            )
                        } else if (isTalkRoomMember) {
                            // 所属ユーザーの場合
                            userRepository.getByUserID(
                                authInfo.companyKey,
                                person.first.documentID,
                                getMode = GetMode.FRESH_CACHE_THEN_SERVER
                            )?.toAuthor()
                        } else {
                            // 削除済ユーザーの場合
                            val deletedUser =
                                userRepository.getByUserID(
                                    authInfo.companyKey,
                                    person.first.documentID,
                                    getMode = GetMode.FRESH_CACHE_THEN_SERVER
                                )
                            // A former member keeps their avatar. Their display name, possibly
                            // null, is passed through removeUserNameCreateFunction.
                            if (deletedUser != null) {
                                Timber.d { "[talkRoom] deleted User = $deletedUser" }
                                Author(
                                    deletedUser.documentID,
                                    removeUserNameCreateFunction(deletedUser.displayName),
                                    deletedUser.avatarURL
                                )
                            } else null
                        }
                    }
                    // Null here means the fresh lookup failed, so the entry shows as UNKNOWN and
                    // the list keeps one entry per found user.
                    author ?: UNKNOWN
                } ?: listOf()
                // One list is emitted per auth info. If the member map is null, an empty list is
                // emitted.
                emit(actualUsers)
            })
        }
    }
}
