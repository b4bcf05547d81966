/*
 * Converts OffsetDateTime for Moshi. Writing gives ISO text with up to six fraction digits and a
 * colon offset, or Z for a zero offset. Reading tries the listed formatters and returns the first
 * one that parses, always moved to the JST offset; if none parses it throws IllegalStateException.
 */
package jp.cytaro.firenze.openapi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale
import jp.cytaro.firenze.util.JST
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

/**
 * Moshi用のOffsetDateTime型アダプター
 */
class ValvaTorAPIOffsetDateTimeAdapter {
    companion object {
        /**
         * A zero fraction prints no decimal point, so 12:00:00.000 is written as 12:00:00.
         */
        private val FORMATTER = DateTimeFormatterBuilder()
            .appendPattern("uuuu-MM-dd'T'HH:mm:ss")
            .appendFraction(ChronoField.NANO_OF_SECOND, 0, 6, true)
            .appendOffset("+HH:MM", "Z")
            .toFormatter()
        /**
         * Order matters: text with an offset is tried first, then space-separated text without
         * one.
         */
        private val FORMATTER_LIST = listOf(
            DateTimeFormatter.ISO_OFFSET_DATE_TIME,
            DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss", Locale.JAPAN)
        )
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        // Truncates to microseconds to fit six fraction digits, e.g. 123456789 ns becomes
        // 123456000.
        val time = value.withNano(value.nano.div(1000).times(1000))
        return FORMATTER.format(time)
    }

    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        // Every formatter is run; a parse failure becomes null and the first success in list order
        // wins.
        return FORMATTER_LIST.mapNotNull {
                runCatching {
                    // An offset in the text is honoured and the instant is shown in JST. Text
                    // without an offset is read as JST.
                    val parsed = it.parse(value)
                    if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
                        OffsetDateTime.from(parsed).withOffsetSameInstant(JST)
                    } else {
                        OffsetDateTime.of(LocalDateTime.from(parsed), JST)
                    }
                }.getOrNull()
        }.firstOrNull() ?: throw IllegalStateException()
    }
}
