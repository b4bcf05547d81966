/*
 * Payload-free singleton action; every use refers to the same shared instance.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

object ClickFeedbackFromShop : HelpRecruitmentDetailUIAction
