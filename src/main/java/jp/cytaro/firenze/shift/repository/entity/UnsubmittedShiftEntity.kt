/*
 * Holds one unsubmitted shift for a shop user on a given date: its work type, optional start and
 * end times, an optional shift pattern, a shift-request requirement ID and an optional desired
 * shift ID. When both times are set, the entity builds workDuration from them. On every
 * construction, including the one made from a Parcel, init passes workType and workDuration to
 * validateShift. The private Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order, and CREATOR gives Android access to that constructor.
 */
package jp.cytaro.firenze.shift.repository.entity

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * バリエーション
 * - 通常シフト
 * - 所定休
 * - シフト申請エントリに基づき作成したシフト
 */
data class UnsubmittedShiftEntity(
    val unsubmittedID: Long = 0L,
    val companyID: String = "", // FireStore reference path.
    val fsShopID: String, // FireStore リファレンス ID
    val fsUserID: String = "", // FireStore Field Value
    val date: LocalDate,
    val workType: WorkType, // 申請種別 work, desired_holiday, public_holiday. paid_holiday
    val startWorkTime: ExtendedLocalTime?, // ex. 09:00
    val endWorkTime: ExtendedLocalTime?, // ex. 18:00
    val shiftPattern: ShiftPatternEntity?,
    val shiftRequestRequirementID: Long,
    val desiredShiftID: Long? = null,
    val createdAt: OffsetDateTime = OffsetDateTime.MIN,
    val createdAtInstant: Instant = createdAt.toInstant(),
    val updatedAt: OffsetDateTime = OffsetDateTime.MIN,
    val updatedAtInstant: Instant = updatedAt.toInstant(),
) : Parcelable {
    /**
     * This is null unless both times are present. It is not a constructor parameter, so it is
     * never written to the Parcel and is instead rebuilt from the two times whenever an instance
     * is created.
     */
    val workDuration = if ((startWorkTime != null) && (endWorkTime != null)) {
        ExtendedDuration(
            start = startWorkTime,
            end = endWorkTime,
        )
    } else null

    /**
     * workType の値に応じて workDuration の整合性を確認
     */
    init { validateShift(workType, workDuration) }

    /**
     * Reads fields in the same order that writeToParcel writes them, so any change on one side
     * must be mirrored on the other. For shiftPattern and desiredShiftID, a leading Int of 0 means
     * null and any other value means a value follows.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(), // unsubmittedID
        parcel.readString()!!, // companyID
        parcel.readString()!!, // fsShopID
        parcel.readString()!!, // fsUserID
        parcel.readSerializable() as LocalDate, // date
        parcel.readParcelable(UnsubmittedShiftEntity::class.java.classLoader)!!, // workType
        parcel.readParcelable(UnsubmittedShiftEntity::class.java.classLoader), // startWorkTime
        parcel.readParcelable(UnsubmittedShiftEntity::class.java.classLoader), // endWorkTime
        if (parcel.readInt() == 0) null
        else ShiftPatternEntity.CREATOR.createFromParcel(parcel), // shiftPattern
        parcel.readLong(), // shiftRequestRequirementID
        if (parcel.readInt() == 0) null else parcel.readLong(), // desiredShiftID
        parcel.readSerializable() as OffsetDateTime, // createdAt
        parcel.readSerializable() as Instant, // createdAtInstant
        parcel.readSerializable() as OffsetDateTime, // updatedAt
        parcel.readSerializable() as Instant, // updatedAtInstant
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(unsubmittedID)
        parcel.writeString(companyID)
        parcel.writeString(fsShopID)
        parcel.writeString(fsUserID)
        parcel.writeSerializable(date)
        parcel.writeParcelable(workType, flags)
        parcel.writeParcelable(startWorkTime, flags)
        parcel.writeParcelable(endWorkTime, flags)
        // The pattern is written inline through its own writeToParcel after the presence flag,
        // which matches the ShiftPatternEntity.CREATOR.createFromParcel call on the read side.
        if (shiftPattern == null) {
            parcel.writeInt(0) // false
        } else {
            parcel.writeInt(1) // true
            shiftPattern.writeToParcel(parcel, flags)
        }
        parcel.writeLong(shiftRequestRequirementID)
        // A flag is needed because writeLong cannot carry null. For example, null writes only 0,
        // while 42 writes 1 and then 42.
        if (desiredShiftID == null) {
            parcel.writeInt(0) // false
        } else {
            parcel.writeInt(1) // true
            parcel.writeLong(desiredShiftID)
        }
        // Each Instant is written separately from its OffsetDateTime. An Instant passed explicitly
        // with a different value than its default therefore survives the round trip unchanged.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(createdAtInstant)
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(updatedAtInstant)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsubmittedShiftEntity> = object : Parcelable.Creator<UnsubmittedShiftEntity> {
            override fun createFromParcel(parcel: Parcel): UnsubmittedShiftEntity = UnsubmittedShiftEntity(parcel)

            override fun newArray(size: Int): Array<UnsubmittedShiftEntity?> = arrayOfNulls(size)
        }
    }
}
