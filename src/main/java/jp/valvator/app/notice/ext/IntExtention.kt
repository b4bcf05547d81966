/*
 * Formats an Int of epoch seconds as date-time text.
 */
package jp.valvator.app.notice.ext

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun Int.toFormattedDateString(): String {
    val instant = Instant.ofEpochSecond(this.toLong())
    // Uses the device's default zone, so 0 gives "1970/01/01 00:00" only under UTC.
    return DateTimeFormatter
        .ofPattern("yyyy/MM/dd HH:mm")
        .withZone(ZoneId.systemDefault())
        .format(instant)
}
