/*
 * Declares a suspending call that sets one user's reaction on a talk message.
 */
package jp.cytaro.firenze.talk.talk_room.repository

interface TalkRoomRepository {
    suspend fun setReaction(
        companyKey: String,
        talkRoomID: String,
        talkMessageId: String,
        targetReaction: String,
        userId: String
    )
}
