/*
 * Formats a Firebase creation timestamp as a Japanese relative-time label. Elapsed time is checked
 * from the coarsest unit down: Calendar offsets set the year, month and day thresholds, then
 * millisecond differences give hours, minutes and seconds.
 */
package jp.cytaro.firenze.services

import com.google.firebase.Timestamp
import java.util.Calendar
import kotlin.jvm.JvmStatic

object ServiceFormatFunction {

    /**
     * メッセージの種類
     */
    enum class MessageType {
        Text,
        Photo,
        Video,
        Stamp
    }

    /**
     * 作成日時を文字列にフォーマット
     */
    @JvmStatic
    fun displayCreateDatetime(timestamp: Timestamp?): String {
        if (timestamp == null) {
            return ""
        }
        val now = Timestamp.now()
        // Timestamps in the current second or later, including future ones, show as now.
        if (now.seconds <= timestamp.seconds) {
            return "今"
        }
        val createAtDate = timestamp.toDate()
        val nowDate = now.toDate()

        val work = Calendar.getInstance()
        work.time = createAtDate
        work.add(Calendar.YEAR, 1)
        // This branch applies only after strictly more than one calendar year; the label is the
        // difference of calendar years.
        if (nowDate.compareTo(work.time) > 0) {
            return "${nowDate.year - createAtDate.year}年前"
        }
        work.time = createAtDate
        work.add(Calendar.MONTH, 1)
        if (nowDate.compareTo(work.time) > 0) {
            // Date.month is zero-based, and a wrap across New Year adds 12, e.g. November (10) to
            // February (1) gives -9+12 = 3.
            return if (nowDate.month - createAtDate.month > 0) {
                "${nowDate.month - createAtDate.month}ヶ月前"
            } else {
                "${nowDate.month - createAtDate.month + 12}ヶ月前"
            }
        }
        work.time = createAtDate
        work.add(Calendar.DATE, 1)
        if (nowDate.compareTo(work.time) > 0) {
            val agoDate = ((nowDate.time - createAtDate.time) / (60 * 60 * 24 * 1000)).toInt()
            // Seven or more whole days switch to truncated weeks, e.g. 13 days gives 1週間前.
            if (6 < agoDate) {
                return "${agoDate / 7}週間前"
            }
            return "${agoDate}日前"
        }
        var agoDatetime = ((nowDate.time - createAtDate.time) / (60 * 60 * 1000)).toInt()
        if (agoDatetime > 0) {
            return "${agoDatetime}時間前"
        }
        agoDatetime = ((nowDate.time - createAtDate.time) / (60 * 1000)).toInt()
        if (agoDatetime > 0) {
            return "${agoDatetime}分前"
        }
        agoDatetime = ((nowDate.time - createAtDate.time) / (1000)).toInt()
        if (agoDatetime > 0) {
            return "${agoDatetime}秒前"
        }
        return ""
    }
}
