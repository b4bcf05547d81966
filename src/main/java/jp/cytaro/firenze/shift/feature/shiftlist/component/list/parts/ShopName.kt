/*
 * Shows the given shop name by passing it unchanged to the SecondaryText composable.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.component.list.parts

import androidx.compose.runtime.Composable
import jp.valvator.app.common_dls.component.SecondaryText

@Composable
internal fun ShopName(
    shopName: String,
) {
    SecondaryText(text = shopName)
}
