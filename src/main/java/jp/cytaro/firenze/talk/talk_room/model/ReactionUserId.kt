/*
 * Wraps a user id string as a Parcelable, so Reaction can write its user list one element at a
 * time.
 */
package jp.cytaro.firenze.talk.talk_room.model

import android.os.Parcelable

data class ReactionUserId(val value: String) : android.os.Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReactionUserId> {
        override fun createFromParcel(parcel: android.os.Parcel): ReactionUserId {
            // The !! throws if the parcel holds a null string at this position.
            return ReactionUserId(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<ReactionUserId?> {
            return arrayOfNulls(size)
        }
    }
}
