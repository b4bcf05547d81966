/*
 * Lists the two kinds of talk search, whose ordinals also serve as tab and page positions. Each
 * kind crosses a Parcel as its ordinal int.
 */
package jp.cytaro.firenze.talksearch

import android.os.Parcel
import android.os.Parcelable

enum class TalkSearchType : Parcelable {
    /** トークルーム名検索。 */
    TST_TALK_ROOM_NAME,

    /** トーク本文検索。 */
    TST_TALK_MESSAGE;

    companion object CREATOR : Parcelable.Creator<TalkSearchType> {
        override fun createFromParcel(parcel: Parcel): TalkSearchType {
            return from(parcel.readInt())
        }

        /**
         * Throws NoSuchElementException when no constant has the given ordinal, e.g. from(2).
         */
        fun from(ordinal: Int) = values().first { ordinal == it.ordinal }

        override fun newArray(size: Int): Array<TalkSearchType?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Storing only the ordinal means reordering constants changes both parcel contents and tab
        // order.
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }
}
