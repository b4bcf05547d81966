/*
 * Lists message kinds by their stored text and parcels them by ordinal. from maps stored text to
 * an entry, and toMessageType maps OldMessageType values. toString returns the text, so
 * from(x.toString()) gives x back.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

enum class MessageType(val text: String) : Parcelable {
    TEXT("text"),
    STAMP("stamp"),
    PHOTO("photo"),
    PDF("pdf"),
    MOVIE("movie"),
    UNDEFINED("undefined");

    companion object CREATOR : Parcelable.Creator<MessageType> {

        override fun createFromParcel(parcel: Parcel): MessageType {
            // The writer and the reader must share the same entry order, and an unknown ordinal
            // throws NoSuchElementException.
            val ordinal = parcel.readInt()
            return values().first { it.ordinal == ordinal }
        }

        override fun newArray(size: Int): Array<MessageType?> = arrayOfNulls(size)

        fun from(messageTypeText: String): MessageType {
            // Unknown text, including text in a different letter case, falls back to UNDEFINED.
            return values().find { it.text == messageTypeText } ?: UNDEFINED
        }

        /**
         * Firestore 上の ``messages`` コレクションのフィールド ``type`` の内容を `MessageType` に変換します。
         */
        fun toMessageType(oldMessageType: OldMessageType): MessageType {
            // This when must be exhaustive, so a new OldMessageType entry will not compile until
            // it is mapped here.
            return when (oldMessageType) {
                OldMessageType.TEXT -> MessageType.TEXT
                OldMessageType.PHOTO -> MessageType.PHOTO
                OldMessageType.STAMP -> MessageType.STAMP
                OldMessageType.UNDEFINED -> MessageType.UNDEFINED
            }
        }

    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.ordinal)
    }

    override fun toString(): String = text
}
