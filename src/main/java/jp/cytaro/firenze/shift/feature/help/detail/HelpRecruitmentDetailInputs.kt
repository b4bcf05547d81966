/*
 * Declares the events the recruitment detail screen can raise, covering loading, dialog and
 * talk-room actions, entry, closing, and opening a message, PDF, image, work detail or shop
 * feedback. It also exposes a SharedFlow of HelpRecruitmentDetailUIAction for collectors.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailUIAction
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.model.TalkRoomId
import kotlinx.coroutines.flow.SharedFlow

interface HelpRecruitmentDetailInputs {

    val inputs: SharedFlow<HelpRecruitmentDetailUIAction>

    fun loading(helpRecruitmentId: HelpRecruitmentId)

    fun clickCloseDialog()

    fun clickDeleteTalkRoom()

    fun clickArchiveTalkRoom()

    fun clickEntry(helpRecruitmentId: HelpRecruitmentId)

    fun clickCloseScreen()

    fun clickMessage(talkRoomId: TalkRoomId)

    fun clickPdf(url: String)

    fun clickImage(url: String)

    fun clickWorkDetail()

    fun clickFeedbackFromShop()
}
