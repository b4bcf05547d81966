/*
 * Maps backend message types to app display types, and each entry pairs a MessageType with an
 * OldMessageType. from picks an entry from a MessageType and an optional detail. The Parcelable
 * code carries an entry across a Parcel as its ordinal.
 */
package jp.cytaro.firenze.talk.talk_room.model

import android.os.Parcel
import jp.cytaro.firenze.entities.MessageType
import jp.cytaro.firenze.entities.OldMessageType

enum class AppMessageType(
    val messageType: MessageType,
    val oldMessageType: OldMessageType,
) : android.os.Parcelable {

    TEXT(MessageType.TEXT, OldMessageType.TEXT),
    SINGLE_IMAGE(MessageType.PHOTO, OldMessageType.PHOTO),
    MULTIPLE_IMAGE(MessageType.PHOTO, OldMessageType.TEXT),
    MOVIE(MessageType.MOVIE, OldMessageType.TEXT),
    STAMP(MessageType.STAMP, OldMessageType.STAMP),
    PDF(MessageType.PDF, OldMessageType.TEXT),
    UNREAD(MessageType.TEXT, OldMessageType.TEXT),
    UNDEFINED(MessageType.UNDEFINED, OldMessageType.UNDEFINED),
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<AppMessageType> {
        override fun createFromParcel(parcel: Parcel): AppMessageType {
            val ordinal = parcel.readInt()
            // Reads back the ordinal written by writeToParcel, so reordering the entries changes
            // what stored parcels decode to. An ordinal with no matching entry throws
            // NoSuchElementException.
            return values().first { it.ordinal == ordinal }
        }

        override fun newArray(size: Int): Array<AppMessageType?> {
            return arrayOfNulls(size)
        }

        // PHOTO は detail の要素数で単数・複数画像を判別する
        fun from(messageType: MessageType, detail: String?): AppMessageType {
            if (messageType == MessageType.PHOTO) {
                if (detail != null) {
                    // A detail that splits into exactly one element gives SINGLE_IMAGE, and any
                    // other count gives MULTIPLE_IMAGE.
                    return when (detail.split(*charArrayOf()).size) {
                        1 -> SINGLE_IMAGE
                        else -> MULTIPLE_IMAGE
                    }
                } else {
                    return UNDEFINED
                }
            } else {
                // The first match in declaration order wins, so MessageType.TEXT yields TEXT
                // rather than UNREAD. A type with no match falls back to UNDEFINED.
                return entries.firstOrNull { it.messageType == messageType } ?: UNDEFINED
            }
        }
    }
}
