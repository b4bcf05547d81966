package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

sealed interface RestInputType : Parcelable {

    /**
     * Represents a list of rest schedules.
     *
     * @property restSchedules The list of rest schedules.
     * @constructor Creates an instance of [Schedules] with the specified [restSchedules].
     */
    data class Schedules(private val restSchedules: List<RestSchedule>) : RestInputType {

        /**
         * Returns the list of rest schedules, filtered to include only [RestSchedule.Rest] instances.
         */
        val rest: List<RestSchedule.Rest> = restSchedules.filterIsInstance<RestSchedule.Rest>()

        /**
         * Returns the list of long rest schedules, filtered to include only [RestSchedule.LongRest] instances.
         */
        val longRest: List<RestSchedule.LongRest> = restSchedules.filterIsInstance<RestSchedule.LongRest>()

        override fun describeContents() = 0

        /**
         * Writes this [Schedules] object to the provided [out] parcel.
         * The [flags] parameter indicates the flags that are used to write
         * this object to the parcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so createFromParcel knows how many entries to read; with no
            // schedules only the count 0 is written.
            out.writeInt(restSchedules.size)
            // Each entry is written with its class name through writeParcelable, which lets Rest
            // and LongRest come back as their own types in the original order.
            restSchedules.forEach { schedule ->
                out.writeParcelable(schedule, flags)
            }
        }

        /**
         * Companion object of the [Schedules] class, which implements
         * the [Parcelable.Creator] interface to allow creation of instances
         * from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Schedules> {

            /**
             * Creates a new [Schedules] object from the given [parcel].
             */
            override fun createFromParcel(parcel: Parcel): Schedules {
                // Reads must mirror writeToParcel exactly: the count, then that many parcelables.
                val size = parcel.readInt()
                // Elements are nullable because readParcelable can return null; nothing here
                // checks for null before the cast.
                val restSchedules = ArrayList<RestSchedule?>(size)
                repeat(size) {
                    // Uses this class's loader to find the concrete RestSchedule class named in
                    // the parcel; both subtypes are in the same package.
                    restSchedules.add(parcel.readParcelable(Schedules::class.java.classLoader))
                }
                // The cast only changes the static type, so a null element would pass through into
                // rest or longRest unchecked.
                @Suppress("UNCHECKED_CAST")
                return Schedules(restSchedules as List<RestSchedule>)
            }

            /**
             * Returns a new array of [Schedules] objects with the specified size.
             */
            override fun newArray(size: Int): Array<Schedules?> = arrayOfNulls(size)
        }
    }

    /**
     * Represents rest input given as a total time.
     *
     * @property minute The total time, in minutes.
     * @property restSchedules The list of [RestSchedule] objects in this object.
     */
    data class TotalTime(val minute: Long, private val restSchedules: List<RestSchedule>) : RestInputType {

        /**
         * The list of long rest schedules ([RestSchedule.LongRest]) filtered from the [restSchedules].
         */
        val longRest: List<RestSchedule.LongRest> = restSchedules.filterIsInstance<RestSchedule.LongRest>()

        /**
         * Returns a description of the contents of the [TotalTime] object.
         *
         * @return The description of the [TotalTime] object.
         */
        override fun describeContents() = 0

        /**
         * Writes the [TotalTime] object to the provided [Parcel] object.
         *
         * @param out The [Parcel] to write to.
         * @param flags Additional flags about how the object should be written.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Field order is minute, count, then schedules, and createFromParcel reads them back
            // in that order; changing either side alone shifts every later read.
            out.writeLong(minute)
            out.writeInt(restSchedules.size)
            restSchedules.forEach { schedule ->
                out.writeParcelable(schedule, flags)
            }
        }

        /**
         * A [Parcelable.Creator] for creating instances of [TotalTime] objects from [Parcel] objects.
         */
        companion object CREATOR : Parcelable.Creator<TotalTime> {
            /**
             * Constructs a new [TotalTime] object from a [Parcel] object.
             *
             * @param parcel The [Parcel] object to read from.
             * @return A new [TotalTime] object.
             */
            override fun createFromParcel(parcel: Parcel): TotalTime {
                // minute is read before the count because it was written first.
                val minute = parcel.readLong()
                val size = parcel.readInt()
                val restSchedules = ArrayList<RestSchedule?>(size)
                repeat(size) {
                    // Rest entries are kept here even though only longRest is exposed, so a round
                    // trip through a parcel preserves the full list.
                    restSchedules.add(parcel.readParcelable(TotalTime::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                return TotalTime(minute, restSchedules as List<RestSchedule>)
            }

            /**
             * Creates a new array of [TotalTime] objects.
             *
             * @param size The size of the array to create.
             * @return A new array of [TotalTime] objects.
             */
            override fun newArray(size: Int): Array<TotalTime?> = arrayOfNulls(size)
        }
    }
}
