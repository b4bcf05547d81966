/*
 * Room converter storing DayOfWeek as its ISO number (Monday 1 to Sunday 7); null maps to null
 * both ways.
 */
package jp.cytaro.firenze.di

import androidx.room.TypeConverter
import org.threeten.bp.DayOfWeek
import timber.log.Timber

internal class DayOfWeekConverter {
    @TypeConverter
    fun serialize(dayOfWeek: DayOfWeek?): Int? {
        return dayOfWeek?.value
    }

    @TypeConverter
    fun deserialize(value: Int?): DayOfWeek? {
        val day = value ?: return null
        // An out-of-range value such as 9 makes of() throw and is read back as SUNDAY.
        return try {
            DayOfWeek.of(day)
        } catch (t: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.e(t, "DayOfWeekConverter deserialize error. value=$day")
            }
            DayOfWeek.SUNDAY
        }
    }
}
