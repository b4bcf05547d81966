/*
 * Adapts HomeViewInput's QR refresh click handler into a plain () -> Unit callback.
 */
package jp.cytaro.firenze.home.feature.component

import jp.cytaro.firenze.home.feature.HomeViewInput

internal class QrRefreshAction(private val homeViewInput: HomeViewInput) : () -> Unit {
    override fun invoke() = homeViewInput.onClickQrRefresh()
}
