/*
 * Lets the status enum travel in a Parcel by writing the constant's name and reading it back
 * through valueOf.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

enum class RecruitmentStatus : Parcelable {
    Recruitment, Confirm;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RecruitmentStatus> {
        override fun createFromParcel(parcel: Parcel): RecruitmentStatus {
            // Renaming a constant makes valueOf throw on parcels written with the old name.
            return RecruitmentStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecruitmentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
