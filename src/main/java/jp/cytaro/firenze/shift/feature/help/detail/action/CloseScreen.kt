/*
 * Stateless singleton that is a UI action, unlike NavigateToScreenBack, which is a navigation
 * action.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

object CloseScreen : HelpRecruitmentDetailUIAction
