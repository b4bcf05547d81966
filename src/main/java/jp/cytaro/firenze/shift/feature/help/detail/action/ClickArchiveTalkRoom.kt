/*
 * Data-free marker action whose single instance receivers match by identity.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

object ClickArchiveTalkRoom : HelpRecruitmentDetailUIAction
