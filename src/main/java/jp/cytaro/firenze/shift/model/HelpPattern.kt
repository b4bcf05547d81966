/*
 * Describes a help shift pattern as either a concrete pattern with id, name and abbreviation or no
 * shift at all. Both variants are Parcelable, so a HelpPattern can be nested with writeParcelable
 * and rebuilt by the matching creator.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

sealed interface HelpPattern : Parcelable {
    data class ShiftPattern(
        val id: Long,
        val name: String,
        val abbreviation: String
    ) : HelpPattern {
        override fun describeContents() = 0

        /**
         * The write order id, name, abbreviation must match the three reads in createFromParcel,
         * whose !! throws on a null string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(name)
            out.writeString(abbreviation)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ShiftPattern> {
                override fun createFromParcel(parcel: Parcel) = ShiftPattern(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<ShiftPattern>(size)
            }
        }
    }
    object NoShift : HelpPattern {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int so NoShift occupies space in the Parcel; its creator reads
            // it back.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NoShift> = object : Parcelable.Creator<NoShift> {
            override fun createFromParcel(parcel: Parcel): NoShift {
                parcel.readInt()
                return NoShift
            }

            override fun newArray(size: Int) = arrayOfNulls<NoShift>(size)
        }
    }
}
