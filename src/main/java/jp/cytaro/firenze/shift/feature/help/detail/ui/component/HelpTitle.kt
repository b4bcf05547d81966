/*
 * Shows a caller-supplied title as bold 16sp justified text, and the caller's modifier controls
 * placement. A preview renders it with a sample string.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

@Composable
fun HelpTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = title,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Justify
    )
}

/**
 * Design-time preview only; it calls HelpTitle with a sample label and the default Modifier.
 */
@Preview
@Composable
private fun HelpTitlePreview() {
    HelpTitle("募集店舗")
}
