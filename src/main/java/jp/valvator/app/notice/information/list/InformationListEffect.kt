/*
 * One-off events sent to the information list screen, kept apart from its state.
 */
package jp.valvator.app.notice.information.list

sealed class InformationListEffect {
    data class ShowNotPermittedError(val message: String): InformationListEffect()
}
