/*
 * Fetches the rest entry at an index and returns the key that the supplied function computes for
 * it.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import jp.cytaro.firenze.shift.model.RestSchedule

internal class ShowRestScheduleKeySelector(private val key: (Any) -> Any, private val items: List<RestSchedule.Rest>) {
    operator fun invoke(index: Int) = key(items[index])
}
