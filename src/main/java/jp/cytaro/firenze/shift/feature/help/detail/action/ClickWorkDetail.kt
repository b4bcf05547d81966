/*
 * Singleton action with no data, matched by receivers as one fixed case.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

object ClickWorkDetail : HelpRecruitmentDetailUIAction
