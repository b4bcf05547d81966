/*
 * Provides shared one-dp divider composables for splitting layouts vertically or horizontally.
 */
package jp.valvator.app.common_dls.component

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VerticalDivider() {
    // Padding comes after width and fillMaxHeight, so the line takes the full height but is inset
    // 16dp at top and bottom.
    Divider(
        modifier = Modifier.width(1.dp).fillMaxHeight()
            .padding(top = 16.dp, bottom = 16.dp)
    )
}

@Composable
fun HorizontalDivider() {
    Divider(modifier = Modifier.fillMaxWidth().height(1.dp))
}
