/*
 * Formats a Date's value with Japanese-locale patterns, so weekday names come out in Japanese.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import java.util.Locale
import jp.cytaro.firenze.shift.model.Date
import org.threeten.bp.format.DateTimeFormatter

/**
 * Month and day are not padded: month 3, day 5 gives 3/5.
 */
fun Date.monthAndDayFormat(): String = value.format(DateTimeFormatter.ofPattern("M/d", Locale.JAPAN))

fun Date.dayOfWeekFormat(): String = value.format(DateTimeFormatter.ofPattern("(E)", Locale.JAPAN))

fun Date.yearAndMonthAndDayFormat(): String = value.format(DateTimeFormatter.ofPattern("yyyy/M/d", Locale.JAPAN))

fun Date.targetDateByJapanFormat(): String {
    // Unlike the M/d helpers, this pads month and day to two digits.
    val japanFormatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日(E)", Locale.JAPAN)
    return value.format(japanFormatter)
}
