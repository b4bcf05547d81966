/*
 * Adapts HomeViewInput's members-card click handler into a plain () -> Unit callback object.
 */
package jp.cytaro.firenze.home.feature.component

import jp.cytaro.firenze.home.feature.HomeViewInput

internal class MembersCardAction(private val homeViewInput: HomeViewInput) : () -> Unit {
    override fun invoke() = homeViewInput.onClickMembersCard()
}
