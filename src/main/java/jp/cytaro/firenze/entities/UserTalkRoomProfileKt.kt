/*
 * Builds a UserTalkRoomProfile from an AuthInfo's companyKey and authUID plus the given room.
 */
package jp.cytaro.firenze.entities

import jp.cytaro.firenze.talk.talk_room.TalkRoomType

fun AuthInfo.toUserTalkRoomProfile(type: TalkRoomType, talkRoomID:String):UserTalkRoomProfile{
    return  UserTalkRoomProfile(companyKey, authUID, type ,talkRoomID)
}
