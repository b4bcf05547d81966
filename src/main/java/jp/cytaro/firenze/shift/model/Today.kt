/*
 * Wraps an OffsetDateTime as the current day and derives other days from it by shifting whole
 * days, always returning a new instance instead of changing this one. The default constructor and
 * now use the system clock with its own offset, while of and withoutTime build the value at
 * ZoneOffset.UTC whatever the device zone is.
 */
package jp.cytaro.firenze.shift.model

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * 本日の情報を表すクラス。
 * 今日の特定の日付からの差分を設定することができるが、必ず日単位。
 */
data class Today(val offsetDateTime: OffsetDateTime = OffsetDateTime.now()) {
    /**
     * 特定の日付から何日後かを設定するメソッド。
     *
     * @param day 本日を基準とした日数
     */
    fun afterDays(day: Long): Today {
        // plusDays keeps the clock time and offset, and a negative day moves backwards, so
        // afterDays(-1) gives the previous day at the same time.
        val time: OffsetDateTime = offsetDateTime.plusDays(day)
        return Today(time)
    }

    companion object {
        fun now(): Today = Today()

        fun of(
                year: Int,
                month: Int,
                dayOfMonth: Int,
                hour: Int = 0,
                minute: Int = 0,
                second: Int = 0,
                nanoOfSecond: Int = 0): Today {
            // OffsetDateTime.of throws DateTimeException for fields out of range, such as month 13
            // or day 31 in a 30-day month.
            val time = OffsetDateTime.of(
                    year,
                    month,
                    dayOfMonth,
                    hour,
                    minute,
                    second,
                    nanoOfSecond,
                    ZoneOffset.UTC
            )
            return Today(time)
        }

        /**
         * 日時を全て[0]とする。
         */
        fun withoutTime(
                year: Int,
                month: Int,
                dayOfMonth: Int): Today {
            // All time fields are zero, so the result is midnight UTC of the given date.
            val time = OffsetDateTime.of(
                    year,
                    month,
                    dayOfMonth,
                    0,
                    0,
                    0,
                    0,
                    ZoneOffset.UTC
            )
            return Today(time)
        }
    }
}
