package jp.cytaro.firenze.home.feature

import jp.cytaro.firenze.entities.Company
import jp.cytaro.firenze.entities.IDCardParams
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.home.repositry.api.EngagementSurvey
import jp.cytaro.firenze.home.model.ShopList

/**
 * What the home screen shows.
 *
 * @property shouldShowNewScreen the company uses the new design: members card with QR code and
 * notice summary above the feature buttons
 * @property serviceList the signed-in company, whose `services` decide the features offered
 * @property shopList the user's shops and the active one
 * @property webServiceList web services of the active shop, in display order, with the title of
 * their web application config; filled once their web views are prefetched
 * @property shouldShowContactHq the active shop's role may contact head office, so the
 * contact-HQ web service button is shown
 * @property shouldShowShift the shift button is shown
 * @property shouldShowCoupon the coupon button is shown
 * @property idCardParams colours and logo of the members card
 * @property engagementSurveyList engagement surveys waiting for an answer
 * @property shouldShowDebugMenu debug entries (debug screen, GUI template) are shown; true only in
 * debuggable builds
 */
data class HomeViewState(
    val shouldShowNewScreen: Boolean = false,
    val serviceList: LoadingState<Company> = LoadingState.Loading(),
    val shopList: LoadingState<ShopList> = LoadingState.Loading(),
    val webServiceList: List<WebService> = emptyList(),
    val shouldShowContactHq: Boolean = false,
    val shouldShowShift: Boolean = false,
    val shouldShowCoupon: Boolean = false,
    val idCardParams: IDCardParams? = null,
    val engagementSurveyList: List<EngagementSurvey> = emptyList(),
    val shouldShowDebugMenu: Boolean = false,
) {

    /**
     * A web service button: [title] comes from the web application config of [subSystem].
     */
    data class WebService(
        val subSystem: ValvaTorSubSystem,
        val title: String
    )
}
