/*
 * Sealed root for list UI actions; Kotlin confines implementations to this module and package, so
 * a when over it can be exhaustive without else.
 */
package jp.cytaro.firenze.shift.feature.help.list.action

sealed interface HelpRecruitmentListUIAction
