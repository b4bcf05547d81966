/*
 * Shows the room's name as the host activity's title.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.talk.talk_room.model.TalkRoomModel

fun TalkRoomFragment.setRoomTitle(talkRoom: TalkRoomModel) = requireActivity().setTitle(talkRoom.name)
