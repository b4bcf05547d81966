/*
 * Pairs a position id with its name and parcels them as a long followed by a string, which are
 * read back in that order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class HelpPosition(
    val id: Long,
    val name: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HelpPosition> {
            override fun createFromParcel(parcel: Parcel) = HelpPosition(
                parcel.readLong(),
                parcel.readString()!!
            )
            // Creates an array of nullable slots of the requested size for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<HelpPosition?>(size)
        }
    }
}
