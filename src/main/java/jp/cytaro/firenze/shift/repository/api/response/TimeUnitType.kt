/*
 * Moshi-mapped time granularity whose constant names start with an underscore because Kotlin
 * identifiers cannot begin with a digit.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

/**
 * 時間単位の型
 *
 * Values: _5MIN,_15MIN,_30MIN,_1HOUR
 */
enum class TimeUnitType(val value: kotlin.String) {

    @Json(name = "5min")
    _5MIN("5min"),

    @Json(name = "15min")
    _15MIN("15min"),

    @Json(name = "30min")
    _30MIN("30min"),

    @Json(name = "1hour")
    _1HOUR("1hour");

    /**
     * Returns the wire text, so _15MIN prints as "15min".
     */
    override fun toString(): kotlin.String {
        return value
    }
}
