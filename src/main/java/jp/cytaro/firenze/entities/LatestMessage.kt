/*
 * Holds the preview of a chat's newest message, built from the nested latestMessage map and passed
 * between Android components as a Parcelable. A parcel stores no field names, so writeToParcel and
 * the Parcel constructor must keep the same field order. Both toLatestMessage overloads use one
 * mapping: content, postedBy and type are required strings, and messageType is optional.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentSnapshot

data class LatestMessage(
    val content: String,
    val messageType: MessageType?,
    val postedBy: String,
    val type: OldMessageType
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, and the !! makes a null content, postedBy or
     * type fail here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readParcelable(MessageType::class.java.classLoader),
        source.readString()!!,
        source.readParcelable(OldMessageType::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        writeParcel.apply {
            writeString(content)
            writeParcelable(messageType, flags)
            writeString(postedBy)
            writeParcelable(type, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LatestMessage> {
        override fun createFromParcel(source: Parcel): LatestMessage = LatestMessage(source)
        override fun newArray(size: Int): Array<LatestMessage?> = arrayOfNulls(size)
    }
}

fun toLatestMessage(documentSnapshot: DocumentSnapshot): LatestMessage? {
    // Returns null when latestMessage is absent or not a map. Inside it, a missing or non-string
    // content, postedBy or type throws. A missing messageType stays null, while unknown text
    // becomes UNDEFINED.
    return (documentSnapshot.get("latestMessage") as? Map<String, Any>)?.let {
        val content = it["content"] as String
        val messageType = (it["messageType"] as? String)?.let { type -> MessageType.from(type) }
        val postedBy = it["postedBy"] as String
        val type = OldMessageType.from(it["type"] as String)
        LatestMessage(
            content = content,
            messageType = messageType,
            postedBy = postedBy,
            type = type
        )
    }
}

fun toLatestMessage(data: Map<String, Any?>): LatestMessage? {
    // Uses the same mapping as the snapshot overload for data already read into a map, so any
    // change must be made to both.
    return (data["latestMessage"] as? Map<String, Any>)?.let {
        val content = it["content"] as String
        val messageType = (it["messageType"] as? String)?.let { type -> MessageType.from(type) }
        val postedBy = it["postedBy"] as String
        val type = OldMessageType.from(it["type"] as String)
        LatestMessage(
            content = content,
            messageType = messageType,
            postedBy = postedBy,
            type = type
        )
    }
}
