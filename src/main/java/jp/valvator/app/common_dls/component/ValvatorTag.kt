/*
 * Renders a text label as a white pill with a thin brand-colored outline and small brand-colored
 * text, or nothing when the label is null or blank.
 */
package jp.valvator.app.common_dls.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.text.TextSize

@Composable
fun ValvatorTag(text: String?) {
    // Returning early leaves no empty outline or padding, and smart-casts text to non-null for
    // Text below.
    if (text.isNullOrBlank()) return

    Surface(
        modifier = Modifier.padding(horizontal = 16.dp),
        shape = RoundedCornerShape(50),
        color = Color.White,
        border = BorderStroke(
            width = 1.dp,
            color = ValvaTorColors.brandColor
        ),
    ) {
        Box(modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 32.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart) {
            Text(text = text, color = ValvaTorColors.brandColor, fontSize = TextSize.small)
        }
    }
}

@Preview
@Composable
fun ValvatorTagPreview() {
    ValvatorTag(text = "連絡")
}
