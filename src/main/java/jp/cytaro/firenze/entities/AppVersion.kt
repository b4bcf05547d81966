/*
 * Holds iOS and Android version strings read from JSON keys of those names.
 */
package jp.cytaro.firenze.entities

import com.github.quarivik.semver.Semver
import com.squareup.moshi.Json

data class AppVersion(@Json(name = "iOS") val iOS: String, @Json(name = "Android") val android: String) {
    /**
     * Parses a new Semver on every read.
     */
    val androidSemVer: Semver
        get() = Semver(android)
}
