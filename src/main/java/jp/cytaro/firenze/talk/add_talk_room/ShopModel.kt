/*
 * Parcelable value holding a shop's id and name plus optional descriptive fields, so it can be
 * passed inside a Bundle or Intent.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.os.Parcel
import android.os.Parcelable

data class ShopModel(
    val id: String,
    val name: String,
    val managementCode: String?,
    val address: String?,
    val area: String?,
    val division: String?,
    val brand: String?): Parcelable {

    /**
     * Reads the seven strings in the same order writeToParcel writes them; id and name are
     * asserted non-null, while the others may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(managementCode)
        parcel.writeString(address)
        parcel.writeString(area)
        parcel.writeString(division)
        parcel.writeString(brand)
    }


    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopModel> {
        override fun createFromParcel(parcel: Parcel): ShopModel {
            return ShopModel(parcel)
        }

        override fun newArray(size: Int): Array<ShopModel?> {
            return arrayOfNulls(size)
        }
    }
}
