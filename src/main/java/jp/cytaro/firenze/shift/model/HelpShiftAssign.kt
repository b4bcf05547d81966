/*
 * Models one day's help-shift assignment as a closed set of cases: a working day carrying its
 * pattern, hours, rest total and optional schedules, or one of four data-free markers. Each case
 * writes itself to a Parcel and reads back through its own CREATOR, so the field order in
 * Work.writeToParcel must match createFromParcel step for step. The singleton cases write one
 * placeholder int that their creators consume, and they hand back the same object instance after a
 * round trip.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

sealed class HelpShiftAssign : Parcelable {
    data class Work(
        val shiftPattern: HelpPattern,
        val workingHours: WorkingHours,
        val totalRestTime: Long,
        val workSchedule: WorkSchedules?,
        val restSchedule: List<RestSchedule>?
    ) : HelpShiftAssign() {
        /**
         * Splits the mixed rest schedule by subtype; a null restSchedule yields empty lists for
         * both, so callers need no null check. Both are computed once at construction.
         */
        val rest = restSchedule?.filterIsInstance<RestSchedule.Rest>() ?: emptyList()
        val longRest = restSchedule?.filterIsInstance<RestSchedule.LongRest>() ?: emptyList()

        override fun describeContents() = 0

        /**
         * Write order is pattern, working hours, rest total, then the two optional fields;
         * createFromParcel reads in this same order, and any change must be made on both sides.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable records the concrete class name before the data, which is what lets
            // readParcelable rebuild the right HelpPattern type.
            parcel.writeParcelable(shiftPattern, flags)
            // WorkingHours is written inline without a class name, so the reader must call
            // WorkingHours.CREATOR directly.
            workingHours.writeToParcel(parcel, flags)
            parcel.writeLong(totalRestTime)

            // Nullable fields are prefixed with a presence flag: 0 = null, 1 = present
            if (workSchedule == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                workSchedule.writeToParcel(parcel, flags)
            }

            if (restSchedule == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Each rest entry goes through writeParcelable, which records its concrete class,
                // so Rest and LongRest entries can be told apart on read.
                parcel.writeInt(restSchedule.size)
                restSchedule.forEach { parcel.writeParcelable(it, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<Work> {
            override fun createFromParcel(parcel: Parcel): Work {
                // This class's loader is used to resolve the class name stored by writeParcelable.
                val pattern = parcel.readParcelable<HelpPattern>(Work::class.java.classLoader)!!
                val workingHours = WorkingHours.CREATOR.createFromParcel(parcel)
                val totalRestTime = parcel.readLong()

                // Any flag other than 0 counts as present, which covers the 1 written by
                // writeToParcel.
                val workSchedule = when (parcel.readInt()) {
                    0 -> null
                    else -> WorkSchedules.CREATOR.createFromParcel(parcel)
                }

                val restSchedule = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // Example: flag 1 then size 2 reads two entries; flag 1 with size 0 gives
                        // an empty, non-null list, which stays distinct from null.
                        val size = parcel.readInt()
                        val list = ArrayList<RestSchedule>(size)
                        (0 until size).forEach {
                            list.add(parcel.readParcelable<RestSchedule>(Work::class.java.classLoader)!!)
                        }
                        list
                    }
                }

                return Work(pattern, workingHours, totalRestTime, workSchedule, restSchedule)
            }

            override fun newArray(size: Int): Array<Work?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A case with no data, held as a single instance.
     */
    object PaidHoliday : HelpShiftAssign() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A placeholder int; the creator reads and discards it so reads and writes stay
            // aligned.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaidHoliday> = object : Parcelable.Creator<PaidHoliday> {
            override fun createFromParcel(parcel: Parcel): PaidHoliday {
                // Discards the placeholder and returns the object itself, so the result compares
                // by identity with the original.
                parcel.readInt()
                return PaidHoliday
            }

            override fun newArray(size: Int): Array<PaidHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    object PublicHoliday : HelpShiftAssign() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same placeholder scheme as PaidHoliday.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PublicHoliday> = object : Parcelable.Creator<PublicHoliday> {
            override fun createFromParcel(parcel: Parcel): PublicHoliday {
                parcel.readInt()
                return PublicHoliday
            }

            override fun newArray(size: Int): Array<PublicHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    object DesiredHoliday : HelpShiftAssign() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same placeholder scheme as PaidHoliday.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DesiredHoliday> = object : Parcelable.Creator<DesiredHoliday> {
            override fun createFromParcel(parcel: Parcel): DesiredHoliday {
                parcel.readInt()
                return DesiredHoliday
            }

            override fun newArray(size: Int): Array<DesiredHoliday?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Empty : HelpShiftAssign() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same placeholder scheme as PaidHoliday.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
    }
}
