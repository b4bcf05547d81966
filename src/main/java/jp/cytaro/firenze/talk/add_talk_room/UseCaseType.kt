/*
 * Lists the two member-selection modes and makes the value Parcelable by writing it as its
 * ordinal.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.os.Parcel
import android.os.Parcelable

enum class UseCaseType() : Parcelable {
    TALK_ROOM_CREATE,
    TALK_ROOM_MEMBER_ADD
    ;

    /**
     * Reads nothing from the parcel; decoding happens in CREATOR.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UseCaseType> {
        override fun createFromParcel(parcel: Parcel): UseCaseType {
            // Indexes values() by the stored ordinal, so reordering the constants changes what
            // earlier parcels decode to.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<UseCaseType?> {
            return arrayOfNulls(size)
        }
    }

}
