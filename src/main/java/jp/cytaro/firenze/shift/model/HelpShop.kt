/*
 * Holds a shop's numeric id and name, written to a Parcel as a long then a string and read back in
 * that order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class HelpShop(val id: Long, val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<HelpShop> {
        override fun createFromParcel(parcel: Parcel): HelpShop {
            // The name is asserted non-null on read because the field is non-nullable and is
            // always written by writeToParcel.
            return HelpShop(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HelpShop?> {
            return arrayOfNulls(size)
        }
    }
}
