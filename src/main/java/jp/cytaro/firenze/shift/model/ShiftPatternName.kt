/*
 * Pairs a shift pattern's full name with its abbreviation and parcels them as two strings, name
 * first.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class ShiftPatternName(
    val name: String,
    val abbreviation: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(abbreviation)
    }

    companion object CREATOR : Parcelable.Creator<ShiftPatternName> {
        override fun createFromParcel(parcel: Parcel): ShiftPatternName {
            // Both strings were written non-null, and !! throws NullPointerException if a null is
            // read back.
            return ShiftPatternName(
                name = parcel.readString()!!,
                abbreviation = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShiftPatternName?> {
            return arrayOfNulls(size)
        }
    }
}
