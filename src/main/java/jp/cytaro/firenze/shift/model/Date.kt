/*
 * Wraps a LocalDate with derived calendar helpers and parcels it by writing the LocalDate as a
 * single Serializable value. year and dayOfWeek are computed once, when the instance is built.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

data class Date(val value: LocalDate) : Parcelable {
    val year = value.year
    val dayOfWeek: DayOfWeek = value.dayOfWeek

    val isSunday: Boolean
        get() = (dayOfWeek == DayOfWeek.SUNDAY)

    val isSaturday: Boolean
        get() = (dayOfWeek == DayOfWeek.SATURDAY)

    val dateFormat: String
        get() = value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    val dateJapanFormat: String
        get() = value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    /**
     * Shifts by diffMonth months, then replaces the day with 1. For example, diffMonth = -1 from
     * any day gives day 1 of the previous month, and any clamping of the day by plusMonths is
     * discarded.
     */
    fun getFirstDay(diffMonth: Int = 0): Date = value.plusMonths(diffMonth.toLong())
        .let { LocalDate.of(it.year, it.monthValue, 1) }.let { Date(it) }

    fun getNextDay(): Date = value.plusDays(1).let { Date(it) }

    /**
     * True when year, month and day all match.
     */
    infix fun equal(from: Date): Boolean {
        return this.value.year == from.value.year &&
                this.value.month == from.value.month &&
                this.value.dayOfMonth == from.value.dayOfMonth
    }

    /**
     * True only once the local date of now is strictly after this date, so the date itself still
     * counts as not over.
     */
    fun isOver(now: Today): Boolean = now.offsetDateTime.toLocalDate().isAfter(value)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(value as Serializable)
    }

    companion object {
        fun getToday(): Date = LocalDate.now().let { Date(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<Date> = object : Parcelable.Creator<Date> {
            override fun createFromParcel(parcel: Parcel): Date {
                return Date(parcel.readSerializable() as LocalDate)
            }

            override fun newArray(size: Int): Array<Date?> {
                return arrayOfNulls(size)
            }
        }
    }
}
