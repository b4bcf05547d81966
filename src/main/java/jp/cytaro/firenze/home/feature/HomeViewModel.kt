/*
 * Keeps the home screen's state in StateFlows for the view, the QR code, the notice summary and
 * the dialog, and sends one-shot navigation through a SharedFlow. The init block starts separate
 * coroutines in viewModelScope that fill these flows as their sources emit. Several observers read
 * _viewState itself to derive further fields, so one update can trigger another. For example,
 * shouldShowShift combines the active shop's check with the company's shift service. Click
 * handlers read the active shop from the current state and do nothing while the shop list is not
 * loaded or the user belongs to no shop.
 */
package jp.cytaro.firenze.home.feature

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.ScreenViewEvent
import jp.cytaro.firenze.entities.Company
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.home.repositry.api.EngagementSurvey
import jp.cytaro.firenze.home.model.ShopList
import jp.cytaro.firenze.home.usecase.GetCompanyServiceUseCase
import jp.cytaro.firenze.home.usecase.GetEngagementSurveyUseCase
import jp.cytaro.firenze.home.usecase.GetIDCardParamsUseCase
import jp.cytaro.firenze.home.usecase.GetMaintenanceUseCase
import jp.cytaro.firenze.home.usecase.GetNoticeSummaryListUseCase
import jp.cytaro.firenze.home.usecase.GetShopListUseCase
import jp.cytaro.firenze.home.usecase.GetShouldShowContactHqUseCase
import jp.cytaro.firenze.home.usecase.GetShouldShowNewScreenUseCase
import jp.cytaro.firenze.home.usecase.GetShouldShowShiftUseCase
import jp.cytaro.firenze.home.usecase.GetUserUseCase
import jp.cytaro.firenze.home.usecase.ObserveActiveShopFlowUseCase
import jp.cytaro.firenze.home.usecase.OpenInformationSummaryListUseCase
import jp.cytaro.firenze.home.usecase.PrefetchWebViewUseCase
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.qr.usecase.GetQRCodeImageUseCase
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.web.WebScreenArgument
import jp.cytaro.firenze.web.WebViewArgument
import jp.cytaro.firenze.web.WebViewManager
import jp.valvator.app.shared.data.information.models.UserInformation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the home screen (top page), shared by HomeActivity and HomeFragment.
 *
 * It loads the company's services, the shop list with the active shop, the members card with its
 * QR code, the notice summary and the engagement surveys, and turns clicks into
 * [NavigationEvent]s.
 */
class HomeViewModel(
    application: Application,
    private val shouldShowNewScreen: GetShouldShowNewScreenUseCase,
    private val getCompanyService: GetCompanyServiceUseCase,
    private val shouldShowContactHq: GetShouldShowContactHqUseCase,
    private val shouldShowShift: GetShouldShowShiftUseCase,
    private val getShopList: GetShopListUseCase,
    private val getEngagementSurveyList: GetEngagementSurveyUseCase,
    private val getUser: GetUserUseCase,
    private val getMaintenance: GetMaintenanceUseCase,
    private val getNoticeSummaryList: GetNoticeSummaryListUseCase,
    private val getQRCodeImage: GetQRCodeImageUseCase,
    private val getIDCardParams: GetIDCardParamsUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val prefetchWebView: PrefetchWebViewUseCase,
    private val observeActiveShopFlow: ObserveActiveShopFlowUseCase,
    private val openInformationSummaryListUseCase: OpenInformationSummaryListUseCase,
) : AndroidViewModel(application), HomeViewInput {

    /**
     * Screens the home screen opens. HomeFragment handles all of them; HomeActivity handles
     * [NavigationToNoticeTab] by selecting the notice tab.
     */
    interface NavigationEvent {
        data class NavigateToWebView(val webScreenArgument: WebScreenArgument) : NavigationEvent
        object NavigateToCoupon : NavigationEvent

        /**
         * The shift service is under maintenance; a null [message] shows the default text.
         */
        data class NavigateToMaintenance(val message: String?) : NavigationEvent
        data class NavigateToShift(
            val firebaseShopId: FirebaseShopId,
            val userName: String
        ) : NavigationEvent
        object NavigateToGUITemplate : NavigationEvent
        /**
         * The id may be null; it comes straight from the tapped notice's informationId.
         */
        data class NavigationToNotice(val noticeId: String?) : NavigationEvent
        object NavigationToMembersCard : NavigationEvent
        object NavigationToNoticeTab : NavigationEvent
        object NavigateToDebugScreen : NavigationEvent
    }

    /**
     * Initial means no dialog is shown; onClickCloseDialog returns to it.
     */
    sealed interface DialogState {
        object Initial : DialogState

        /**
         * The user opened notices without being admitted to them.
         */
        object ShowRequiredPermissionError : DialogState
    }

    companion object {
        /**
         * Web services offered as buttons, in display order, when the company has the service.
         * The contact-HQ service is listed separately because its company service is named
         * `fromHeadOffice` and it also needs a role check.
         */
        private val WEB_SERVICES = listOf(
            ValvaTorSubSystem.NOTE,
            ValvaTorSubSystem.DAILY_REPORT,
            ValvaTorSubSystem.SKILL_UP,
            ValvaTorSubSystem.SEND_STAR,
            ValvaTorSubSystem.TASK,
            ValvaTorSubSystem.MINI_BONUS,
            ValvaTorSubSystem.MSP,
            ValvaTorSubSystem.WORK_FLOW,
            ValvaTorSubSystem.SHOP_MEMBER_LIST,
        )
        /**
         * Looked up through the String overload of isValidService in onDisplayScreen, unlike the
         * enum entries above.
         */
        private const val SERVICE_CONTACT_HQ = "fromHeadOffice"
    }

    /**
     * The infix and binds tighter than !=, so this tests the FLAG_DEBUGGABLE bit. It is read once,
     * when the view model is created.
     */
    private val _viewState = MutableStateFlow(
        HomeViewState(
            shouldShowDebugMenu =
                application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )
    )
    val viewState: StateFlow<HomeViewState> = _viewState.asStateFlow()

    /**
     * Stays Loading in the old design, because observeActiveShop never starts a fetch there and
     * the refresh button is not drawn.
     */
    private val _qrState = MutableStateFlow<QrState>(QrState.Loading)
    val qrState: StateFlow<QrState> = _qrState.asStateFlow()

    /**
     * Stays Loading in the old design, because loadNoticeSummary only runs when the new design is
     * on.
     */
    private val _noticeState = MutableStateFlow<NoticeState>(NoticeState.Loading)
    val noticeState: StateFlow<NoticeState> = _noticeState.asStateFlow()

    /**
     * Not replayed: an event is delivered to the collectors present when it is sent, that is to
     * the activity and the fragment while they are resumed.
     */
    private val _navigationEventFlow = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    /**
     * extraBufferCapacity 1 lets emit return without waiting for a slow collector; with no
     * collector at all, the event is dropped.
     */
    val navigationEventFlow: SharedFlow<NavigationEvent> = _navigationEventFlow.asSharedFlow()

    private val _dialogStateFlow = MutableStateFlow<DialogState>(DialogState.Initial)
    val dialogStateFlow: StateFlow<DialogState> = _dialogStateFlow.asStateFlow()

    /**
     * Holds the latest QR fetch. loadQrCode cancels it before starting another, so a slower
     * earlier fetch cannot overwrite a newer result.
     */
    private var qrJob: Job? = null

    init {
        viewModelScope.launch {
            // Any failure of the check counts as the old design.
            val isNewScreen = runCatching { shouldShowNewScreen.execute() }.getOrDefault(false)
            _viewState.update { it.copy(shouldShowNewScreen = isNewScreen) }
            if (isNewScreen) {
                // The summary is fetched once here. Later changes only come from onClickNotice
                // marking rows as read.
                loadNoticeSummary()
            }
        }
        // Each observer launches its own coroutines, which run side by side; the order of these
        // calls does not decide the order in which their results arrive.
        observeCompany()
        observeShopList()
        observeActiveShop()
        observeIDCardParams()
    }

    private fun observeCompany() {
        viewModelScope.launch {
            // catch only handles upstream failures, after which the flow completes. serviceList
            // becomes Error and shouldShowCoupon keeps whatever value it had.
            getCompanyService.execute()
                .catch { e -> _viewState.update { it.copy(serviceList = LoadingState.Error(e)) } }
                .collect { company ->
                    _viewState.update {
                        it.copy(
                            serviceList = LoadingState.Loaded(company),
                            shouldShowCoupon = company.isValidService(ValvaTorSubSystem.COUPON)
                        )
                    }
                }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeShopList() {
        val shopListFlow = getShopList.execute()
        viewModelScope.launch {
            shopListFlow
                .catch { e -> _viewState.update { it.copy(shopList = LoadingState.Error(e)) } }
                .collect { shopList ->
                    _viewState.update { it.copy(shopList = LoadingState.Loaded(shopList)) }
                }
        }
        // The shift button needs both the company's "shift" service and the active shop's check.
        viewModelScope.launch {
            // filterNotNull waits until the shop list is loaded. A list that is not BelongToShop
            // yields a null shop. distinctUntilChanged stops unrelated state updates from
            // restarting the shift check.
            val activeShopFlow = _viewState
                .map { (it.shopList as? LoadingState.Loaded)?.values }
                .filterNotNull()
                .map { (it as? ShopList.BelongToShop)?.activeShop }
                .distinctUntilChanged()
            // flatMapLatest cancels the previous shop's check when the active shop changes.
            // combine emits only once both sides have emitted. Example: the shop check says true
            // but the company lacks the shift service, so the result is false.
            activeShopFlow
                .flatMapLatest { shop ->
                    if (shop == null) flowOf(false) else shouldShowShift.execute(shop)
                }
                .combine(
                    _viewState.map {
                        (it.serviceList as? LoadingState.Loaded)?.values
                            ?.isValidService(ValvaTorSubSystem.SHIFT) == true
                    }.distinctUntilChanged()
                ) { shiftAllowed, hasShiftService -> shiftAllowed && hasShiftService }
                .collect { show -> _viewState.update { it.copy(shouldShowShift = show) } }
        }
        // Unlike the shift check, nothing is filtered here, so false is emitted at once while the
        // shop list is still loading or has failed.
        viewModelScope.launch {
            _viewState
                .map { ((it.shopList as? LoadingState.Loaded)?.values as? ShopList.BelongToShop)?.activeShop }
                .distinctUntilChanged()
                .flatMapLatest { shop ->
                    if (shop == null) flowOf(false) else shouldShowContactHq.execute(shop)
                }
                .collect { show -> _viewState.update { it.copy(shouldShowContactHq = show) } }
        }
    }

    /**
     * The QR code belongs to the active shop's member, so it is fetched again whenever the active
     * shop changes. Only the new design shows it, so nothing is fetched for the old one.
     */
    private fun observeActiveShop() {
        viewModelScope.launch {
            // combine needs a first non-null shop and the flag. While the flag is false, takeIf
            // gives null and nothing is fetched. When the flag turns true, the latest shop is
            // fetched at that point.
            observeActiveShopFlow.execute()
                .filterNotNull()
                .combine(
                    _viewState.map { it.shouldShowNewScreen }.distinctUntilChanged()
                ) { shop, isNewScreen -> shop.takeIf { isNewScreen } }
                .filterNotNull()
                .collect { shop -> loadQrCode(shop, shouldGetForce = false) }
        }
    }

    private fun observeIDCardParams() {
        viewModelScope.launch {
            getIDCardParams.execute()
                .catch { /* the card keeps its default colours */ }
                .collect { params -> _viewState.update { it.copy(idCardParams = params) } }
        }
    }

    private fun loadQrCode(shop: MyPageShop, shouldGetForce: Boolean) {
        // Cancelling first means only the newest fetch can write _qrState.
        qrJob?.cancel()
        qrJob = viewModelScope.launch {
            // Loading is set before the call, so the card shows the spinner and hides the refresh
            // button while the fetch runs.
            _qrState.value = QrState.Loading
            val result = getQRCodeImage.execute(
                getApplication(),
                FirebaseShopId(shop.shopID),
                shouldGetForce
            )
            // FailedToGetQrCode is matched before the general Error branch because it also is an
            // Error; in the other order its message would be lost.
            _qrState.value = when (result) {
                is GetQRCodeImageUseCase.Result.Success -> QrState.Loaded(result.qrCodeAsset)
                GetQRCodeImageUseCase.Result.NotTarget -> QrState.NotTarget
                is GetQRCodeImageUseCase.Result.Error.FailedToGetQrCode -> QrState.Error(result.message)
                is GetQRCodeImageUseCase.Result.Error -> QrState.Error(null)
            }
        }
    }

    private suspend fun loadNoticeSummary() {
        // Any Failure becomes a plain Error, and the summary then shows only its header.
        _noticeState.value = when (val result = getNoticeSummaryList.execute()) {
            is GetNoticeSummaryListUseCase.Result.Success -> NoticeState.Loaded(result.informationList)
            GetNoticeSummaryListUseCase.Result.NotPermitted -> NoticeState.NotPermitted
            is GetNoticeSummaryListUseCase.Result.Failure -> NoticeState.Error
        }
    }

    /**
     * Prefetches the web views of the company's web services for [activeShop] and lists those
     * services as buttons. The returned web views are for the caller to attach to its layout.
     */
    fun onDisplayScreen(
        service: Company,
        activeShop: MyPageShop,
        webViewManager: WebViewManager
    ): List<PrefetchWebViewUseCase.PrefetchedWebView> {
        // The order follows WEB_SERVICES, not the company. Example: a company with TASK, NOTE and
        // fromHeadOffice gives [NOTE, TASK, CONTACT_HQ].
        val subSystems = WEB_SERVICES.filter { service.isValidService(it) }.toMutableList()
        // Prefetched whenever the company has the service; the button also needs
        // shouldShowContactHq, which may arrive later.
        if (service.isValidService(SERVICE_CONTACT_HQ)) {
            subSystems.add(ValvaTorSubSystem.CONTACT_HQ)
        }
        // Every argument passes an empty string in the last position, where onClickSurvey passes
        // the survey's URL.
        val prefetched = prefetchWebView.execute(
            webViewManager,
            subSystems.map { WebViewArgument(it, activeShop.shopID, activeShop.memberID, "") }
        )
        // The list is replaced as a whole on each call and built from what prefetch returned, so
        // only prefetched services get buttons.
        _viewState.update { state ->
            state.copy(
                webServiceList = prefetched.map {
                    HomeViewState.WebService(
                        subSystem = it.webViewArgument.subSystem,
                        title = runCatching { it.webApplication.getWebTitle() }.getOrDefault("")
                    )
                }
            )
        }
        return prefetched
    }

    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(ScreenViewEvent.Home)
    }

    /**
     * Fetches the unanswered engagement surveys again; called on every resume.
     */
    fun onCheckSurvey() {
        viewModelScope.launch {
            // A failed fetch clears the banners, because the empty list replaces the previous one.
            val surveys = runCatching { getEngagementSurveyList.execute() }.getOrDefault(emptyList())
            _viewState.update { it.copy(engagementSurveyList = surveys) }
        }
    }

    fun onClickCloseDialog() {
        _dialogStateFlow.value = DialogState.Initial
    }

    override fun onClickAllNotice() {
        // Decided from the notice state at click time. Loading and Error still navigate; only
        // NotPermitted shows the dialog.
        if (_noticeState.value == NoticeState.NotPermitted) {
            _dialogStateFlow.value = DialogState.ShowRequiredPermissionError
        } else {
            sendNavigationEvent(NavigationEvent.NavigationToNoticeTab)
        }
    }

    override fun onClickMembersCard() {
        sendNavigationEvent(NavigationEvent.NavigationToMembersCard)
    }

    /**
     * Marks the notice as opened, shows it as read in the summary and opens its detail.
     */
    override fun onClickNotice(information: UserInformation) {
        viewModelScope.launch {
            // The summary is updated, and navigation happens, only after this call returns.
            openInformationSummaryListUseCase.execute(information.informationId)
            _noticeState.update { state ->
                if (state is NoticeState.Loaded) {
                    NoticeState.Loaded(
                        state.informationList.map {
                            // Only the row with the same id changes; the other rows are kept as
                            // they are.
                            if (it.informationId == information.informationId) it.copy(isOpened = true) else it
                        }
                    )
                } else {
                    state
                }
            }
            // This emits directly, since it already runs in the coroutine, so navigation follows
            // the local read-state update.
            _navigationEventFlow.emit(NavigationEvent.NavigationToNotice(information.informationId))
        }
    }

    override fun onClickQrRefresh() {
        // Without an active shop there is nothing to fetch, so the click is ignored.
        val shop = activeShop() ?: return
        // Refresh passes shouldGetForce true; the automatic fetch on a shop change passes false.
        loadQrCode(shop, shouldGetForce = true)
    }

    override fun onClickWebService(subSystem: ValvaTorSubSystem) {
        val shop = activeShop() ?: return
        sendNavigationEvent(
            NavigationEvent.NavigateToWebView(
                WebScreenArgument(
                    WebViewArgument(subSystem, shop.shopID, shop.memberID, ""),
                    shop.name
                )
            )
        )
    }

    /**
     * Shows the maintenance message instead while the shift service is under maintenance.
     */
    override fun onClickShift() {
        val shop = activeShop() ?: return
        viewModelScope.launch {
            // Maintenance is checked on every click, so a maintenance period that started after
            // the screen opened is still caught.
            when (val maintenance = getMaintenance.execute()) {
                is GetMaintenanceUseCase.Result.Maintaining -> {
                    _navigationEventFlow.emit(NavigationEvent.NavigateToMaintenance(maintenance.message))
                }
                GetMaintenanceUseCase.Result.NotMaintaining -> {
                    // With no user, the shift screen gets an empty name instead of failing.
                    val userName = getUser.execute()?.fullName ?: ""
                    _navigationEventFlow.emit(
                        NavigationEvent.NavigateToShift(FirebaseShopId(shop.shopID), userName)
                    )
                }
            }
        }
    }

    override fun onClickCoupon() {
        sendNavigationEvent(NavigationEvent.NavigateToCoupon)
    }

    override fun onClickSurvey(survey: EngagementSurvey) {
        // Surveys open through the same web view screen as web services, with the survey's URL as
        // the last argument.
        val shop = activeShop() ?: return
        sendNavigationEvent(
            NavigationEvent.NavigateToWebView(
                WebScreenArgument(
                    WebViewArgument(ValvaTorSubSystem.SURVEY, shop.shopID, shop.memberID, survey.url),
                    shop.name
                )
            )
        )
    }

    override fun onClickGUITemplate() {
        sendNavigationEvent(NavigationEvent.NavigateToGUITemplate)
    }

    override fun onClickDebug() {
        sendNavigationEvent(NavigationEvent.NavigateToDebugScreen)
    }

    private fun activeShop(): MyPageShop? {
        // Null while the shop list is loading or has failed, and also when the list is not
        // BelongToShop.
        val shopList = (_viewState.value.shopList as? LoadingState.Loaded)?.values
        return (shopList as? ShopList.BelongToShop)?.activeShop
    }

    private fun sendNavigationEvent(event: NavigationEvent) {
        // Launched so that click handlers return at once instead of suspending on emit.
        viewModelScope.launch { _navigationEventFlow.emit(event) }
    }
}
