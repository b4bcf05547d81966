/*
 * Room converter that stores an OffsetDateTime as ISO offset text, always shifted to the JST
 * offset, and reads it back at that offset.
 */
package jp.cytaro.firenze.di

import androidx.room.TypeConverter
import jp.cytaro.firenze.util.JST
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class OffsetDateTimeConverter {
    companion object {
        private val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }

    @TypeConverter
    fun serialize(offsetDateTime: OffsetDateTime?): String? {
        return offsetDateTime?.let {
            val offsetDateTimeJST = it.withOffsetSameInstant(JST)
            return offsetDateTimeJST?.let { offsetDateTime ->
                FORMATTER.format(offsetDateTime)
            }
        }
    }

    @TypeConverter
    fun deserialize(value: String?): OffsetDateTime? {
        return try {
            // Only the local date-time of the text is kept, and JST is attached to it. This
            // restores the same instant because serialize always wrote JST. A failed parse falls
            // back to now at the system default offset.
            value?.let { OffsetDateTime.of(LocalDateTime.parse(it, FORMATTER), JST) }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.e(e, "OffsetDateTimeConverter deserialize error. value=$value")
            }
            OffsetDateTime.now()
        }
    }
}
