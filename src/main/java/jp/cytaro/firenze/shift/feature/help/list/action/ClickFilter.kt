/*
 * Stateless singleton list UI action; it carries no data, so one shared instance serves every use.
 */
package jp.cytaro.firenze.shift.feature.help.list.action

object ClickFilter : HelpRecruitmentListUIAction
