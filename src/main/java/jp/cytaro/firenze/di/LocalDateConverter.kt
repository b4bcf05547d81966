/*
 * Room converter between a nullable LocalDate and a fixed eight-digit string, with null passing
 * through unchanged in both directions.
 */
package jp.cytaro.firenze.di

import androidx.room.TypeConverter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * 日付は uuuuMMdd で形成された String で保存する
 * 例 20210415
 * 復元できない場合は今日の日付を返す
 */
class LocalDateConverter {
    private companion object {
        /**
         * DateTimeFormatter is immutable and thread-safe, so one shared instance serves all calls.
         */
        private val FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("uuuuMMdd") // NOTE companionObjectで保持
    }

    @TypeConverter
    fun serialize(localDate: LocalDate?): String? {
        return localDate?.format(FORMATTER)
    }

    @TypeConverter
    fun deserialize(value: String?): LocalDate? {
        return try {
            value?.let { LocalDate.parse(it, FORMATTER) }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.e(e, "LocalDateConverter deserialize error. value=$value")
            }
            // An unparsable string such as "20211340" (month 13) fails to parse, and the row loads
            // as today; the error is logged only if a Timber tree is planted.
            LocalDate.now()
        }
    }
}
