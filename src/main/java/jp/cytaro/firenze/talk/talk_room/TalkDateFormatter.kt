/*
 * Formats chat dates for the timeline separator, returning an empty string for a null date.
 */
package jp.cytaro.firenze.talk.talk_room

import com.stfalcon.chatkit.utils.DateFormatter

import java.util.Date

import jp.cytaro.firenze.util.ValvaTorDateTimeFormatter

object TalkDateFormatter : DateFormatter.Formatter {

    override fun format(date: Date?): String {
        return date?.let {
            // The date's milliseconds are integer-divided into whole seconds, so 1500 ms becomes
            // 1.
            ValvaTorDateTimeFormatter.TALK_TIMELINE_SEPARATOR.format(it.time / 1000)
        } ?: ""
    }
}
