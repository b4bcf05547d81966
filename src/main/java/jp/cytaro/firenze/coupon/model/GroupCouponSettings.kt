/*
 * Carries two group coupon flags and makes them Parcelable by hand, writing each boolean as an
 * int.
 */
package jp.cytaro.firenze.coupon.model

import android.os.Parcel
import android.os.Parcelable

data class GroupCouponSettings(
    val notifyEnabled: Boolean,
    val showAbove: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: notifyEnabled first, then
        // showAbove.
        dest.writeInt(if (notifyEnabled) 1 else 0)
        dest.writeInt(if (showAbove) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupCouponSettings> =
            object : Parcelable.Creator<GroupCouponSettings> {
                override fun createFromParcel(source: Parcel): GroupCouponSettings {
                    // Any nonzero int reads as true, so the 1 and 0 written above come back as
                    // true and false.
                    return GroupCouponSettings(
                        notifyEnabled = source.readInt() != 0,
                        showAbove = source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<GroupCouponSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
