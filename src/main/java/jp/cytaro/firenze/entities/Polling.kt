/*
 * Holds short and long polling values read from JSON by Moshi.
 */
package jp.cytaro.firenze.entities

import com.squareup.moshi.Json

data class Polling(@Json(name = "short")
                   val short: Long,
                   @Json(name = "long")
                   val long: Long)
