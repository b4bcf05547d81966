/*
 * Ties a day of the week to a shop and a shift request and makes the three Parcelable. isSetting
 * is derived from whether the request is ShiftRequest.Empty.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.DayOfWeek
import kotlinx.parcelize.parcelableCreator

/**
 * 勤務曜日
 */
data class ShiftDayOfWeek(val shopId: ShopId, val value: DayOfWeek, val shiftRequest: ShiftRequest) : Parcelable {

    // 勤務設定有無
    val isSetting: Boolean = this.shiftRequest !is ShiftRequest.Empty

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftDayOfWeek> = Creator()
    }

    /**
     * isSetting is not written because the constructor recomputes it on read. The day is stored by
     * enum name, and writeParcelable records the request's class so readParcelable can rebuild the
     * right ShiftRequest subtype.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shopId.writeToParcel(parcel, flags)
        parcel.writeString(value.name)
        parcel.writeParcelable(shiftRequest, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ShiftDayOfWeek> {
        /**
         * Reads in write order; each !! throws if the day name or the request comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ShiftDayOfWeek =
            ShiftDayOfWeek(
                shopId = parcelableCreator<ShopId>().createFromParcel(parcel),
                value = DayOfWeek.valueOf(parcel.readString()!!),
                shiftRequest = parcel.readParcelable(ShiftDayOfWeek::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<ShiftDayOfWeek?> = arrayOfNulls(size)
    }
}
