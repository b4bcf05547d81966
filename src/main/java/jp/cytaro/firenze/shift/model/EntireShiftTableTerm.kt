/*
 * Represents a term bounded by a start date and an end date, parcelled as two Dates back to back.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class EntireShiftTableTerm(
    val startDate: Date,
    val endDate: Date
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        startDate.writeToParcel(parcel, flags)
        endDate.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<EntireShiftTableTerm> {

        /**
         * Arguments are evaluated left to right, so the first Date read becomes startDate, which
         * matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): EntireShiftTableTerm {
            return EntireShiftTableTerm(
                Date.CREATOR.createFromParcel(parcel),
                Date.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EntireShiftTableTerm?> {
            return arrayOfNulls(size)
        }
    }
}
