/*
 * Suspends until the fragment's view model returns the user's talk room, possibly null.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.entities.UserTalkRoom

suspend fun TalkRoomFragment.fetchUserTalkRoom(): UserTalkRoom? = viewModel.getUserTalkRoom()
