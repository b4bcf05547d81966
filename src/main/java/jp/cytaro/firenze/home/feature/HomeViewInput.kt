package jp.cytaro.firenze.home.feature

import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.home.repositry.api.EngagementSurvey
import jp.valvator.app.shared.data.information.models.UserInformation

/**
 * User input on the home screen, implemented by [HomeViewModel].
 */
interface HomeViewInput {

    /** "All notices" in the notice summary. */
    fun onClickAllNotice()

    /** The members card. */
    fun onClickMembersCard()

    /** One notice of the notice summary. */
    fun onClickNotice(information: UserInformation)

    /** The refresh button of the QR code. */
    fun onClickQrRefresh()

    /** A web service button. */
    fun onClickWebService(subSystem: ValvaTorSubSystem)

    /** The shift button. */
    fun onClickShift()

    /** The coupon button. */
    fun onClickCoupon()

    /** An engagement survey banner. */
    fun onClickSurvey(survey: EngagementSurvey)

    /** The GUI template entry (debuggable builds only). */
    fun onClickGUITemplate()

    /** The debug screen entry (debuggable builds only). */
    fun onClickDebug()
}
