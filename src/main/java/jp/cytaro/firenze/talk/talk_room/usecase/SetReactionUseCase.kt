/*
 * Records a reaction on one message in a talk room for the signed-in user, using the auth info's
 * company key and auth UID.
 */
package jp.cytaro.firenze.talk.talk_room.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.talk.talk_room.repository.TalkRoomRepository

class SetReactionUseCase(
    val authRepository: AuthRepository,
    val talkRoomRepository: TalkRoomRepository
){
    suspend fun execute(
        talkRoomID: String,
        talkMessageId: String,
        targetReaction: String
    ) {
        // Without auth info the call returns silently and nothing is written.
        val authInfo = authRepository.getAuthInfo() ?: return
        talkRoomRepository.setReaction(
            authInfo.companyKey,
            talkRoomID,
            talkMessageId,
            targetReaction,
            authInfo.authUID
        )
    }
}
