/*
 * Represents a help entry as either absent or a full entry that combines status, feedback and
 * shift assignment. Entry flattens its enum to the constant name and nests the two Parcelable
 * members, so its creator must read the same four values in the same order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

sealed interface HelpEntry : Parcelable {
    object NotEntry : HelpEntry {
        override fun describeContents() = 0
        /**
         * This placeholder int is consumed by the creator below, which keeps writes and reads
         * paired.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NotEntry> = object : Parcelable.Creator<NotEntry> {
            override fun createFromParcel(parcel: Parcel): NotEntry {
                parcel.readInt()
                return NotEntry
            }

            override fun newArray(size: Int) = arrayOfNulls<NotEntry>(size)
        }
    }
    data class Entry(
        val id: Long,
        val helpEntryStatus: HelpEntryStatus,
        val feedback: Feedback,
        val helpShiftAssign: HelpShiftAssign
    ) : HelpEntry {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(helpEntryStatus.name)
            // writeParcelable records the concrete class along with the data, so the reader can
            // rebuild Feedback.Nothing or Feedback.Message without knowing which one was written.
            out.writeParcelable(feedback, flags)
            out.writeParcelable(helpShiftAssign, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Entry> {
                override fun createFromParcel(parcel: Parcel) = Entry(
                    parcel.readLong(),
                    HelpEntryStatus.valueOf(parcel.readString()!!),
                    parcel.readParcelable(Entry::class.java.classLoader)!!,
                    parcel.readParcelable(Entry::class.java.classLoader)!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Entry>(size)
            }
        }
    }
}
