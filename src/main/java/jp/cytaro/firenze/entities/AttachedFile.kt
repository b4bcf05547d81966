/*
 * Describes a file by path, name and MIME type, and makes it Parcelable so it can pass between
 * Android components.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class AttachedFile(
    val path: String,
    val name: String,
    val mimeType: String,
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; a null string throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttachedFile> {
        override fun createFromParcel(parcel: Parcel): AttachedFile = AttachedFile(parcel)

        override fun newArray(size: Int): Array<AttachedFile?> = arrayOfNulls(size)
    }
}
