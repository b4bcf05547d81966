/*
 * Field-free singleton action, so a when branch can match it directly.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

object ClickCloseDialog : HelpRecruitmentDetailUIAction
