/*
 * Adapts HomeViewInput's all-notice click handler into a plain () -> Unit callback.
 */
package jp.cytaro.firenze.home.feature.component

import jp.cytaro.firenze.home.feature.HomeViewInput

internal class AllNoticeAction(private val inputs: HomeViewInput) : () -> Unit {
    override fun invoke() = inputs.onClickAllNotice()
}
