/*
 * A key function that ignores its argument and always returns null.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

internal object ShowRestScheduleKey {
    operator fun invoke(item: Any?) = null
}
