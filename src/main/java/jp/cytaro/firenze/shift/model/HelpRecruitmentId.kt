/*
 * Wraps a recruitment identifier held as a Long and carries it across Android Parcels as a single
 * long value, so the read in CREATOR must mirror writeToParcel exactly.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class HelpRecruitmentId(val value: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }

    companion object CREATOR : Parcelable.Creator<HelpRecruitmentId> {
        override fun createFromParcel(parcel: Parcel): HelpRecruitmentId {
            return HelpRecruitmentId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<HelpRecruitmentId?> {
            return arrayOfNulls(size)
        }
    }
}
