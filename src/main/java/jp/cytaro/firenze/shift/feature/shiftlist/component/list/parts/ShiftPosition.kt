/*
 * Shows the position name of a pattern or time assignment, and empty text for any other assignment
 * kind.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts

import androidx.compose.runtime.Composable
import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.shift.model.ShiftAssign

@Composable
fun ShiftPosition(shiftAssign: ShiftAssign) {
    // Any other kind yields null, which becomes an empty string below.
    val text = when(shiftAssign) {
        is ShiftAssign.PatternAssign -> {
            shiftAssign.position.name
        }
        is ShiftAssign.TimeAssign -> {
            shiftAssign.position.name
        }
        else -> null
    }
    PrimaryText(text = text ?: "")
}
