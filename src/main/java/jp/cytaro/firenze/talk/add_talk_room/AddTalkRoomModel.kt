/*
 * Parcelable row model for a person who can be checked when adding a talk room, holding names,
 * thumbnail, shops and the status for each shop. The secondary Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together, and CREATOR hands
 * Parcel reading to that constructor. Because checked and _isEnable are constructor properties,
 * they take part in equals and hashCode.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.Status
import jp.cytaro.firenze.ui.ChildItemModel

data class AddTalkRoomModel(
    val id: String,
    val displayName: String,
    val firstName: String?,
    val lastName: String?,
    val thumbnailURL: String?,

    var checked: Boolean,
    val myself: Boolean,

    /** ユーザの所属する店舗は1つとは限らない */
    val shopIDList: List<String>,

    /** ユーザの店舗と雇用状態のマップ
     * 優先度が一番高い = priority が一番小さい Status が代表となる */
    val shopIDToStatus: Map<String, Status>,

    var _isEnable: Boolean = true): ChildItemModel {

    /**
     * The shop map is read as a count followed by that many shopID/Status pairs, mirroring
     * writeToParcel; a count of 0 yields an empty map.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createStringArrayList()!!,
        (0 until parcel.readInt()).map {
            val shopID = parcel.readString()!!
            val status = parcel.readParcelable<Status>(Status::class.java.classLoader)!!
            shopID to status
        }.toMap()
            .toMutableMap(),
        parcel.readByte() != 0.toByte()) {
    }

    /**
     * Picks the Status with the smallest priority across all shops, so priorities 3 and 1 give the
     * one with 1. The result is null when the map is empty, and on a tie the first Status in map
     * iteration order wins.
     */
    val representativeStatus: Status? get() {
        return shopIDToStatus.values.minByOrNull { it.priority }
    }

    /**
     * Sets whether the item is enabled to the given argument.
     */
    override fun setEnable(enable: Boolean) {
        this._isEnable = enable
    }

    override fun isEnable(): Boolean {
        return this._isEnable
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(thumbnailURL)
        // Each Boolean travels as one byte, 1 for true, and is read back as true for any non-zero
        // byte.
        parcel.writeByte(if (checked) 1 else 0)
        parcel.writeByte(if (myself) 1 else 0)
        parcel.writeStringList(shopIDList)
        parcel.writeInt(shopIDToStatus.size)
        shopIDToStatus.forEach { (shopID, status) ->
            parcel.writeString(shopID)
            parcel.writeParcelable(status, 0)
        }
        parcel.writeByte(if (_isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddTalkRoomModel> {
        override fun createFromParcel(parcel: Parcel): AddTalkRoomModel {
            return AddTalkRoomModel(parcel)
        }

        override fun newArray(size: Int): Array<AddTalkRoomModel?> {
            return arrayOfNulls(size)
        }
    }
}
