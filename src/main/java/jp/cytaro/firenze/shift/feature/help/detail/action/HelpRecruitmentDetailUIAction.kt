package jp.cytaro.firenze.shift.feature.help.detail.action

import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail

/**
 * The error an action reports; its message is what the error dialog shows.
 */
typealias Errors = Throwable

/**
 * Sealed, so every action the detail screen can send is declared in this package and module.
 * The nested actions are the view model's own steps (refresh, dialogs done, archive, entry after
 * the work detail); the Click* actions come from the screen.
 */
sealed interface HelpRecruitmentDetailUIAction {
    data class UpdateHelpRecruitmentDetail(val showProgress: Boolean) : HelpRecruitmentDetailUIAction
    object UpdateHelpRecruitmentDetailDone : HelpRecruitmentDetailUIAction
    object ConfirmArchiveTalkRoom : HelpRecruitmentDetailUIAction
    object ConfirmArchiveTalkRoomDone : HelpRecruitmentDetailUIAction
    object CompleteArchiveTalkRoomDone : HelpRecruitmentDetailUIAction
    object ErrorMessageDone : HelpRecruitmentDetailUIAction
    object ShowPdf : HelpRecruitmentDetailUIAction
    object ShowPdfDone : HelpRecruitmentDetailUIAction
    data class ShowImageDone(val url: String) : HelpRecruitmentDetailUIAction
    object TalkRoomDone : HelpRecruitmentDetailUIAction
    object ErrorScreenDone : HelpRecruitmentDetailUIAction
    data class ShowErrorMessage(val error: Errors?) : HelpRecruitmentDetailUIAction
    data class ShowWorkDetail(val helpRecruitmentDetail: HelpRecruitmentDetail) : HelpRecruitmentDetailUIAction
    data class ShowWorkDetailDone(val joinAction: Boolean) : HelpRecruitmentDetailUIAction
    object ArchiveTalkRoom : HelpRecruitmentDetailUIAction
    object ShowFeedbackFromShop : HelpRecruitmentDetailUIAction
    object ShowFeedbackFromShopDone : HelpRecruitmentDetailUIAction
}
