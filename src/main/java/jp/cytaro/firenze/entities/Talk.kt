/*
 * Builds TalkMessage objects from either a Firestore DocumentSnapshot or a plain map, reading the
 * same keys in both cases. The message type comes from the newer "messageType" field when it is
 * present, and otherwise from the legacy "type" field converted through OldMessageType. A missing
 * "enabled" defaults to true, missing reactions become an empty Reactions, and isInternal is
 * always false.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.firestore.DocumentSnapshot
import jp.cytaro.firenze.ext.getTimestamp
import jp.cytaro.firenze.ext.getTimestampOrEstimate
import jp.cytaro.firenze.talk.talk_room.model.Reactions
import jp.cytaro.firenze.talk.talk_room.model.Reactions.Companion.toReactions

/**
 * Converts a MessageType to its legacy form. Any value other than the four listed falls back to
 * OldMessageType.TEXT.
 */
fun MessageType.toOldMessageType(): OldMessageType {
    return when (this) {
        MessageType.TEXT -> OldMessageType.TEXT
        MessageType.PHOTO -> OldMessageType.PHOTO
        MessageType.STAMP -> OldMessageType.STAMP
        MessageType.UNDEFINED -> OldMessageType.UNDEFINED
        else -> OldMessageType.TEXT
    }
}

private fun DocumentSnapshot.extractMessageType() :MessageType{
    val messageTypeText: String? =
            this.get("messageType") as? String
    // This cast throws if "type" is absent or is not a String, even when "messageType" is set, so
    // every document needs a string "type" field.
    val oldMessageTypeText: String =
            this.get("type") as String
    return extractMessageType(messageTypeText, oldMessageTypeText)
}

private fun Map<String,Any>.extractMessageType() :MessageType{
    val messageTypeText: String? =
            this["messageType"] as? String
    val oldMessageTypeText: String =
            this["type"] as String
    return extractMessageType(messageTypeText, oldMessageTypeText)
}
fun extractMessageType(
        messageTypeText: String?,
        oldMessageTypeText: String
): MessageType {
    // The newer field wins whenever it exists. For example, messageType "photo" with type "text"
    // resolves only through MessageType.from("photo").
    return when {
        messageTypeText != null -> MessageType.from(messageTypeText)
        else -> MessageType.toMessageType(OldMessageType.from(oldMessageTypeText))
    }
}

fun toTalkMessage(snapshot: DocumentSnapshot): TalkMessage {
    val messageType = snapshot.extractMessageType()
    return TalkMessage(
            documentID = snapshot.id,
            messageType = messageType,
            content = snapshot["content"] as? String,
            postedBy = snapshot["postedBy"] as? String,
            detail = snapshot["detail"] as? String,
            createdAt = snapshot.getTimestampOrEstimate("createdAt"),
            updatedAt = snapshot.getTimestampOrEstimate("updatedAt"),
            enabled = snapshot["enabled"] as? Boolean ?: true,
            isInternal = false,
            reactions = (snapshot["reactions"] as? Map<String, List<String>>)?.let { toReactions(it) }
                    ?: Reactions(listOf())
    )
}

fun toTalkMessage(id: String, data: Map<String, Any>): TalkMessage {
    val messageType = data.extractMessageType()
    return TalkMessage(
            documentID = id,
            messageType = messageType,
            content = data["content"] as? String,
            postedBy = data["postedBy"] as? String,
            detail = data["detail"] as? String,
            createdAt = data.getTimestamp("createdAt"),
            updatedAt = data.getTimestamp("updatedAt"),
            enabled = data["enabled"] as? Boolean ?: true,
            isInternal = false,
            reactions = (data["reactions"] as? Map<String, List<String>>)?.let { toReactions(it) }
                    ?: Reactions(listOf())
    )
}
