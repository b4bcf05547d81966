/*
 * Represents a span between two ExtendedLocalTime bounds that can travel in an Android Parcel.
 * Construction rejects a start later than the end. The parcel form writes start and then end, and
 * the Parcel constructor reads them back in that order.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class ExtendedDuration(val start: ExtendedLocalTime, val end: ExtendedLocalTime) : Parcelable {
    init {
        // check throws IllegalStateException when start is after end, while equal bounds give a
        // zero-length span.
        check(start <= end)
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ExtendedLocalTime::class.java.classLoader)!!,
        parcel.readParcelable(ExtendedLocalTime::class.java.classLoader)!!
    )

    /**
     * For example, 09:00:00 to 25:30:00 gives 59400.
     */
    val seconds: Long get() = end.toSeconds() - start.toSeconds()

    /**
     * Containment is inclusive, so a span includes itself.
     */
    fun includes(d: ExtendedDuration): Boolean = start <= d.start && d.end <= end

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(start, flags)
        parcel.writeParcelable(end, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtendedDuration> {
        override fun createFromParcel(parcel: Parcel): ExtendedDuration {
            return ExtendedDuration(parcel)
        }

        override fun newArray(size: Int): Array<ExtendedDuration?> {
            return arrayOfNulls(size)
        }
    }
}
