/*
 * Converts a Firestore DocumentSnapshot into a OneToOneUserTalkRoom. Plain fields are read and
 * cast directly, and timestamps go through getTimestampOrEstimate. The talkRoomMemberAsset map is
 * passed to toTalkRoomMemberAsset, which builds one member per entry with
 * toOneToOneUserTalkRoomMember.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

import jp.cytaro.firenze.ext.getTimestampOrEstimate

/**
 * The casts run inside runCatching, so a missing or wrongly typed lastName, firstName or enabled
 * yields null instead of throwing. thumbnailURL may be absent or non-string and becomes null.
 */
fun toOneToOneUserTalkRoomMember(map: Map<String, Any?>, userID: String): OneToOneTalkRoomMember? {
    return runCatching {
        val lastName = map["lastName"] as String
        val firstName = map["firstName"] as String
        val thumbnailURL = map["thumbnailURL"] as? String
        val enabled = map["enabled"] as Boolean
        OneToOneTalkRoomMember(
            userID = userID,
            lastName = lastName,
            firstName = firstName,
            thumbnailURL = thumbnailURL,
            enabled = enabled
        )
    }.getOrNull()
}

fun toOneToOneUserTalkRoom(snapshot: DocumentSnapshot): OneToOneUserTalkRoom {
    // Firestore returns integers as Long, and a missing field counts as 0. For example, 3 gives
    // unreadCount 3 and hasUnread true, while an absent field gives 0 and false.
    val unreadCount = if (snapshot.contains("unreadCount")) snapshot.get("unreadCount") as Long else 0L
    return OneToOneUserTalkRoom(
        id = snapshot.id,
        latestMessage = toLatestMessage(snapshot),
        latestMessageTime = snapshot.getTimestampOrEstimate("latestMessageTime"),
        talkRoomMemberAsset = toTalkRoomMemberAsset(snapshot.get("talkRoomMemberAsset") as? Map<String, Any>),
        visible = snapshot.get("visible") as Boolean,
        blocked = snapshot.get("blocked") as Boolean,
        notificationable = snapshot.get("notificationable") as Boolean,
        unreadCount = unreadCount.toInt(),
        hasUnread = (unreadCount.toInt() > 0),
        lastReadMessageTime = snapshot.getTimestampOrEstimate("lastReadMessageTime")!!,
        createdAt = snapshot.getTimestampOrEstimate("createdAt")!!,
        updatedAt = snapshot.getTimestampOrEstimate("updatedAt")!!
    )
}

/**
 * Each map key is used as the member's userID, and its value holds that member's fields.
 */
private fun toTalkRoomMemberAsset(map: Map<String, Any?>?): List<OneToOneTalkRoomMember> {
    // 変換できないメンバーは除く
    return map?.mapNotNull { (key, value) ->
        toOneToOneUserTalkRoomMember(value as Map<String, Any?>, key)
    } ?: emptyList()
}
