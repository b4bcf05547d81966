/*
 * Holds a status record (id, enabled flag, name and priority) and makes it Parcelable. The parcel
 * constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class Status(
        val id: String,
        val enabled: Boolean,
        val name: String,
        val priority: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The flag is written as a byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            return Status(parcel)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

}
