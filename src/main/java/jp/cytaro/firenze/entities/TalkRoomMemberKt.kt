/*
 * Maps a Firestore member document to TalkRoomMember, taking the document ID as the user ID.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.firestore.DocumentSnapshot
import jp.cytaro.firenze.ext.getTimestampOrEstimate

/**
 * A missing name becomes an empty string and thumbnailURL may stay null. If role, notificationable
 * or either timestamp comes back null, the !! throws.
 */
fun toTalkRoomMember(snapshot: DocumentSnapshot): TalkRoomMember {
    return TalkRoomMember(
        userID = snapshot.id,
        name = snapshot.getString("name") ?: "",
        thumbnailURL = snapshot.getString("thumbnailURL"),
        talkRoomMemberRole = TalkRoomMemberRole.from(snapshot.getString("role")!!),
        notificationable = snapshot.getBoolean("notificationable")!!,
        createdAt = snapshot.getTimestampOrEstimate("createdAt")!!,
        updatedAt = snapshot.getTimestampOrEstimate("updatedAt")!!,
    )
}
