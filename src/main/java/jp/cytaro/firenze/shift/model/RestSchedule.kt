package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.ExtendedLocalTime

/**
 * A sealed interface representing rest schedules.
 */
sealed interface RestSchedule : Parcelable {

    /**
     * A data class representing a long rest schedule.
     *
     * @property id The identifier of the rest schedule.
     * @property startTime The start time of the rest schedule in [ExtendedLocalTime] format.
     * @property endTime The end time of the rest schedule in [ExtendedLocalTime] format.
     */
    data class LongRest(
        val id: Long,
        val startTime: ExtendedLocalTime,
        val endTime: ExtendedLocalTime
    ) : RestSchedule {

        /**
         * Describes the contents of this LongRest schedule.
         *
         * @return 0
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the data of this LongRest schedule to a parcel.
         *
         * @param out The Parcel to write to.
         * @param flags Additional flags about how the object should be written.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write order is id, startTime, endTime; createFromParcel depends on it, so the
            // two must change together.
            out.writeLong(id)
            // writeParcelable stores the class name, so the reader can rebuild ExtendedLocalTime
            // from the name alone.
            out.writeParcelable(startTime, flags)
            out.writeParcelable(endTime, flags)
        }

        /**
         * A CREATOR object for LongRest class required for Parcelable interface.
         */
        companion object CREATOR : Parcelable.Creator<LongRest> {
            /**
             * Named arguments are evaluated in the order written, which keeps the reads aligned
             * with id, startTime, endTime.
             */
            override fun createFromParcel(parcel: Parcel): LongRest = LongRest(
                id = parcel.readLong(),
                startTime = parcel.readParcelable(LongRest::class.java.classLoader)!!,
                endTime = parcel.readParcelable(LongRest::class.java.classLoader)!!
            )

            /**
             * Array elements start as null, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<LongRest?> = arrayOfNulls(size)
        }
    }

    /**
     * A data class representing a rest schedule.
     *
     * @property id The identifier of the rest schedule.
     * @property startTime The start time of the rest schedule in [ExtendedLocalTime] format.
     * @property endTime The end time of the rest schedule in [ExtendedLocalTime] format.
     */
    data class Rest(
        val id: Long,
        val startTime: ExtendedLocalTime,
        val endTime: ExtendedLocalTime
    ) : RestSchedule {

        /**
         * Describes the contents of this Rest schedule.
         *
         * @return 0
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the data of this Rest schedule to a parcel.
         *
         * @param out The Parcel to write to.
         * @param flags Additional flags about how the object should be written.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same layout as LongRest; the class name written by the enclosing writeParcelable is
            // what tells the two apart on reading.
            out.writeLong(id)
            out.writeParcelable(startTime, flags)
            out.writeParcelable(endTime, flags)
        }

        /**
         * A CREATOR object for Rest class required for Parcelable interface.
         */
        companion object CREATOR : Parcelable.Creator<Rest> {
            /**
             * The !! turns a null time in the parcel into a NullPointerException instead of a Rest
             * holding null.
             */
            override fun createFromParcel(parcel: Parcel): Rest = Rest(
                id = parcel.readLong(),
                startTime = parcel.readParcelable(Rest::class.java.classLoader)!!,
                endTime = parcel.readParcelable(Rest::class.java.classLoader)!!
            )

            /**
             * Array elements start as null, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<Rest?> = arrayOfNulls(size)
        }
    }
}
