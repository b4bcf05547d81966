/*
 * Describes a runtime platform by its display name, and AndroidPlatform implements it.
 */
package jp.valvator.app

interface Platform {
    val name: String
}
