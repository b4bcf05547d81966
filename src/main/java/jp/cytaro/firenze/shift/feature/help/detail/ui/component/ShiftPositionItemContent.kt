/*
 * Draws one work entry of a lazy list as a full-width row. The row shows the position name, when
 * there is one, and then the "start - end" time range. The isAttention flag picks attention text
 * or primary text for both cells. The secondary constructor sets the flag to false.
 */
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

class ShiftPositionItemContent(
    private val items: List<WorkSchedule.Work>,
    private val isAttention: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    constructor(items: List<WorkSchedule.Work>) : this(items, false)

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no position, the time range is the only weighted child, so it takes the whole
            // row width.
            item.position?.let {
                if (isAttention) {
                    // In attention mode the name weight equals the time weight of 2f, so the two
                    // cells split the row evenly. In primary mode the weights are 1f to 2f, so the
                    // name gets one third of the row.
                    AttentionText(it.name, modifier = Modifier.weight(2f))
                } else {
                    PrimaryText(
                        modifier = Modifier.weight(1f),
                        text = it.name,
                    )
                }
            }
            if (isAttention) {
                AttentionText(
                    "${item.startTime.hourMinute} - ${item.endTime.hourMinute}",
                    modifier = Modifier.weight(2f)
                )
            } else {
                PrimaryText(
                    modifier = Modifier.weight(2f),
                    text = "${item.startTime.hourMinute} - ${item.endTime.hourMinute}"
                )
            }
        }
    }
}
