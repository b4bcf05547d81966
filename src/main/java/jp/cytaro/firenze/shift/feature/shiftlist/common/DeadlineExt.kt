/*
 * Turns a Deadline's date-time into a Japanese label ending in まで.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import java.util.Locale
import jp.cytaro.firenze.shift.model.Deadline
import org.threeten.bp.format.TextStyle

fun Deadline.displayString(): String {
    // Only month, hour and minute are zero-padded: month 3, day 5 at 9:05 gives
    // 03月5日（weekday）09:05 まで.
    return String.format("%02d", dateTime.monthValue) +
            "月" + dateTime.dayOfMonth + "日" +
            "（" + dateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.JAPAN) + "）" +
            String.format("%02d", dateTime.hour) + ":" + String.format("%02d", dateTime.minute) + " まで"
}
