/*
 * Stateless singleton list UI action with no payload, shared as one instance.
 */
package jp.cytaro.firenze.shift.feature.help.list.action

object UpdateList : HelpRecruitmentListUIAction
