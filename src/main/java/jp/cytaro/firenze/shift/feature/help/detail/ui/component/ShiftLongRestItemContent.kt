/*
 * Draws one rest entry of a lazy list, picked by index, as a "start - end" line of its hourMinute
 * values. The fixed isAttention flag chooses attention text or primary text for every entry. The
 * lazy item scope is not used.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.valvator.app.common_dls.component.AttentionText
import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.shift.model.RestSchedule

class ShiftLongRestItemContent(
    private val items: List<RestSchedule.LongRest>,
    private val isAttention: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        if (isAttention) {
            AttentionText(text = "${item.startTime.hourMinute} - ${item.endTime.hourMinute}")
        } else {
            PrimaryText(text = "${item.startTime.hourMinute} - ${item.endTime.hourMinute}")
        }
    }
}
