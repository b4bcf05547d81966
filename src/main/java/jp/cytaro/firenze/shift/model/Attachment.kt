/*
 * An attachment record holding an id, a file name, a URL and an optional thumbnail URL, which can
 * be passed in a Parcel as a long followed by three strings in a fixed order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class Attachment(
        val id: Long,
        val fileName: String,
        val url: String,
        val thumbnailUrl: String?,
) : Parcelable {

    /**
     * Decides by file-name suffix alone, case-sensitively: "a.pdf" gives true and "a.PDF" gives
     * false.
     */
    fun isPdf(): Boolean {
        return fileName.endsWith(".pdf")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(fileName)
        dest.writeString(url)
        dest.writeString(thumbnailUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attachment> {
            // Reads in write order. A null fileName or url throws through !!, while thumbnailUrl
            // may come back null.
            override fun createFromParcel(parcel: Parcel): Attachment {
                return Attachment(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
