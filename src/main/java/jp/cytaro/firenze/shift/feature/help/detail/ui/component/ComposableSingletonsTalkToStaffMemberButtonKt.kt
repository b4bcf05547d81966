/*
 * Defines the content of the talk-to-staff button: an icon followed by a text label, both in the
 * brand color, inside one row-scoped composable built once in the object. Because the block
 * receives RowScope, the two children are laid out horizontally in the order written.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TalkToStaffMemberButtonKt` {

    /**
     * スタッフとのトークボタンのアイコンとテキスト
     */
    internal val lambda_1 = composableLambdaInstance(
        key = -1170779021,
        tracked = false,
        block = @Composable fun RowScope.() {
            // With contentDescription set to null, accessibility services treat the icon as
            // decorative and rely on the text that follows for meaning.
            Icon(
                painter = painterResource(R.drawable.ic_talk),
                contentDescription = null,
                tint = ValvaTorColors.brandColor
            )
            // The 8 dp padding surrounds the text on all sides, which also separates it from the
            // icon. Size and weight match the shop comment button label, but the color is the
            // brand color.
            Text(
                text = stringResource(R.string.help_recruitment_detail_help_go_to_talk),
                modifier = Modifier.padding(8.dp),
                color = ValvaTorColors.brandColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
