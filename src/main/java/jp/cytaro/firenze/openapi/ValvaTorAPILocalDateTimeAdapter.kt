/*
 * Converts LocalDateTime for Moshi; writing emits only the time of day, so 2024-03-05T09:05:30.5
 * becomes "09:05:30", while reading expects a full ISO date-time.
 */
package jp.cytaro.firenze.openapi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Moshi用のLocalDateTime型アダプター
 */
class ValvaTorAPILocalDateTimeAdapter {

    companion object {
        private val FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss")
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        // Drops nanoseconds so only whole seconds remain.
        val time = value.withNano(0)
        return FORMATTER.format(time)
    }

    @FromJson
    fun fromJson(value: String): LocalDateTime {
        val time = LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        return time
    }
}
