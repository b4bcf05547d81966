/*
 * Models what one shift cell can hold as six variants and makes each Parcelable for Android
 * Bundles and Intents. PatternAssign and TimeAssign flatten a payload, a Position and a Memo field
 * by field. The four object variants write one placeholder int and come back as the same
 * singleton. No variant writes a type tag, so a parcel must be read with the CREATOR of the exact
 * variant that wrote it.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed lets the two when expressions at the end stay exhaustive without an else branch, so
 * adding a variant stops compilation until both handle it.
 */
sealed class ShiftAssign : Parcelable {
    // 勤務パターンを設定
    data class PatternAssign(val shiftPattern: ShiftPattern, val position: Position, val memo: Memo) :
        ShiftAssign() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PatternAssign> = Creator()
        }

        override fun describeContents(): Int = 0

        /**
         * The Creator reads shiftPattern, position, then memo in this same order, so any added
         * field must be written and read at matching positions.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            shiftPattern.writeToParcel(parcel, flags)
            position.writeToParcel(parcel, flags)
            memo.writeToParcel(parcel, flags)
        }

        class Creator : Parcelable.Creator<PatternAssign> {
            override fun createFromParcel(parcel: Parcel): PatternAssign {
                return PatternAssign(
                    shiftPattern = ShiftPattern.CREATOR.createFromParcel(parcel),
                    position = Position.CREATOR.createFromParcel(parcel),
                    memo = Memo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PatternAssign?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 勤務時間を設定
    data class TimeAssign(val workingHours: WorkingHours, val position: Position, val memo: Memo) : ShiftAssign() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimeAssign> = Creator()
        }

        override fun describeContents(): Int = 0

        /**
         * Same layout as PatternAssign but with workingHours first; nothing in the bytes marks
         * this as a TimeAssign.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            workingHours.writeToParcel(parcel, flags)
            position.writeToParcel(parcel, flags)
            memo.writeToParcel(parcel, flags)
        }

        class Creator : Parcelable.Creator<TimeAssign> {
            override fun createFromParcel(parcel: Parcel): TimeAssign {
                return TimeAssign(
                    workingHours = WorkingHours.CREATOR.createFromParcel(parcel),
                    position = Position.CREATOR.createFromParcel(parcel),
                    memo = Memo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TimeAssign?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 有給休暇を設定
    object PaidHoliday : ShiftAssign() {
        @JvmField
        val CREATOR: Parcelable.Creator<PaidHoliday> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 is a placeholder whose value is never checked; createFromParcel consumes
            // exactly one int so the read position stays aligned with this write.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<PaidHoliday> {
            override fun createFromParcel(parcel: Parcel): PaidHoliday {
                parcel.readInt()
                // Returning the singleton rather than a new instance keeps the identity matches in
                // hasMeme and memoIfHave working after unparcelling.
                return PaidHoliday
            }

            override fun newArray(size: Int): Array<PaidHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 休暇希望を設定
    object DesiredHoliday : ShiftAssign() {
        @JvmField
        val CREATOR: Parcelable.Creator<DesiredHoliday> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same placeholder-int scheme as PaidHoliday.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<DesiredHoliday> {
            override fun createFromParcel(parcel: Parcel): DesiredHoliday {
                parcel.readInt()
                return DesiredHoliday
            }

            override fun newArray(size: Int): Array<DesiredHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 法定休日を設定
    object PublicHoliday : ShiftAssign() {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicHoliday> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same placeholder-int scheme as PaidHoliday.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<PublicHoliday> {
            override fun createFromParcel(parcel: Parcel): PublicHoliday {
                parcel.readInt()
                return PublicHoliday
            }

            override fun newArray(size: Int): Array<PublicHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 未設定を設定
    object Empty : ShiftAssign() {
        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same placeholder-int scheme as PaidHoliday.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The objects hold no memo and answer false, while the data variants report whatever
     * memo.hasMemo says.
     */
    fun hasMeme(): Boolean = when (this) {
        Empty, PaidHoliday, PublicHoliday, DesiredHoliday -> false
        is PatternAssign -> memo.hasMemo
        is TimeAssign -> memo.hasMemo
    }

    /**
     * Unlike hasMeme, this returns the Memo even when its hasMemo is false, so a non-null result
     * does not by itself mean there is memo content.
     */
    val memoIfHave: Memo? get() = when (this) {
        Empty, PaidHoliday, PublicHoliday, DesiredHoliday -> null
        is PatternAssign -> memo
        is TimeAssign -> memo
    }
}
