/*
 * Converts between Bundles and string-to-string maps.
 */
package jp.cytaro.firenze.util

import android.os.Bundle

fun Bundle.toMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    for (key in keySet()) {
        // Keys whose getString yields null, including keys holding non-string values, are left out
        // of the map.
        getString(key)?.let { map[key] = it }
    }
    return map
}

fun Map<String, String>.toBundle() =
    Bundle().apply {
        for (key in keys) {
            this@toBundle[key]?.let { putString(key, it) }
        }
    }
