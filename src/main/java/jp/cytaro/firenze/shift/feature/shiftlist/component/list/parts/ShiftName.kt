/*
 * Shows an assignment's name and, for pattern assignments only, its working time side by side in
 * one row. The name only gets the width that is left over after the time text.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import jp.valvator.app.common_dls.component.PrimaryTextOneLine
import jp.cytaro.firenze.shift.feature.shiftlist.common.getDisplayWorkingTime
import jp.cytaro.firenze.shift.feature.shiftlist.common.getName
import jp.cytaro.firenze.shift.model.ShiftAssign

@Composable
fun ShiftName(shiftAssign: ShiftAssign) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Using weight(1f, fill = false) makes the Row measure the unweighted time text first. The
        // name then gets at most the remaining width, and it is not stretched when its text is
        // shorter.
        PrimaryTextOneLine(
            text = shiftAssign.getName(LocalContext.current),
            modifier = Modifier.weight(1f, fill = false)
        )
        // Every other assignment kind gets an empty string here, so the second text is still
        // composed.
        PrimaryTextOneLine(
            text =  if (shiftAssign is ShiftAssign.PatternAssign) shiftAssign.getDisplayWorkingTime() else ""
        )

    }
}
