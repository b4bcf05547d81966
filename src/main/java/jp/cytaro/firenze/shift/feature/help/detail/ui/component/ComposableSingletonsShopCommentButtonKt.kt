/*
 * Defines the text shown inside the shop comment button as one shared row-scoped composable. It is
 * built once in the object and cast to a function of RowScope, Composer and Int.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ShopCommentButtonKt` {

    /**
     * 店舗からのコメントボタンのテキスト
     */
    internal val lambda_1 = composableLambdaInstance(
        key = 335976885,
        tracked = false,
        block = @Composable fun RowScope.() {
            // The 8 dp padding on all sides adds to any spacing the button applies itself. The 16
            // sp bold text in the help entry color sets this label apart from the brand-colored
            // labels in this package.
            Text(
                text = stringResource(R.string.help_recruitment_detail_help_comment_from_shop),
                modifier = Modifier.padding(8.dp),
                color = ValvaTorColors.helpEntryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
