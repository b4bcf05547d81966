/*
 * Holds three composable lambdas that fill the confirm button, title and body slots of the error
 * dialog. Each is an object-level value, so it is created once and the same instance is reused on
 * every composition. The casts turn each wrapper into a plain function type that takes a Composer
 * and an Int, plus a RowScope receiver for the button.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.R

/**
 * The suppression covers the unchecked casts of each composableLambdaInstance result to Function2
 * or Function3 below.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ErrorDialogKt` {

    /**
     * ErrorDialogに表示するComposable
     * ErrorDialogのconfirmButtonに表示
     */
    internal val lambda_1 = composableLambdaInstance(
        key = 539958051,
        tracked = false,
        block = @Composable fun RowScope.() {
            // Uses the platform's built-in OK string rather than an app resource, so the label
            // follows the device locale.
            Text(
                text = stringResource(android.R.string.ok)
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * ErrorDialogに表示するComposable
     * ErrorDialogのtitleに表示
     */
    internal val lambda_2 = composableLambdaInstance(
        key = -7761199,
        tracked = false,
        block = @Composable {
            // Unlike lambda_1, this block has no RowScope receiver, so it is cast to Function2 of
            // Composer and Int.
            PrimaryText(
                text = stringResource(R.string.dialog_error_title)
            )
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * ErrorDialogに表示するComposable
     * ErrorDialogのtextに表示
     */
    internal val lambda_3 = composableLambdaInstance(
        key = 939405744,
        tracked = false,
        block = @Composable {
            // The message is a fixed string resource and is not derived from any error value.
            PrimaryText(
                text = stringResource(R.string.help_recruitment_detail_help_error_message)
            )
        }
    ) as Function2<Composer, Int, Unit>
}
