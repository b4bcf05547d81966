/*
 * Wraps an AttachedFile in an Event with its consumed flag, and makes the pair Parcelable so the
 * flag survives being saved and restored.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.util.Event

class AttachedFileEvent(attachedFile: AttachedFile, consumed: Boolean) :
    Event<AttachedFile>(attachedFile, consumed),
    Parcelable {

    /**
     * Reads the nested file first and then one byte, where any nonzero value means consumed; this
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<AttachedFile>(AttachedFile::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(content, flags)
        parcel.writeByte(if (consumed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttachedFileEvent> {
        override fun createFromParcel(parcel: Parcel): AttachedFileEvent = AttachedFileEvent(parcel)

        override fun newArray(size: Int): Array<AttachedFileEvent?> = arrayOfNulls(size)
    }
}
