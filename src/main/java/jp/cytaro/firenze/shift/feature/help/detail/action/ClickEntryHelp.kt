/*
 * Action carrying a HelpRecruitmentId; as a data class, instances with equal ids are equal.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

import jp.cytaro.firenze.shift.model.HelpRecruitmentId

data class ClickEntryHelp(val helpRecruitmentId: HelpRecruitmentId) : HelpRecruitmentDetailUIAction
