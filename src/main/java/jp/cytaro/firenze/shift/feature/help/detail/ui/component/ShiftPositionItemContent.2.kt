package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import jp.valvator.app.common_dls.component.AttentionText
import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.shift.model.WorkSchedule

/**
 * Renders one row of a lazy list of work slots; index must be within items, or items[index]
 * throws.
 */
internal class ShiftPositionItemContent(private val items: List<WorkSchedule.Work>, private val isAttention: Boolean) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val current = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A work with no position shows only its time range, which then takes the whole row
            // width.
            current.position?.let {
                // In attention mode the position and time get equal weight (2 and 2); otherwise
                // the position gets a third of the row (1 against 2).
                if(isAttention) {
                    AttentionText(it.name, modifier = Modifier.weight(2f))
                } else {
                    PrimaryText(it.name, modifier = Modifier.weight(1f))
                }
            }

            if(isAttention) {
                AttentionText(
                    "${current.startTime.hourMinute} - ${current.endTime.hourMinute}",
                    modifier = Modifier.weight(2f)
                )
            } else {
                PrimaryText(
                    "${current.startTime.hourMinute} - ${current.endTime.hourMinute}",
                    modifier = Modifier.weight(2f)
                )
            }
        }
    }
}
