/*
 * Starts the member list screen from the host activity, bundling room ID, user ID and owner flag
 * into one argument.
 */
package jp.cytaro.firenze.talk.talk_room

import jp.cytaro.firenze.TalkMemberListActivity
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListArgument

fun TalkRoomFragment.openTalkMemberList(talkRoomID: String, authUID: String, isOwner: Boolean) =
        TalkMemberListActivity.startActivity(requireActivity(), TalkMemberListArgument(talkRoomID, authUID, isOwner))
