/*
 * Sealed root for navigation actions, separate from list UI actions, so each hierarchy is matched
 * exhaustively on its own.
 */
package jp.cytaro.firenze.shift.feature.help.list.action

sealed interface HelpRecruitmentNavigationAction
