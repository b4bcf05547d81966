/*
 * Renders the rest entry at an index as one primary text line that shows its start and end times.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.shift.model.RestSchedule

internal class ShowRestScheduleItemContent(private val items: List<RestSchedule.Rest>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws before anything is drawn.
        val current = items[index]
        // Both times use their hourMinute form, joined by a spaced hyphen.
        PrimaryText(
            "${current.startTime.hourMinute} - ${current.endTime.hourMinute}"
        )
    }
}
