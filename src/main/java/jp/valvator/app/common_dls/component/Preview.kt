/*
 * Gives the preview pane five sample renderings, one per text composable, each showing the fixed
 * string "テスト" on a white background. The methods take no parameters and share no state, so each
 * preview stands alone.
 */
package jp.valvator.app.common_dls.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * プレビュー用クラス
 */
class Preview {

    /**
     * プライマリーテキスト
     */
    @androidx.compose.ui.tooling.preview.Preview(showBackground = true)
    @Composable
    fun PrimaryTextPreview() {
        // Every preview below follows this same pattern and changes only which composable is
        // called. To preview a new text style, copy one method and swap the call.
        PrimaryText(
            text = "テスト",
            modifier = Modifier.background(Color.White),
        )
    }

    /**
     * プライマリーテキスト１行
     */
    @androidx.compose.ui.tooling.preview.Preview(showBackground = true)
    @Composable
    fun PrimaryTextOneLinePreview() {
        PrimaryTextOneLine(
            text = "テスト",
            modifier = Modifier.background(Color.White),
        )
    }

    /**
     * セカンダリーテキスト
     */
    @androidx.compose.ui.tooling.preview.Preview(showBackground = true)
    @Composable
    fun SecondaryTextPreview() {
        SecondaryText(
            text = "テスト",
            modifier = Modifier.background(Color.White),
        )
    }

    /**
     * 危険テキスト
     */
    @androidx.compose.ui.tooling.preview.Preview(showBackground = true)
    @Composable
    fun WarningTextPreview() {
        WarningText(
            text = "テスト",
            modifier = Modifier.background(Color.White),
        )
    }

    /**
     * 注目テキスト
     */
    @androidx.compose.ui.tooling.preview.Preview(showBackground = true)
    @Composable
    fun AttentionTextPreview() {
        AttentionText(
            text = "テスト",
            modifier = Modifier.background(Color.White),
        )
    }
}
