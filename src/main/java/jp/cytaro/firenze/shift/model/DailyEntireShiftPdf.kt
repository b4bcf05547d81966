/*
 * Pairs a day with an optional PDF location; hasPdf reports whether one is set.
 */
package jp.cytaro.firenze.shift.model

import android.net.Uri

data class DailyEntireShiftPdf(val date: Date, val pdf: Uri?) {

    val hasPdf: Boolean get() = pdf != null
}
