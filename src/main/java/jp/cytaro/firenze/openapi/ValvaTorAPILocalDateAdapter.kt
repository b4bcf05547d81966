/*
 * Converts LocalDate to and from JSON text for Moshi, writing year-month-day and reading ISO local
 * dates such as 2024-03-05.
 */
package jp.cytaro.firenze.openapi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Moshi用のLocalDate型アダプター
 */
class ValvaTorAPILocalDateAdapter {
    companion object {
        /**
         * Used only when writing; fromJson parses with ISO_LOCAL_DATE instead.
         */
        private val FORMATTER = DateTimeFormatter.ofPattern("uuuu-MM-dd")
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        val time = value
        return FORMATTER.format(time)
    }

    @FromJson
    fun fromJson(value: String): LocalDate {
        val time = LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
        return time
    }
}
