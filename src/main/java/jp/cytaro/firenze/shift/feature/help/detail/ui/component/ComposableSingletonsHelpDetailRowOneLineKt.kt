/*
 * Supplies one row-scoped composable that renders a link-style label for the working detail,
 * tinted with the brand color. It is an object value, so it is created once and shared across
 * compositions.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$HelpDetailRowOneLineKt` {

    /**
     * 勤務詳細へのリンクのテキスト
     */
    internal val lambda_1 = composableLambdaInstance(
        key = -1125973186,
        tracked = false,
        block = @Composable fun RowScope.() {
            // Only the color is set here, so font size and weight fall back to the surrounding
            // text style.
            Text(
                text = stringResource(R.string.help_recruitment_detail_help_working_detail),
                color = ValvaTorColors.brandColor
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
