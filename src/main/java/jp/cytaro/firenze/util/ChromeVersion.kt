/*
 * Parses the four-part Chrome version from a user-agent string.
 */
package jp.cytaro.firenze.util

import kotlin.text.Regex

class ChromeVersion(
    val major : Int,
    val minor : Int,
    val micro : Int,
    val patch : Int
    ) {

    companion object {

        /**
         * Returns null when no Chrome/ token is found; otherwise reads the first four
         * dot-separated parts as integers, e.g. "Chrome/120.0.6099.230 Safari" gives 120, 0, 6099,
         * 230.
         */
        fun from(ua : String): ChromeVersion? {
            return CHROME_VERSION_REGEX.find(ua)?.let {
                it.groups[1]?.value?.split('.')?.let { split ->
                    ChromeVersion(split[0].toInt(), split[1].toInt(), split[2].toInt(), split[3].toInt())
                }
            }
        }

        @Suppress("RegExpRedundantEscape")
        private val CHROME_VERSION_REGEX = Regex("Chrome/([^. ]+(\\.[^. ]+)*)")

    }

    override fun toString(): String =
        "$major.$minor.$micro.$patch"

}
