/*
 * Wraps comment text, parcels it as a single string, and checks its length against MAX_LENGTH.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class Comment(val value: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    /**
     * Computed once at construction from the string's length in UTF-16 units: 100 is valid and 101
     * is not.
     */
    val isValid: Boolean = value.length <= MAX_LENGTH

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                return Comment(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }

        const val MAX_LENGTH: Int = 100

        /**
         * The empty comment is always valid.
         */
        fun empty(): Comment {
            return Comment("")
        }
    }
}
