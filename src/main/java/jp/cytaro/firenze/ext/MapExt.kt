/*
 * Helpers that read typed values from a loosely typed map, where numbers may arrive as Int or Long
 * and a timestamp arrives as a nested seconds and nanoseconds map.
 */
package jp.cytaro.firenze.ext

import com.google.firebase.Timestamp

/**
 * 日時カラムを Timestamp へ変換する
 */
fun Map<String, Any?>.getTimestamp(field: String): Timestamp? {
    @Suppress("UNCHECKED_CAST")
    val map: Map<String, Any?> = this[field] as Map<String, Any?>
    // A Timestamp is built only when both keys exist, and a value of any other type becomes zero.
    return if (map.containsKey("_seconds") && map.containsKey("_nanoseconds")) {
        Timestamp(
            when (val seconds = map["_seconds"]) {
                is Long -> seconds
                is Int -> seconds.toLong()
                else -> 0L
            }, when (val nanos = map["_nanoseconds"]) {
                is Long -> nanos.toInt()
                is Int -> nanos
                else -> 0
            }
        )
    } else {
        null
    }
}

fun Map<String, Any?>.getInt(field: String): Int? {
    // Absent keys and other types such as Double give null, and a Long outside the Int range wraps
    // through toInt.
    return this[field]?.let {
        when (it) {
            is Int -> it
            is Long -> it.toInt()
            is Byte -> it.toInt()
            is Short -> it.toInt()
            else -> {
                null
            }
        }
    }
}
