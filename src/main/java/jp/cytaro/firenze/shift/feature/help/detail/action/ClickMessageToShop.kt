/*
 * Action holding a TalkRoomId; as a data class, equal ids give equal instances with equal hashes.
 */
package jp.cytaro.firenze.shift.feature.help.detail.action

import jp.cytaro.firenze.shift.model.TalkRoomId

data class ClickMessageToShop(val talkRoomId: TalkRoomId) : HelpRecruitmentDetailUIAction
