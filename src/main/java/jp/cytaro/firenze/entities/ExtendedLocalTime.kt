/*
 * Models a clock time whose hour may reach 99, so times past midnight such as 25:30 stay on one
 * scale. Values order field by field, add through total seconds, format as zero-padded text and
 * parcel as three ints in hour, minute, second order. Every path that builds one goes through the
 * range checks in init.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalTime

data class ExtendedLocalTime(
    val hour: Int,
    val minute: Int = 0,
    val second: Int = 0
) : Comparable<ExtendedLocalTime>, Parcelable {
    init {
        // The hour range is 0..99 rather than 0..23, and any violation throws
        // IllegalStateException.
        check(hour in 0..99)
        check(minute in 0..59)
        check(second in 0..59)
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun toString(): String = "%02d:%02d:%02d".format(hour, minute, second)

    fun getText(withSecond: Boolean): String = if (withSecond) toString() else "%02d:%02d".format(hour, minute)

    override fun compareTo(other: ExtendedLocalTime): Int {
        return when {
            this.hour != other.hour -> this.hour.compareTo(other.hour)
            this.minute != other.minute -> this.minute.compareTo(other.minute)
            else -> this.second.compareTo(other.second)
        }
    }

    operator fun plus(other: ExtendedLocalTime): ExtendedLocalTime {
        val seconds = this.toSeconds() + other.toSeconds()
        // The hour is capped at 99 so the sum stays valid, e.g. 90:00:00 + 20:30:15 is 397815
        // seconds, giving 99:30:15 instead of 110:30:15.
        return ExtendedLocalTime(
            (seconds / 3600).coerceAtMost(99).toInt(),
            (seconds % 3600 / 60).toInt(),
            (seconds % 60).toInt()
        )
    }

    /**
     * Int arithmetic suffices because the largest value, 99:59:59, is 359999.
     */
    fun toSeconds(): Long = (hour * 3600 + minute * 60 + second).toLong()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(second)
    }

    override fun describeContents(): Int {
        return 0
    }

    val hourMinute: String get() = "%02d:%02d".format(hour, minute)

    /**
     * Seconds are ignored. A minute of 30 gives TUT_30MIN, and a minute off the five-minute grid,
     * such as 7, throws IllegalStateException.
     */
    val maxCoarseTimeUnitType: TimeUnitType get() = when (minute) {
        0 -> TimeUnitType.TUT_1HOUR
        15, 45 -> TimeUnitType.TUT_15MIN
        30 -> TimeUnitType.TUT_30MIN
        5, 10, 20, 25, 35, 40, 50, 55 -> TimeUnitType.TUT_5MIN
        else -> error("minute=$minute")
    }

    companion object CREATOR : Parcelable.Creator<ExtendedLocalTime> {
        val MIN = ExtendedLocalTime(0, 0, 0)

        override fun createFromParcel(parcel: Parcel): ExtendedLocalTime {
            return ExtendedLocalTime(parcel)
        }

        override fun newArray(size: Int): Array<ExtendedLocalTime?> {
            return arrayOfNulls(size)
        }

        fun from(text: String): ExtendedLocalTime? {
            val tokens = text.split(':')
            // A wrong field count throws here rather than returning null, while non-numeric or
            // out-of-range fields yield null, e.g. "24:60:00".
            check(tokens.size == 3)
            return runCatching {
                val (hour, minute, second) = tokens.map { it.toInt() }
                ExtendedLocalTime(hour, minute, second)
            }.getOrNull()
        }

        /**
         * The current local time is truncated to whole seconds, and its hour is at most 23.
         */
        fun now(): ExtendedLocalTime = LocalTime.now().let { ExtendedLocalTime(it.hour, it.minute, it.second) }
    }
}
