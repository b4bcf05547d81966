/*
 * Wraps a nullable talk room id string as a Parcelable that writes only that string; writeString
 * and readString carry null, so an absent id round-trips as null.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class TalkRoomId (
    val value: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TalkRoomId> {
        override fun createFromParcel(parcel: Parcel): TalkRoomId {
            val value = parcel.readString()
            return TalkRoomId(value)
        }

        override fun newArray(size: Int): Array<TalkRoomId?> = arrayOfNulls(size)
    }
}
