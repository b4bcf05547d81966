/*
 * Models an entire-shift result as either a list of table terms or an Invalid marker, and each has
 * its own parcel layout. Neither layout writes a tag naming the variant, so a reader must already
 * know which CREATOR to apply.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

sealed interface EntireShift : Parcelable {

    data class EntireShiftTableTermList(val value: List<EntireShiftTableTerm>) : EntireShift {
        val isEmpty = value.isEmpty()

        val isNotEmpty = value.isNotEmpty()

        override fun describeContents() = 0

        /**
         * Writes the count first so that createFromParcel knows how many terms to read back in
         * sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(value.size)
            value.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<EntireShiftTableTermList> {

            override fun createFromParcel(parcel: Parcel): EntireShiftTableTermList {
                return EntireShiftTableTermList(MutableList(parcel.readInt()){
                    EntireShiftTableTerm.createFromParcel(parcel)
                })
            }

            override fun newArray(size: Int): Array<EntireShiftTableTermList?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Invalid : EntireShift {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // dummy data
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Invalid> = object : Parcelable.Creator<Invalid> {

            override fun createFromParcel(parcel: Parcel): Invalid {
                // Consumes the placeholder int that writeToParcel wrote so the parcel position
                // stays in step; reading always returns the single Invalid object.
                parcel.readInt() // dummy data
                return Invalid
            }

            override fun newArray(size: Int): Array<Invalid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
