/*
 * Wraps an optional position name for passing through a Parcel as one nullable string.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class Position(val name: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a missing name survives the round
        // trip.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            return Position(parcel.readString())
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }
}
