/*
 * Declared in the sealed interface's package, as Kotlin requires of its implementations.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

object ClickDeleteTalkRoom : HelpRecruitmentDetailUIAction
