/*
 * Converts ExtendedLocalTime to and from a six-digit HHMMSS string for Room, passing null through
 * both ways.
 */
package jp.cytaro.firenze.entities

import androidx.room.TypeConverter
import timber.log.Timber

class ExtendedLocalTimeConverter {
    @TypeConverter
    fun serialize(extendedLocalTime: ExtendedLocalTime?): String? {
        return extendedLocalTime?.let {
            "%02d%02d%02d".format(it.hour, it.minute, it.second)
        }
    }

    @TypeConverter
    fun deserialize(value: String?): ExtendedLocalTime? {
        return value?.let {
            // A malformed value is not rejected but replaced with the current time.
            runCatching {
                // Reads fixed two-character slices, so "253000" gives 25:30:00, and a short string
                // fails inside runCatching.
                val hour = value.slice(0..1).toInt()
                val minute = value.slice(2..3).toInt()
                val second = value.slice(4..5).toInt()
                ExtendedLocalTime(hour, minute, second)
            }.onFailure { t ->
                if (Timber.treeCount() > 0) {
                    Timber.e(t, "ExtendedLocalTimeConverter deserialize error. value=$value")
                }
            }.getOrElse { ExtendedLocalTime.now() }
        }
    }
}
