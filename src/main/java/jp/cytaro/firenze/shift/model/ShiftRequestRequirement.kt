/*
 * Models a shop's rules for accepting shift requests as either a defined requirement or none, and
 * checks requests against those rules; every type here can be written to and read from an Android
 * Parcel. Define holds the acceptance dates, the request period, the allowed daily time window and
 * the time unit, and derives a Term and an ExtendedDuration from them at construction. Both
 * isMatchAutoShiftRequest overloads use these derived values. One overload returns a yes/no for a
 * single request, and the other returns a MatchResult for each day of a ShiftWeek that names the
 * check that failed. In each type, writeToParcel and createFromParcel must handle the same fields
 * in the same order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.ShiftRequestRequirementStatus
import jp.cytaro.firenze.entities.Term
import jp.cytaro.firenze.entities.TimeUnitType
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Sealed, so every when over it needs only the Define and NotDefine branches, and adding a
 * subclass makes those whens fail to compile until they handle it.
 */
sealed class ShiftRequestRequirement: Parcelable {


    /**
     * The *Byte Instant fields default to the matching OffsetDateTime converted with toInstant(),
     * but the parcel reader passes them explicitly, so a restored object keeps the stored Instants
     * instead of recomputing them.
     */
    data class Define(
        val shiftRequestRequirementID: Long,
        val companyID: String,

        val shopID: Long,
        val fsShopID: FirebaseShopId,
        val status: ShiftRequestRequirementStatus, //公開、保存のステータス
        val startAcceptDate: LocalDate, //リクエスト受付開始日
        val preferredDeadlineDate: LocalDate, //リクエスト受付締切日(推奨)
        val deadlineDate: LocalDate, //リクエスト受付締切日(強制)

        val startDate: LocalDate, //リクエスト開始日
        val endDate: LocalDate, //リクエスト終了日
        val startTime: ExtendedLocalTime, //リクエスト開始時刻
        val endTime: ExtendedLocalTime, //リクエスト終了時刻
        val timeUnitType: TimeUnitType, //リクエスト単位

        val useShiftPattern: Boolean = false, //リクエスト用シフトパターンの使用有無

        val createdAt: OffsetDateTime,
        val createdAtByte: Instant = createdAt.toInstant(),
        val updatedAt: OffsetDateTime,
        val updatedAtByte: Instant = updatedAt.toInstant(),
        val deletedAt: OffsetDateTime?,
        val deletedAtByte: Instant? = deletedAt?.toInstant(),
        val receivedAt: OffsetDateTime,
        val receivedAtByte: Instant = receivedAt.toInstant(),
    ): ShiftRequestRequirement() {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy
         * parameters; copy() builds it again from the new startDate and endDate.
         */
        val shiftTerm: Term = Term(startDate, endDate)
        /**
         * Built once from startTime and endTime; both matching methods call its includes() to test
         * a request's working hours.
         */
        val shiftDuration: ExtendedDuration = ExtendedDuration(startTime, endTime)

        /**
         * Compares the two as integers, and a request passes when its value is at least this
         * requirement's. For example, intValue 2 accepts mostCoarseTimeUnitType 2 or 3 but rejects
         * 1.
         */
        fun isIncludeTimeUnit(workingHours: WorkingHours): Boolean {
            return workingHours.mostCoarseTimeUnitType >= timeUnitType.intValue
        }

        /**
         * The companion is named CREATOR, which gives Define the static CREATOR field that
         * Android's Parcel reads. Every read below must follow the order used in writeToParcel.
         */
        companion object CREATOR :Parcelable.Creator<Define> {
            override fun createFromParcel(source: Parcel) =
                Define(
                shiftRequestRequirementID = source.readLong(),
                companyID = source.readString()!!,
                shopID = source.readLong(),
                fsShopID = FirebaseShopId.CREATOR.createFromParcel(source),
                status = ShiftRequestRequirementStatus.valueOf(source.readString()!!),
                startAcceptDate = source.readSerializable()!! as LocalDate,
                preferredDeadlineDate = source.readSerializable()!! as LocalDate,
                deadlineDate = source.readSerializable()!! as LocalDate,
                startDate = source.readSerializable()!! as LocalDate,
                endDate = source.readSerializable()!! as LocalDate,
                startTime = source.readParcelable<ExtendedLocalTime>(Define::class.java.classLoader)!!,
                endTime = source.readParcelable<ExtendedLocalTime>(Define::class.java.classLoader)!!,
                timeUnitType = source.readParcelable<TimeUnitType>(Define::class.java.classLoader)!!,
                useShiftPattern = source.readInt() != 0,
                createdAt = source.readSerializable()!! as OffsetDateTime,
                createdAtByte = source.readSerializable()!! as Instant,
                updatedAt = source.readSerializable()!! as OffsetDateTime,
                updatedAtByte = source.readSerializable()!! as Instant,
                deletedAt = source.readSerializable() as OffsetDateTime?,
                deletedAtByte = source.readSerializable() as Instant?,
                receivedAt = source.readSerializable()!! as OffsetDateTime,
                receivedAtByte = source.readSerializable()!! as Instant,


            )
            override fun newArray(size: Int): Array<Define?> = arrayOfNulls(size)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(shiftRequestRequirementID)
            dest.writeString(companyID)
            dest.writeLong(shopID)
            // Written with its own writeToParcel and no class-name header, so createFromParcel
            // must read it with FirebaseShopId.CREATOR directly, not with readParcelable.
            fsShopID.writeToParcel(dest, flags)
            // Stores the enum name, not its ordinal, so reordering the enum constants does not
            // change how stored values decode.
            dest.writeString(status.name)
            dest.writeSerializable(startAcceptDate)
            dest.writeSerializable(preferredDeadlineDate)
            dest.writeSerializable(deadlineDate)
            dest.writeSerializable(startDate)
            dest.writeSerializable(endDate)
            dest.writeParcelable(startTime, flags)
            dest.writeParcelable(endTime, flags)
            dest.writeParcelable(timeUnitType, flags)
            // Parcel has no boolean write here, so the value is encoded as 1 or 0.
            dest.writeInt((if (useShiftPattern) 1 else 0))
            dest.writeSerializable(createdAt)
            dest.writeSerializable(createdAtByte)
            dest.writeSerializable(updatedAt)
            dest.writeSerializable(updatedAtByte)
            dest.writeSerializable(deletedAt)
            dest.writeSerializable(deletedAtByte)
            dest.writeSerializable(receivedAt)
            dest.writeSerializable(receivedAtByte)
        }
    }

    /**
     * A singleton for the case where the shop has no requirement; it matches no request.
     */
    object NotDefine: ShiftRequestRequirement() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotDefine> {
            // Reads and discards the int written below so the parcel position stays aligned, then
            // returns the same singleton instance.
            override fun createFromParcel(source: Parcel) = NotDefine.apply { source.readInt() }
            override fun newArray(size: Int): Array<NotDefine?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This int carries no meaning of its own; it exists so the write and the read of
            // NotDefine each handle one value.
            dest.writeInt(1)
        }
    }

    //自動作成シフト状況
    sealed class MatchResult(open val dayOfWeek: ShiftDayOfWeek): Parcelable {
        /**
         * Produced for every day of a week when the requirement is NotDefine.
         */
        data class NotDefine(override val dayOfWeek: ShiftDayOfWeek): MatchResult(dayOfWeek) {
            companion object CREATOR :Parcelable.Creator<NotDefine> {
                override fun createFromParcel(source: Parcel) = NotDefine(
                    dayOfWeek = ShiftDayOfWeek.CREATOR.createFromParcel(source),
                )
                override fun newArray(size: Int): Array<NotDefine?> = arrayOfNulls(size)
            }
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Only the day is stored, written inline, so the creator reads it back with
                // ShiftDayOfWeek.CREATOR.
                dayOfWeek.writeToParcel(dest, flags)
            }
        }


        data class Match(override val dayOfWeek: ShiftDayOfWeek): MatchResult(dayOfWeek) {
            companion object CREATOR :Parcelable.Creator<Match> {
                override fun createFromParcel(source: Parcel) = Match(
                    dayOfWeek = ShiftDayOfWeek.CREATOR.createFromParcel(source),
                )
                override fun newArray(size: Int): Array<Match?> = arrayOfNulls(size)
            }
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dayOfWeek.writeToParcel(dest, flags)
            }
        }

        /**
         * Each error variant keeps the day it was reported for, and the two mismatch variants also
         * keep the requirement value the request failed against.
         */
        sealed class MatchError(override val dayOfWeek: ShiftDayOfWeek): MatchResult(dayOfWeek) {
            /**
             * shiftDuration is the requirement's allowed window, not the request's hours.
             */
            data class NotMatchDuration(override val dayOfWeek: ShiftDayOfWeek, val shiftDuration: ExtendedDuration): MatchError(dayOfWeek) {
                companion object CREATOR : Parcelable.Creator<NotMatchDuration> {
                    override fun createFromParcel(source: Parcel) = NotMatchDuration(
                        dayOfWeek = ShiftDayOfWeek.CREATOR.createFromParcel(source),
                        shiftDuration = source.readParcelable<ExtendedDuration>(NotMatchDuration::class.java.classLoader)!!,
                    )

                    override fun newArray(size: Int): Array<NotMatchDuration?> = arrayOfNulls(size)
                }
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dayOfWeek.writeToParcel(dest, flags)
                    dest.writeParcelable(shiftDuration, flags)
                }
            }

            /**
             * timeUnitType is the requirement's unit, which the request's mostCoarseTimeUnitType
             * fell below.
             */
            data class NotMatchTimeUnit(override val dayOfWeek: ShiftDayOfWeek, val timeUnitType: TimeUnitType): MatchError(dayOfWeek) {
                companion object CREATOR : Parcelable.Creator<NotMatchTimeUnit> {
                    override fun createFromParcel(source: Parcel) = NotMatchTimeUnit(
                        dayOfWeek = ShiftDayOfWeek.CREATOR.createFromParcel(source),
                        timeUnitType = source.readParcelable<TimeUnitType>(NotMatchTimeUnit::class.java.classLoader)!!,
                    )

                    override fun newArray(size: Int): Array<NotMatchTimeUnit?> = arrayOfNulls(size)
                }
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dayOfWeek.writeToParcel(dest, flags)
                    dest.writeParcelable(timeUnitType, flags)
                }
            }

            /**
             * Reported when a Pattern request arrives while useShiftPattern is false.
             */
            data class NotAvailableShiftPattern(override val dayOfWeek: ShiftDayOfWeek): MatchError(dayOfWeek) {
                companion object CREATOR : Parcelable.Creator<NotAvailableShiftPattern> {
                    override fun createFromParcel(source: Parcel) = NotAvailableShiftPattern(
                        dayOfWeek = ShiftDayOfWeek.CREATOR.createFromParcel(source),
                    )

                    override fun newArray(size: Int): Array<NotAvailableShiftPattern?> = arrayOfNulls(size)
                }
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dayOfWeek.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * Returns a plain true or false; the ShiftWeek overload below gives the reason when a check
     * fails.
     */
    fun isMatchAutoShiftRequest(shiftRequest: ShiftRequest): Boolean {
        // Holiday and empty requests always pass, a Time request must pass both the time-unit
        // check and the duration check, and a Pattern request depends only on useShiftPattern.
        return when(this) {
            is Define -> when (shiftRequest) {
                is ShiftRequest.DesiredHoliday,
                is ShiftRequest.PaidHoliday,
                is ShiftRequest.PublicHoliday,
                is ShiftRequest.Empty -> true
                is ShiftRequest.Time ->
                    isIncludeTimeUnit(shiftRequest.workingHours)
                            && shiftDuration.includes(shiftRequest.workingHours.duration)
                is ShiftRequest.Pattern -> useShiftPattern
            }

            // With no requirement defined, every request is rejected, including holidays.
            NotDefine -> false
        }
    }

    /**
     * Maps each day in shiftDayOfWeekList to one result, so the returned list has the same length
     * and order as the week's days.
     */
    fun isMatchAutoShiftRequest(shiftWeek: ShiftWeek): List<MatchResult> {
        return shiftWeek.shiftDayOfWeekList.map { shiftDayOfWeek ->
            when(this) {
                is Define -> when (shiftDayOfWeek.shiftRequest) {
                    is ShiftRequest.DesiredHoliday,
                    is ShiftRequest.PaidHoliday,
                    is ShiftRequest.PublicHoliday,
                    is ShiftRequest.Empty -> MatchResult.Match(shiftDayOfWeek)
                    is ShiftRequest.Time -> {
                        // The time unit is checked before the duration, so a request that fails
                        // both is reported only as NotMatchTimeUnit.
                        if (!isIncludeTimeUnit(shiftDayOfWeek.shiftRequest.workingHours)) MatchResult.MatchError.NotMatchTimeUnit(shiftDayOfWeek, timeUnitType)
                        else if (!shiftDuration.includes(shiftDayOfWeek.shiftRequest.workingHours.duration)) MatchResult.MatchError.NotMatchDuration(shiftDayOfWeek, shiftDuration)
                        else MatchResult.Match(shiftDayOfWeek)
                    }
                    is ShiftRequest.Pattern -> {
                        // Mirrors the single-request overload: a Pattern request passes only when
                        // useShiftPattern is true.
                        if (!useShiftPattern) MatchResult.MatchError.NotAvailableShiftPattern(shiftDayOfWeek)
                        else MatchResult.Match(shiftDayOfWeek)
                    }
                }

                // Unlike the single-request overload, which returns false, this reports NotDefine
                // so the caller can tell "no requirement" apart from a failed check.
                NotDefine -> MatchResult.NotDefine(shiftDayOfWeek)
            }
        }
    }
}
