/*
 * Provides two row-scoped button labels for the shop comment dialog, one for delete and one for
 * close. Both are bold and otherwise use default text styling. Each is built once in the object
 * and cast to a function of RowScope, Composer and Int, so it can be passed where button content
 * is expected.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import jp.cytaro.firenze.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ReceiveShopCommentDialogKt` {

    /**
     * 店舗コメントダイアログの削除ボタンに表示するテキスト
     */
    internal val lambda_1 = composableLambdaInstance(
        key = 1213709044,
        tracked = false,
        block = @Composable fun RowScope.() {
            // No color is given, so the text takes the ambient content color, and bold weight is
            // the only style applied.
            Text(
                text = stringResource(R.string.help_recruitment_detail_help_detail_shop_comment_delete_button),
                fontWeight = FontWeight.Bold
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * 店舗コメントダイアログの閉じるボタンに表示するテキスト
     */
    internal val lambda_2 = composableLambdaInstance(
        key = -200213137,
        tracked = false,
        block = @Composable fun RowScope.() {
            // Styling is identical to lambda_1 and only the string resource differs, so a style
            // change to one label should be mirrored here.
            Text(
                text = stringResource(R.string.help_recruitment_detail_help_detail_shop_comment_close_button),
                fontWeight = FontWeight.Bold
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
