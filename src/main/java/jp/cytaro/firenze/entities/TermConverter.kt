/*
 * Converts a Term for Room storage as its two serialized dates joined by a hyphen, and splits on
 * hyphens to read it back. Null passes through unchanged in both directions.
 */
package jp.cytaro.firenze.entities

import androidx.room.TypeConverter
import jp.cytaro.firenze.di.LocalDateConverter

class TermConverter {
    companion object {
        private val LOCAL_DATE_CONVERTER : LocalDateConverter = LocalDateConverter()
    }

    @TypeConverter
    fun serialize(term: Term?): String? {
        return term?.let {
            val start = LOCAL_DATE_CONVERTER.serialize(it.start)
            val end = LOCAL_DATE_CONVERTER.serialize(it.end)
            "$start-$end"
        }
    }

    @TypeConverter
    fun deserialize(value: String?): Term? {
        return value?.let {
            // Only pieces 0 and 1 are used, so this round trip holds only while each serialized
            // date contains no hyphen of its own.
            val v = it.split('-')
            val start = LOCAL_DATE_CONVERTER.deserialize(v[0])
            val end = LOCAL_DATE_CONVERTER.deserialize(v[1])
            // A null from either date makes the whole Term null instead of throwing.
            if (start != null && end != null) {
                Term(start, end)
            } else {
                null
            }
        }
    }
}
