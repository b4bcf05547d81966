/*
 * Wraps an optional memo string for passing through a Parcel and reports whether it has usable
 * text.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class Memo(val value: String?) : Parcelable {
    /**
     * True only for a non-null, non-empty string; an empty memo and a null memo both count as
     * absent.
     */
    val hasMemo: Boolean = value != null && value.isNotEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<Memo> {
        override fun createFromParcel(parcel: Parcel): Memo {
            return Memo(parcel.readString())
        }

        override fun newArray(size: Int): Array<Memo?> {
            return arrayOfNulls(size)
        }
    }
}
