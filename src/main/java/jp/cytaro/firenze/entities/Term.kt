/*
 * An inclusive date range whose constructor throws via check when start is after end, so every
 * range built here, whether by union or by extension, passes that check. It can be parceled and
 * mapped to JSON under the keys start and end.
 */
package jp.cytaro.firenze.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

@Parcelize
data class Term(
        @Json(name = "start") val start: LocalDate,
        @Json(name = "end") val end: LocalDate
) : Parcelable {

    init {
        check(start <= end)
    }

    operator fun plus(other: Term): Term {
        // Gives the smallest range covering both: days 1–5 plus days 3–9 gives days 1–9. A gap
        // between the two ranges is filled in too.
        val start = if (start >= other.start) other.start else start
        val end = if (end < other.end) other.end else end
        return Term(start, end)
    }

    fun includes(other: Term): Boolean {
        return (start <= other.start && other.end <= end)
    }

    fun includes(localDate: LocalDate): Boolean {
        return (localDate <= end && localDate >= start)
    }

    fun toList() : List<LocalDate> {
        val list = ArrayList<LocalDate>()
        var index = start
        // The bound is end plus one day, so end itself is listed, and a one-day range yields
        // exactly one date.
        while (index < end.plusDays(1)) {
            list.add(index)
            index = index.plusDays(1L)
        }
        return list
    }

    fun extendBeforeDays(days: Long): Term = Term(start = start.minusDays(days), end = end)

    fun extendAfterDays(days: Long): Term = Term(start = start, end = end.plusDays(days))
}
