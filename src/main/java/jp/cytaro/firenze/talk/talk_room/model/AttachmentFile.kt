/*
 * Holds an attachment's original and summary file strings and parcels both in that order. It also
 * lazily parses the original into a Uri and a file name.
 */
package jp.cytaro.firenze.talk.talk_room.model

import android.os.Parcel

data class AttachmentFile(
    val originalFile: String,
    val summaryFile: String,
) : android.os.Parcelable {
    val originalUri: android.net.Uri by lazy {
        android.net.Uri.parse(originalFile)
    }
    val originalFileName: String by lazy {
        val fallback = ""
        try {
            val segments = originalUri.pathSegments
            // Takes the last path segment, then the last piece of its split. Any exception, such
            // as last() on a Uri with no path segments, yields the fallback instead.
            segments.last().split(*charArrayOf()).last()
        } catch (e: kotlin.Throwable) {
            fallback
        }
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them. A null string at either
     * position makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalFile)
        parcel.writeString(summaryFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<AttachmentFile> {
        override fun createFromParcel(parcel: Parcel): AttachmentFile {
            return AttachmentFile(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentFile?> {
            return arrayOfNulls(size)
        }
    }
}
