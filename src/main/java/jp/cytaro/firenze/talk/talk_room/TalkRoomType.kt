/*
 * Kinds of talk room, each with a position number, parcelled by enum ordinal; fromPosition maps a
 * position back to its kind.
 */
package jp.cytaro.firenze.talk.talk_room

import android.os.Parcel
import android.os.Parcelable

enum class TalkRoomType(val position:Int) : Parcelable {
    TRT_GROUP(0),
    TRT_ONE_TO_ONE(1);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ordinal is written, not the position, so createFromParcel must match on ordinal;
        // here the two coincide (0 and 1).
        parcel.writeInt(this.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkRoomType> {
        fun fromPosition(position:Int):TalkRoomType{
            // first throws NoSuchElementException when no kind has the position, for example 2.
            return values().first{
                it.position == position
            }
        }
        override fun createFromParcel(parcel: Parcel): TalkRoomType {
            val ordinal = parcel.readInt()
            return values().first { ordinal == it.ordinal }
        }

        override fun newArray(size: Int): Array<TalkRoomType?> {
            return arrayOfNulls(size)
        }
    }
}
