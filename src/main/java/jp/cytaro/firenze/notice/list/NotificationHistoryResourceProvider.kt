/*
 * Formats notification dates for list rows as year/month/day, weekday and hour:minute. A null date
 * or any formatting failure gives an empty string.
 */
package jp.cytaro.firenze.notice.list

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class NotificationHistoryResourceProvider {

    fun getDateText(date: OffsetDateTime?): String {
        return try {
            date?.format(DATE_FORMATTER_WITH_TIME)
        } catch (e: Exception) {
            return ""
        }.orEmpty()
    }

    companion object {
        private val DATE_FORMATTER_WITH_TIME =
            DateTimeFormatter.ofPattern("uuuu/M/d (E) H:mm")
    }
}
