/*
 * Lists three holiday kinds, each holding a string resource ID for its label. Each kind is written
 * into a Parcel as its constant name, and the nested Creator reads that name back.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.R

enum class HolidayType(val resID: Int) : Parcelable {
    DESIRED_HOLIDAY(R.string.shift_input_desired_holiday),
    PUBLIC_HOLIDAY(R.string.shift_input_public_holiday),
    PAID_HOLIDAY(R.string.shift_input_paid_holiday);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    class Creator : Parcelable.Creator<HolidayType> {
        /**
         * Reverses writeToParcel by passing the stored name to valueOf, which throws if the name
         * matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = HolidayType.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<HolidayType>(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = Creator()
    }

}
