/*
 * Turns calls from the help recruitment detail screen into HelpRecruitmentDetailUIAction values
 * and pushes them onto one shared flow, which collectors read as a single ordered stream of
 * actions. Each method builds its action, carrying the id, URL or talk room id passed in where it
 * has one, and emits it without suspending, so callers need no coroutine. The flow is the only
 * state, and nothing is replayed, so collectors must subscribe before calls arrive.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.feature.help.detail.action.ClickArchiveTalkRoom
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickCloseDialog
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickDeleteTalkRoom
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickEntryHelp
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickFeedbackFromShop
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickImage
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickMessageToShop
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickPdf
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickWorkDetail
import jp.cytaro.firenze.shift.feature.help.detail.action.CloseScreen
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailUIAction
import jp.cytaro.firenze.shift.feature.help.detail.action.Loading
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.model.TalkRoomId
import kotlinx.coroutines.flow.MutableSharedFlow

internal class HelpRecruitmentDetailInputsImpl :
    HelpRecruitmentDetailInputs {
    /**
     * With replay 0 and 10 extra buffer slots, an action emitted while no collector is subscribed
     * is lost, and up to 10 actions can wait for a slow collector before further emits fail.
     */
    override val inputs: MutableSharedFlow<HelpRecruitmentDetailUIAction> =
        MutableSharedFlow<HelpRecruitmentDetailUIAction>(
            replay = 0,
            extraBufferCapacity = 10,
        )

    override fun loading(helpRecruitmentId: HelpRecruitmentId) {
        // tryEmit returns false instead of suspending when the buffer is full. The result is
        // ignored here and in every method below, so such an action is not delivered.
        inputs.tryEmit(Loading(helpRecruitmentId))
    }

    override fun clickWorkDetail() {
        inputs.tryEmit(ClickWorkDetail)
    }

    override fun clickPdf(url: String) {
        inputs.tryEmit(ClickPdf(url))
    }

    override fun clickImage(url: String) {
        inputs.tryEmit(ClickImage(url))
    }

    override fun clickFeedbackFromShop() {
        inputs.tryEmit(ClickFeedbackFromShop)
    }

    override fun clickArchiveTalkRoom() {
        inputs.tryEmit(ClickArchiveTalkRoom)
    }

    override fun clickDeleteTalkRoom() {
        inputs.tryEmit(ClickDeleteTalkRoom)
    }

    override fun clickCloseScreen() {
        inputs.tryEmit(CloseScreen)
    }

    override fun clickMessage(talkRoomId: TalkRoomId) {
        // The talk room id is wrapped as ClickMessageToShop, which is the action collectors
        // receive for this call.
        inputs.tryEmit(ClickMessageToShop(talkRoomId))
    }

    override fun clickEntry(helpRecruitmentId: HelpRecruitmentId) {
        inputs.tryEmit(ClickEntryHelp(helpRecruitmentId))
    }

    override fun clickCloseDialog() {
        inputs.tryEmit(ClickCloseDialog)
    }
}
