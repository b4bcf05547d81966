/*
 * Draws a circular loading spinner in the dark brand color, centered within all the space its
 * parent allows.
 */
package jp.valvator.app.common_dls.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors

@Composable
fun ValvatorProgressIndicator() {
    // Filling the parent and centering keeps the spinner mid-area instead of at the top-left
    // corner.
    Box(modifier = Modifier
        .fillMaxSize(),
        contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.width(42.dp),
            color = ValvaTorColors.brandColorDark
        )
    }
}
