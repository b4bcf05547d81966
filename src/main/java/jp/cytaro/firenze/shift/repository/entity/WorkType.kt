/*
 * Lists the work types a shift can carry, each tied to a lowercase string value. The companion
 * object serves as the Parcelable creator and also maps strings and ShiftRequest variants to a
 * type, using UNDEFINED when nothing matches. Parcelling writes the ordinal rather than the
 * string, so reordering the constants changes which type an already written ordinal reads back as.
 */
package jp.cytaro.firenze.shift.repository.entity

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.shift.model.ShiftRequest

/** [ShiftEntity.workType] 種別 */
enum class WorkType(val value: String) : Parcelable {
    /** 通常の勤務シフト. */
    WORK("work"),

    /** スタッフの希望による休日. */
    DESIRED_HOLIDAY("desired_holiday"),

    /** 法に準拠した休日. */
    PUBLIC_HOLIDAY("public_holiday"),

    /** 有給休暇. */
    PAID_HOLIDAY("paid_holiday"),

    /** 未定. 該当する種別がない場合のフォールバック用. */
    UNDEFINED("undefined");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.ordinal)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WorkType> {
        /**
         * Any string that matches no constant's value returns UNDEFINED instead of throwing, for
         * example "vacation".
         */
        fun from(value: String) = values().firstOrNull { it.value == value } ?: UNDEFINED

        /**
         * シフト作成のためのデータ申請 [ShiftRequest] を [WorkType] に変換する.
         */
        fun from(shiftRequest: ShiftRequest) = when (shiftRequest) {
            is ShiftRequest.Pattern -> WORK
            is ShiftRequest.Time -> WORK
            // Pattern and Time are matched by type and both map to WORK. The remaining cases are
            // compared by equality against single instances.
            ShiftRequest.DesiredHoliday -> DESIRED_HOLIDAY
            ShiftRequest.PaidHoliday -> PAID_HOLIDAY
            ShiftRequest.PublicHoliday -> PUBLIC_HOLIDAY
            ShiftRequest.Empty -> UNDEFINED
        }

        /** Parcelable Specific. Creator<WorkType> */
        override fun createFromParcel(parcel: Parcel): WorkType {
            val workTypeNumber = parcel.readInt()
            // first throws NoSuchElementException when the ordinal read is outside the range of
            // constants, for example 7.
            return values().first { it.ordinal == workTypeNumber }
        }

        /** Parcelable Specific. Creator<WorkType> */
        override fun newArray(size: Int): Array<WorkType?> = arrayOfNulls(size)
    }
}
