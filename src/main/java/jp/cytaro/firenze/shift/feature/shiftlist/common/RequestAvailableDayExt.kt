/*
 * Builds one bullet line for a required day: the formatted date, then the text
 * shiftRequest.displayText gives for the context.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import android.content.Context
import java.util.Locale
import jp.cytaro.firenze.shift.model.ShiftDate
import org.threeten.bp.format.DateTimeFormatter

fun ShiftDate.RequestRequireDay.displayDate(context: Context): String {
    // The month and day are zero-padded, and the Japanese weekday follows in parentheses.
    val japanFormatter = DateTimeFormatter.ofPattern("uuuu/MM/dd(E)", Locale.JAPAN)
    return "・" + date.value.format(japanFormatter) + "： " + shiftRequest.displayText(context)
}
