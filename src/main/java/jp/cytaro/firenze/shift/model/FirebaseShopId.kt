/*
 * Wraps a shop id string in its own type and parcels it as that single string, which the creator
 * reads back, throwing on null.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class FirebaseShopId(
    val value: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirebaseShopId> {
            override fun createFromParcel(parcel: Parcel) = FirebaseShopId(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FirebaseShopId>(size)
        }
    }
}
