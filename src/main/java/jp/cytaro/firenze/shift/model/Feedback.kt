/*
 * Models shop feedback as either no feedback or a message with an id, each variant carrying its
 * own Parcelable creator. Because the interface is sealed, a when over Nothing and Message is
 * exhaustive.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

sealed interface Feedback : Parcelable {
    object Nothing : Feedback {
        override fun describeContents() = 0
        /**
         * Writes one placeholder int so the object occupies space in the Parcel; the creator reads
         * it back to keep any following fields aligned.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR : Parcelable.Creator<Nothing> = object : Parcelable.Creator<Nothing> {
            override fun createFromParcel(parcel: Parcel): Nothing {
                parcel.readInt()
                return Nothing
            }

            override fun newArray(size: Int) = arrayOfNulls<Nothing>(size)
        }
    }
    data class Message(
        val id: Long,
        val messageFromShop: String
    ) : Feedback {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order id then message must match the reads in createFromParcel.
            out.writeLong(id)
            out.writeString(messageFromShop)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: Parcel) = Message(
                    parcel.readLong(),
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Message>(size)
            }
        }
    }
}
