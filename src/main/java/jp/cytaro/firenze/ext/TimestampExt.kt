/*
 * Converts a Firebase Timestamp to ThreeTen types through an Instant built from its seconds and
 * nanoseconds. Nanosecond addition and offset date-times both go through that Instant, and the
 * offset defaults to JST.
 */
package jp.cytaro.firenze.ext

import com.google.firebase.Timestamp

import jp.cytaro.firenze.util.JST

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

fun Timestamp.toInstantThreeTen() = Instant.ofEpochSecond(seconds, nanoseconds.toLong())
fun Timestamp.plusNanoSeconds(nanosToAdd: Int): Timestamp{
    // Adding through Instant carries overflow into seconds: 999,999,999 ns plus 2 becomes the next
    // second with 1 ns.
    val timestamp = toInstantThreeTen().plusNanos(nanosToAdd.toLong())
    return Timestamp(
        timestamp.epochSecond,
        timestamp.nano
    )
}
fun Timestamp.toOffsetDateTime(zoneOffset: ZoneOffset = JST) =
    OffsetDateTime.ofInstant(this.toInstantThreeTen(), zoneOffset)
