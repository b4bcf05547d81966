/*
 * Suspends until the fragment's view model returns the talk room, possibly null.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.talk.talk_room.model.TalkRoomModel

suspend fun TalkRoomFragment.fetchTalkRoom(): TalkRoomModel? = viewModel.getTalkRoom()
