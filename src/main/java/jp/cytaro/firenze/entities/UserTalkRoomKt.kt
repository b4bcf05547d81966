/*
 * Turns a stored talk-room record into a UserTalkRoom, either from a Firestore DocumentSnapshot or
 * from a plain field map with a separate id. Both paths read the same field names and apply the
 * same fallbacks: unreadCount defaults to 0, hasUnread falls back to unreadCount above zero, and
 * optional fields become null when their key is absent. The caller supplies logoURL, which is
 * passed through unchanged.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

import java.util.Locale

import jp.cytaro.firenze.ext.getInt
import jp.cytaro.firenze.ext.getTimestamp
import jp.cytaro.firenze.ext.getTimestampOrEstimate

fun DocumentSnapshot.toUserTalkRoom(logoURL: String?) : UserTalkRoom{
    // Firestore stores integers as Long, so the value is cast to Long and then narrowed to Int; a
    // missing field counts as 0.
    val unreadCount : Int =
        if(contains("unreadCount")) {
            (get("unreadCount") as Long).toInt()
        } else 0

    // createdAt and updatedAt are asserted non-null, and name and memberCount are cast without any
    // fallback, so a document lacking any of them fails here instead of producing a partial room.
    return UserTalkRoom(
        id = this.id,
        name = this["name"] as String,
        shopID = this["shopID"] as String?,
        memberCount = (this["memberCount"] as Long).toInt(),
        latestMessageTime = getTimestampOrEstimate("latestMessageTime"),
        latestMessage = toLatestMessage(this),
        unreadCount = unreadCount,
        minimumLoadingTime = if(contains("minimumLoadingTime")) getTimestampOrEstimate("minimumLoadingTime") else null,
        lastReadMessageTime = if(contains("lastReadMessageTime")) getTimestampOrEstimate("lastReadMessageTime") else null,
        hasUnread = if(contains("hasUnread")) this["hasUnread"] as Boolean else unreadCount > 0,
        helpTalkRoomInfo = if(contains("helpTalkRoomInfo")) {
            // feedback_status is upper-cased with Locale.ROOT before the enum lookup, so
            // "not_done" maps to NOT_DONE; an absent or non-string value gives NOT_DONE, while an
            // unknown string makes valueOf throw. recruitmentShopId is accepted either as a String
            // or as a Long turned into its decimal text.
            @Suppress("UNCHECKED_CAST") val data = this["helpTalkRoomInfo"] as Map<String, Any?>
            HelpTalkRoomInfo(
                helpRecruitmentId = data["helpRecruitmentId"] as Long,
                recruitmentShopId = data["recruitmentShopId"] as? String ?: (data["recruitmentShopId"] as Long).toString(),
                feedbackStatus = (data["feedback_status"] as? String)?.uppercase(Locale.ROOT)?.run(FeedbackStatus::valueOf) ?: FeedbackStatus.NOT_DONE,
            )
        } else null,
        archived = this["archived"] as Boolean?,
        createdAt = getTimestampOrEstimate("createdAt")!!,
        updatedAt = getTimestampOrEstimate("updatedAt")!!,
        notificationable = this["notificationable"] as Boolean?,
        permissions =  @Suppress("UNCHECKED_CAST") this["permissions"] as Map<String, Boolean>?,
        logoURL = logoURL
    )

}

/**
 * Unlike the snapshot version, a missing memberCount becomes 0 here, and recruitmentShopId must
 * already be a String.
 */
fun Map<String, Any?>.toUserTalkRoom(id:String, logoURL: String?) : UserTalkRoom{
    val unreadCount = getInt("unreadCount") ?: 0
    return UserTalkRoom(
        id = id,
        name = this["name"] as String,
        shopID = this["shopID"] as String?,
        memberCount = getInt("memberCount") ?: 0,
        latestMessageTime = getTimestamp("latestMessageTime"),
        latestMessage = toLatestMessage(this),
        unreadCount = unreadCount,
        minimumLoadingTime = if(containsKey("minimumLoadingTime")) getTimestamp("minimumLoadingTime") else null,
        lastReadMessageTime = if(containsKey("lastReadMessageTime")) getTimestamp("lastReadMessageTime") else null,
        hasUnread = if(containsKey("hasUnread")) this["hasUnread"] as Boolean else unreadCount > 0,
        helpTalkRoomInfo = if(containsKey("helpTalkRoomInfo")) {
            @Suppress("UNCHECKED_CAST") val data = this["helpTalkRoomInfo"] as Map<String, Any?>
            HelpTalkRoomInfo(
                helpRecruitmentId = data["helpRecruitmentId"] as Long,
                recruitmentShopId = data["recruitmentShopId"] as String,
                feedbackStatus = (data["feedback_status"] as? String)?.uppercase(Locale.ROOT)?.run( FeedbackStatus::valueOf) ?: FeedbackStatus.NOT_DONE,
            )
        } else null,
        archived = this["archived"] as Boolean?,
        createdAt = getTimestamp("createdAt")!!,
        updatedAt = getTimestamp("updatedAt")!!,
        notificationable = this["notificationable"] as Boolean?,
        permissions =  @Suppress("UNCHECKED_CAST") this["permissions"] as Map<String, Boolean>?,
        logoURL = logoURL
    )
}
