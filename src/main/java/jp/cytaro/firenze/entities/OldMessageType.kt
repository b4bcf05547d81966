/*
 * Maps message type strings to enum constants and parcels each constant as its ordinal.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

enum class OldMessageType(val text: String): Parcelable {
    TEXT("text"),
    STAMP("stamp"),
    PHOTO("photo"),
    UNDEFINED("undefined");
    companion object CREATOR : Parcelable.Creator<OldMessageType> {
        /**
         * An unknown string such as "video" yields UNDEFINED instead of throwing.
         */
        fun from(typeText: String) = OldMessageType.values().find{ it.text == typeText } ?: UNDEFINED
        override fun createFromParcel(parcel: Parcel): OldMessageType {
            val ordinalValue = parcel.readInt()
            // Matches by ordinal, so reordering constants changes already-parceled values; an
            // unmatched ordinal makes first throw.
            return OldMessageType.values().first { it.ordinal == ordinalValue }
        }
        override fun newArray(size: Int): Array<OldMessageType?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(ordinal) }
}
