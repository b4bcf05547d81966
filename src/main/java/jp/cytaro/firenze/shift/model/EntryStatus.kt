/*
 * Three-state status enum made Parcelable by writing its constant name and rebuilding it with
 * valueOf.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

enum class EntryStatus : Parcelable {
    Entry,
    HelpIn,
    HelpOut;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryStatus> = object : Parcelable.Creator<EntryStatus> {
            // valueOf throws IllegalArgumentException for a string naming no constant, and the !!
            // throws if a null string was read.
            override fun createFromParcel(parcel: Parcel) = EntryStatus.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<EntryStatus>(size)
        }
    }
}
