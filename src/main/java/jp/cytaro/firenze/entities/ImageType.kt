/*
 * Names the kind of image to show, either an ID photo or a QR code, and is parcelled by ordinal.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

enum class ImageType: Parcelable {
    ID_PHOTO,
    QR_CODE;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageType> {
        override fun createFromParcel(parcel: Parcel): ImageType {
            val readInt = parcel.readInt()
            // Maps the stored ordinal back to its constant. An unknown int makes first throw
            // NoSuchElementException.
            return values().first { it.ordinal == readInt }
        }

        override fun newArray(size: Int): Array<ImageType?> {
            return arrayOfNulls(size)
        }
    }
}
