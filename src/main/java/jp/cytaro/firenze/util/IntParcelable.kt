/*
 * Wraps one Int as a Parcelable so it can be carried in a Bundle or Intent. writeToParcel and the
 * Parcel constructor write and read exactly one int, so the two must stay in step.
 */
package jp.cytaro.firenze.util

import android.os.Parcel
import android.os.Parcelable

data class IntParcelable(val intValue: Int) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntParcelable> {
        override fun createFromParcel(parcel: Parcel): IntParcelable {
            return IntParcelable(parcel)
        }

        override fun newArray(size: Int): Array<IntParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
