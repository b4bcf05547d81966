/*
 * List UI action wrapping a single HelpRecruitment; data-class equality, hashCode and copy all
 * derive from that one property.
 */
package jp.cytaro.firenze.shift.feature.help.list.action

import jp.cytaro.firenze.shift.model.HelpRecruitment

data class ClickItem(val helpRecruitment: HelpRecruitment) : HelpRecruitmentListUIAction
