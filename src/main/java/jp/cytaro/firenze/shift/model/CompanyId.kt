/*
 * Wraps a company identifier string as a Parcelable. It writes the single string and reads it
 * back, and a null string in the parcel throws through !!.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class CompanyId(val value: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyId> {
            override fun createFromParcel(parcel: Parcel): CompanyId {
                return CompanyId(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CompanyId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
