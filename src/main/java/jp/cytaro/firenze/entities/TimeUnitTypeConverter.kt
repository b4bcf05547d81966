/*
 * Room converter that stores a TimeUnitType by its string key. Null stays null, an unrecognized
 * key reads back as TUT_UNDEFINED, and any thrown error is logged and also mapped to
 * TUT_UNDEFINED.
 */
package jp.cytaro.firenze.entities

import androidx.room.TypeConverter
import timber.log.Timber

class TimeUnitTypeConverter {

    @TypeConverter
    fun serialize(timeUnitType: TimeUnitType?): String? = timeUnitType?.value

    @TypeConverter
    fun deserialize(value: String?) : TimeUnitType? {
        try {
            return value?.let {
                TimeUnitType.values().find { it.value == value } ?: TimeUnitType.TUT_UNDEFINED
            }
        } catch (e: Throwable){
            Timber.e(e, "TimeUnitType deserialize error. value=$value")
            return TimeUnitType.TUT_UNDEFINED
        }
    }
}
