/*
 * Stores and restores per-room message drafts through UserInputDAO, keyed by company key, user ID
 * and talk room ID. The talk room ViewModel calls restoreText when a room opens and storeText when
 * the screen pauses.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.dao.UserInputDAO
import jp.cytaro.firenze.entities.TalkRoomInput

/**
 * Keeps the text typed into a talk room's message input but not sent yet (Room user_input.db), one
 * draft per company, user and talk room, so it comes back when the room is opened again.
 */
class UserInputUseCase(private val userInputDAO: UserInputDAO) {

    /**
     * The stored draft, or null when there is none.
     */
    suspend fun restoreText(companyKey: String, authUID: String, talkRoomID: String): String? {
        // takeIf makes a stored empty string return null, just like a missing row.
        return userInputDAO.getTalkRoomInput(
            companyKey = companyKey,
            talkRoomID = talkRoomID,
            userID = authUID
        )?.userInput?.takeIf { it.isNotEmpty() }
    }

    /**
     * Stores [restoredText] as the draft, replacing any earlier one. Empty text deletes the draft.
     */
    suspend fun storeText(companyKey: String, authUID: String, talkRoomID: String, restoredText: String) {
        // The same three key fields identify the row for both delete and upsert.
        val input = TalkRoomInput(
            companyKey = companyKey,
            talkRoomID = talkRoomID,
            userID = authUID,
            userInput = restoredText
        )
        // An empty input removes the row instead of storing a blank draft.
        if (restoredText.isEmpty()) {
            userInputDAO.delete(input)
        } else {
            userInputDAO.upsert(input)
        }
    }
}
