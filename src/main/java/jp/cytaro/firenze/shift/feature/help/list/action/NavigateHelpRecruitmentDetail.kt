/*
 * Navigation action holding one HelpRecruitment; two instances are equal whenever their wrapped
 * HelpRecruitment values are equal.
 */
package jp.cytaro.firenze.shift.feature.help.list.action

import jp.cytaro.firenze.shift.model.HelpRecruitment

data class NavigateHelpRecruitmentDetail(val helpRecruitment: HelpRecruitment) : HelpRecruitmentNavigationAction
