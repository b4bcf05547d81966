/*
 * Draws a floating action button with a white date-range icon on the brand color, and a tap hands
 * the given term to inputs.onClickFloatingButton, which decides what happens next.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs
import jp.cytaro.firenze.shift.model.Term

@Composable
fun CalenderFloatingButton(
    modifier: Modifier,
    term: Term,
    inputs: CommittedShiftInputs,
) {

    // The 16dp padding comes after the caller's modifier in the chain, so it applies inside
    // whatever size or placement the caller set.
    FloatingActionButton(
        onClick = { inputs.onClickFloatingButton(term) },
        modifier = modifier
            .padding(16.dp),
        backgroundColor = ValvaTorColors.brandColor
    ) {
        Icon(
            imageVector = Icons.Outlined.DateRange,
            contentDescription = "モーダルシート表示",
            tint = Color.White,
        )
    }

}
