/*
 * Holds a company's shift settings and flattens them to and from an Android Parcel. The parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the eight fields
 * in the same order. CREATOR is what the platform calls to rebuild an instance.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

/**
 * シフトの基本設定
 *
 * @property id ID
 * @property companyId 企業ID
 * @property termStartMonth 期間開始の月
 * @property termStartDay 期間開始の日
 * @property beginningOfWeek 週の始まりの曜日
 * @property enablePaidHolidayFromApp アプリからの有給申請のフラグ
 * @property enablePublicHolidayFromApp アプリからの公休申請のフラグ
 * @property enableRegularlyShift 定時シフトのフラグ
 */
data class CompanyShiftSettings(
    val id: Long,
    val companyId: String,
    val termStartMonth: Int,
    val termStartDay: Int,
    val beginningOfWeek: Int,
    val enablePaidHolidayFromApp: Boolean,
    val enablePublicHolidayFromApp: Boolean,
    val enableRegularlyShift: Boolean
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the non-null assertion on
     * companyId throws if the string read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(companyId)
        writeInt(termStartMonth)
        writeInt(termStartDay)
        writeInt(beginningOfWeek)
        // Booleans travel as 1 or 0 and are read back as true for any non-zero value.
        writeInt(if (enablePaidHolidayFromApp) 1 else 0)
        writeInt(if (enablePublicHolidayFromApp) 1 else 0)
        writeInt(if (enableRegularlyShift) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CompanyShiftSettings> {
        override fun createFromParcel(parcel: Parcel): CompanyShiftSettings {
            return CompanyShiftSettings(parcel)
        }

        override fun newArray(size: Int): Array<CompanyShiftSettings?> {
            return arrayOfNulls(size)
        }
    }
}
