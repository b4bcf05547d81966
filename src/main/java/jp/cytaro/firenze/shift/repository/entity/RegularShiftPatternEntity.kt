/*
 * Lets a shift pattern travel through an Android Parcel: writeToParcel writes the fields in a
 * fixed order and Creator reads them back in that order to rebuild it.
 */
package jp.cytaro.firenze.shift.repository.entity

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ExtendedLocalTime

data class RegularShiftPatternEntity(
    val id: Long,
    val name: String,
    val abbreviation: String,
    val startWorkTime: ExtendedLocalTime,
    val endWorkTime: ExtendedLocalTime
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(abbreviation)
        // Both times are written as nested Parcelables, so ExtendedLocalTime implements
        // Parcelable.
        dest.writeParcelable(startWorkTime, flags)
        dest.writeParcelable(endWorkTime, flags)
    }

    class Creator : Parcelable.Creator<RegularShiftPatternEntity> {
        /**
         * Reads mirror writeToParcel's order; the !! asserts throw if a string or time comes back
         * null.
         */
        override fun createFromParcel(source: Parcel) =
            RegularShiftPatternEntity(
                id = source.readLong(),
                name = source.readString()!!,
                abbreviation = source.readString()!!,
                startWorkTime = source.readParcelable(RegularShiftPatternEntity::class.java.classLoader)!!,
                endWorkTime = source.readParcelable(RegularShiftPatternEntity::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<RegularShiftPatternEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RegularShiftPatternEntity> = Creator()
    }
}
