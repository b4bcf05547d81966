/*
 * Stateless singleton navigation action with no payload, shared as one instance.
 */
package jp.cytaro.firenze.shift.feature.help.list.action

object NavigateFilter : HelpRecruitmentNavigationAction
