/*
 * Says which of the two notice lists a page shows and travels through a Parcel as its ordinal
 * alone; from turns an ordinal or pager position back into the constant.
 */
package jp.cytaro.firenze.notice.type

import android.os.Parcel
import android.os.Parcelable

/**
 * 一覧表示する種類のタイプ
 */
enum class NoticeType : Parcelable {
    /** お知らせ（店舗からのお知らせ） */
    NOTICE,

    /** push履歴（アプリ内のお知らせ） */
    PUSH;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering the constants changes what earlier parcels
        // decode to.
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticeType> {
        override fun createFromParcel(parcel: Parcel): NoticeType {
            return from(parcel.readInt())
        }

        override fun newArray(size: Int): Array<NoticeType?> {
            return arrayOfNulls(size)
        }

        /**
         * 指定されたordinalに対応するデータを取得する。
         * @return NoticeType
         */
        fun from(ordinal: Int): NoticeType {
            // An ordinal with no constant, such as 2 or -1, makes first throw
            // NoSuchElementException.
            return NoticeType.values().first { it.ordinal == ordinal }
        }
    }
}
