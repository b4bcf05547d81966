/*
 * Acts as a Room type converter that stores a list of strings as JSON text and reads it back. One
 * Moshi adapter is built once and shared by both directions.
 */
package jp.cytaro.firenze.di

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jp.cytaro.firenze.ext.moshiKotlinBuilder
import timber.log.Timber

class StringListConverter {

    companion object {
        private val MOSHI: Moshi = moshiKotlinBuilder().build()
        private val ADAPTER: JsonAdapter<List<*>> = MOSHI.adapter(List::class.java)
    }

    @TypeConverter
    fun serialize(stringList: List<String>?): String? = stringList?.let {
        ADAPTER.toJson(stringList)
    }

    // Malformed JSON yields an empty list; a null value stays null.
    @TypeConverter
    fun deserialize(value: String?): List<String>? = value?.runCatching {
        ADAPTER.fromJson(value) as List<String>
    }?.onFailure {
        // Logs only when a Timber tree is planted; the empty-list fallback applies either way.
        if (Timber.treeCount() > 0) {
            Timber.e(it, "JSON error. value=$value")
        }
    }?.getOrDefault(listOf())
}
