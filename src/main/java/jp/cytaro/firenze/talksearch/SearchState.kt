/*
 * Lists the stages a search passes through. Each stage crosses a Parcel as its ordinal int and is
 * read back by finding the constant with that ordinal.
 */
package jp.cytaro.firenze.talksearch

import android.os.Parcel
import android.os.Parcelable

enum class SearchState : Parcelable {
    /** 検索が一度も実施されていない。 */
    NEVER_SEARCHED,

    /** 検索実行中。 */
    SEARCHING,

    /** 検索が実施され、当てはまるものが1つ以上検出された。 */
    SEARCH_COMPLETED_HIT_ANY,

    /** 検索が実施され、当てはまるものが1つも検出されなかった。 */
    SEARCH_COMPLETED_NO_HIT,

    /** 検索が実施され、何らかの失敗が発生したため、結果が不明。 */
    SEARCH_COMPLETED_FAILURE;

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is stored, so reordering or inserting constants changes what an earlier
        // parcel reads back as.
        parcel.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<SearchState> {
        override fun createFromParcel(parcel: Parcel): SearchState {
            val value = parcel.readInt()
            // An int that matches no ordinal makes first throw NoSuchElementException.
            return values().first { it.ordinal == value }
        }

        override fun newArray(size: Int): Array<SearchState?> = arrayOfNulls(size)
    }
}
