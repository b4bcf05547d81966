/*
 * Lists shift time input errors, made Parcelable by writing each constant's name and reading it
 * back with valueOf.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import android.os.Parcel
import android.os.Parcelable

enum class ShiftInputErrorType : Parcelable {
    // 開始時刻＞終了時刻
    ET_START_GT_END,

    // 開始時刻＝終了時刻
    ET_START_EQ_END,

    // 開始時刻、終了時刻がシフト提出期間外
    ET_NOT_IN_SHIFT_DURATION;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name, not the ordinal, is written, so declaration order does not affect the value
        // read back.
        out.writeString(this.name)
    }

    class Creator : Parcelable.Creator<ShiftInputErrorType> {
        override fun createFromParcel(parcel: Parcel): ShiftInputErrorType {
            // A null string fails the !! check, and an unknown name makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShiftInputErrorType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftInputErrorType> = Creator()
    }
}
