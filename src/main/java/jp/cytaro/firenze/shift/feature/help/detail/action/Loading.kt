/*
 * Action carrying the HelpRecruitmentId to load; as a data class, equal ids make equal actions.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

import jp.cytaro.firenze.shift.model.HelpRecruitmentId

data class Loading(val helpRecruitmentId: HelpRecruitmentId) : HelpRecruitmentDetailUIAction
