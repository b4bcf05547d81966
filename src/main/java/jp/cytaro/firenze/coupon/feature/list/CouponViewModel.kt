/*
 * Backs the coupon list screen. It builds one eagerly started couponState from three sources: the
 * current coupon company, the group company list (fetched again on each
 * updateGroupCouponCompanyList call), and the coupon categories. From these it decides whether the
 * screen shows the user's own company's coupons or a group company's coupons. The other actions
 * (categories, review flags, favorites, settings taps) run their use case in viewModelScope.
 * Results go out through LiveData, and failures all go to onFailure. One-off navigation and
 * dialogs go through the viewEvent SharedFlow.
 */
package jp.cytaro.firenze.coupon.feature.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.CouponEvent
import jp.cytaro.firenze.analytics.event.ScreenViewEvent
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.coupon.model.CouponCompanies
import jp.cytaro.firenze.coupon.model.CouponCompany
import jp.cytaro.firenze.coupon.model.GroupCouponSettings
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.coupon.usecase.GetCurrentCouponCompanyUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCompaniesUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponSettingUseCase
import jp.cytaro.firenze.coupon.usecase.SetCurrentCouponCompanyUseCase
import jp.cytaro.firenze.home.feature.LoadingState
import jp.cytaro.firenze.openapi.coupon.models.CouponCategoryResponse
import jp.cytaro.firenze.util.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

class CouponViewModel(
    private val couponUseCase: CouponUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val getGroupCompaniesUseCase: GetGroupCompaniesUseCase,
    private val getCurrentCouponCompanyUseCase: GetCurrentCouponCompanyUseCase,
    private val setCurrentCouponCompanyUseCase: SetCurrentCouponCompanyUseCase,
    private val getGroupCouponSettingUseCase: GetGroupCouponSettingUseCase
) : ViewModel() {

    /**
     * Set while onTappedCouponSetting is working so that repeated taps return at once. Each branch
     * that finishes the request clears it.
     */
    private var isRequesting = false

    /**
     * Shared failure channel for every request in this class, including the category fetch inside
     * couponState. It uses postValue because the writers run on background dispatchers.
     */
    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    private val _categories = MutableLiveData<List<CouponCategoryResponse.CouponCategoryData.CouponCategory>>()
    val categories: LiveData<List<CouponCategoryResponse.CouponCategoryData.CouponCategory>> = _categories

    private val _isReviewTarget = MutableLiveData<Boolean>()
    /**
     * Exposed as the mutable type. It only ever receives true (see postIsReviewTarget).
     */
    val isReviewTarget = _isReviewTarget

    private val _couponFavorite = MutableLiveData<Event<CouponFavoriteState>>()
    val couponFavorite: LiveData<Event<CouponFavoriteState>> = _couponFavorite

    /**
     * With no collector, emit returns at once and the event is dropped. The 10-slot buffer only
     * lets emit avoid suspending while subscribers are slow.
     */
    private val _viewEvent = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 10)
    val viewEvent: SharedFlow<ViewEvent> = _viewEvent

    /**
     * Has no replay, so couponState emits nothing until updateGroupCouponCompanyList has been
     * called at least once after construction.
     */
    private val _updateGroupCompanyList = MutableSharedFlow<Unit>(extraBufferCapacity = 10)

    /**
     * combine waits for all three sources to emit once. If the group company fetch fails it emits
     * nothing, so the state stays Loading or keeps its last value. Example: current company id ""
     * with belongCompany "A" resolves to A, giving OwnCompanyCoupon. Current company "B" with
     * belongCompany "A" gives GroupCompanyCoupon, which carries no category list.
     */
    val couponState: StateFlow<LoadingState<CouponState>> = combine(
        getCurrentCouponCompanyUseCase.execute(),
        _updateGroupCompanyList.flatMapLatest { groupCompaniesFlow() },
        flow { emit(couponUseCase.getCouponCategories() ?: emptyList()) }
            .catch { throwable ->
                _onFailure.postValue(throwable)
                // A failed category fetch still emits an empty list, so the combine can go on to
                // Loaded.
                emit(emptyList())
            }
    ) { currentCouponCompany, groupCouponCompanies, couponCategories ->
        LoadingState.Loaded(
            CouponState.OwnCompanyCoupon(
                categoryList = couponCategories,
                couponCompanyList = groupCouponCompanies,
                currentCouponCompany = currentCouponCompany.takeIf { it.id.isNotEmpty() }
                    ?: groupCouponCompanies.belongCompany
            )
                .takeIf { it.currentCouponCompany.id == groupCouponCompanies.belongCompany.id }
                ?: CouponState.GroupCompanyCoupon(
                    couponCompanyList = groupCouponCompanies,
                    currentCouponCompany = currentCouponCompany.takeIf { it.id.isNotEmpty() }
                        ?: groupCouponCompanies.belongCompany
                )
        )
    }
        .flowOn(Dispatchers.IO)
        .onEach { if (Timber.treeCount() > 0) Timber.d("currentState = $it") }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LoadingState.Loading())

    /**
     * Wrapped in a flow so flatMapLatest can cancel a fetch that is still running when a newer
     * update request arrives.
     */
    private fun groupCompaniesFlow(): Flow<CouponCompanies> = flow {
        when (val result = getGroupCompaniesUseCase.execute()) {
            is GetGroupCompaniesUseCase.Result.Failure -> {
                // A failure emits nothing, so the previous company list stays in couponState.
                if (Timber.treeCount() > 0) Timber.d("GetGroupCompaniesUseCase failure")
            }

            is GetGroupCompaniesUseCase.Result.Success -> {
                if (Timber.treeCount() > 0) Timber.d("GetGroupCompaniesUseCase Success")
                emit(result.groupCompanies)
            }
        }
    }

    /**
     * Reports the coupon list screen view to analytics.
     */
    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(ScreenViewEvent.CouponList)
    }

    /**
     * クーポンカテゴリを取得する
     */
    fun getCouponCategories() {
        // The treeCount check skips building the log string when no logging tree is planted.
        if (Timber.treeCount() > 0) Timber.d("getCouponCategories()")
        // Separate from the category source inside couponState. Here a null result is posted
        // unchanged, not replaced with an empty list.
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.getCouponCategories()
            }.onSuccess { category ->
                if (Timber.treeCount() > 0) Timber.d("getCouponCategories: $category")
                _categories.postValue(category)
            }.onFailure { exception ->
                _onFailure.postValue(exception)
            }
        }
    }

    /**
     * クーポンレビュー対象確認API
     */
    fun postIsReviewTarget() {
        // Only a true flag is posted. A false flag, a null response or a null data value leave
        // isReviewTarget unchanged.
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.postIsReviewTarget()
            }.onSuccess {
                it?.data?.let { reviewTarget ->
                    if (reviewTarget.isReviewTarget) {
                        _isReviewTarget.postValue(reviewTarget.isReviewTarget)
                    }
                }
            }.onFailure { exception ->
                _onFailure.postValue(exception)
            }
        }
    }

    /**
     * レビュー済み更新API
     */
    fun putReviewed() {
        // On success the result is only logged, and nothing is posted to observers.
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.putReviewed()
            }.onSuccess {
                if (Timber.treeCount() > 0) Timber.d("updateToReviewed: $it")
            }.onFailure { exception ->
                _onFailure.postValue(exception)
            }
        }
    }

    /**
     * クーポンお気に入り登録APIを呼ぶ
     * @param couponId クーポンID
     * @param isFromFavoriteTab お気に入りタブから来たかどうか
     */
    fun postCouponFavorite(couponId: Int, isFromFavoriteTab: Boolean = false) {
        // The new favorite status comes from the response, not from a local toggle. If the
        // response or its data is null, nothing is posted. The result is wrapped in Event so each
        // observer can handle it once.
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.postCouponFavorite(couponId)
            }.onSuccess { couponFavoriteResponse ->
                if (Timber.treeCount() > 0) Timber.d("postCouponFavorite_success:$couponFavoriteResponse")
                couponFavoriteResponse?.data?.let { couponFavoriteData ->
                    _couponFavorite.postValue(
                        Event(
                            CouponFavoriteState(
                                couponId,
                                couponFavoriteData.isFavorite,
                                null,
                                isFromFavoriteTab
                            )
                        )
                    )
                }
            }.onFailure { throwable ->
                _onFailure.postValue(throwable)
            }
        }
    }

    /**
     * Reads the current snapshot of couponState instead of fetching again. The snapshot alone
     * decides which settings screen to open.
     */
    fun onTappedCouponSetting() {
        if (isRequesting) return
        isRequesting = true

        viewModelScope.launch(Dispatchers.IO) {
            // Loading and Error both show the notification error dialog, because no company is
            // known yet.
            when (val state = couponState.value) {
                is LoadingState.Loading, is LoadingState.Error -> {
                    _viewEvent.emit(ViewEvent.ShowCouponNotificationErrorDialog)
                    isRequesting = false
                    return@launch
                }
                is LoadingState.Loaded -> {
                    when (val values = state.values) {
                        // グループ会社クーポン画面の場合
                        is CouponState.GroupCompanyCoupon -> {
                            // Settings are fetched for the company shown on screen, which may be
                            // the fallback belongCompany.
                            val targetCompanyId = values.currentCouponCompany.id
                            when (val result = getGroupCouponSettingUseCase.execute(targetCompanyId)) {
                                is GetGroupCouponSettingUseCase.Result.Success -> {
                                    _viewEvent.emit(
                                        ViewEvent.ShowGroupCouponSetting(
                                            targetCompanyId = targetCompanyId,
                                            groupCouponSettings = result.groupCouponSettings
                                        )
                                    )
                                }
                                is GetGroupCouponSettingUseCase.Result.Failure -> {
                                    _onFailure.postValue(result.exception)
                                }
                            }
                            isRequesting = false
                            return@launch
                        }
                        // 自社クーポン画面の場合
                        is CouponState.OwnCompanyCoupon -> runCatching {
                            // A null result counts as unregistered and leads to the error dialog.
                            if (couponUseCase.isUserInfoRegistered() == true) {
                                // fetchIsApproveNotify makes a second request. If it throws,
                                // runCatching sends the exception to onFailure and no event is
                                // emitted.
                                ViewEvent.ShowCouponSetting(fetchIsApproveNotify())
                            } else {
                                ViewEvent.ShowCouponNotificationErrorDialog
                            }
                        }.onSuccess { viewEvent ->
                            _viewEvent.emit(viewEvent)
                        }.onFailure { throwable ->
                            _onFailure.postValue(throwable)
                        }
                        else -> return@launch
                    }
                }
            }
            isRequesting = false
        }
    }

    /**
     * クーポンタブの変更を通知する
     * @param name タブ名
     * @param categoryId カテゴリID
     */
    fun sendTabChangedEvent(name: String, categoryId: Int?) {
        // Sends a tab view event with the tab name and an optional category id.
        analyticsUseCase.sendLogEvent(
            CouponEvent.CouponList.TabView(
                tabName = name,
                categoryId = categoryId
            )
        )
    }

    /**
     * Only stores the choice. couponState shows it when the flow from
     * getCurrentCouponCompanyUseCase emits the new company.
     */
    fun setCurrentCompany(couponCompany: CouponCompany) {
        viewModelScope.launch {
            setCurrentCouponCompanyUseCase.execute(couponCompany)
        }
    }

    /**
     * Each call starts a new group company fetch through flatMapLatest. The first call is what
     * lets couponState leave Loading.
     */
    fun updateGroupCouponCompanyList() {
        viewModelScope.launch { _updateGroupCompanyList.emit(Unit) }
    }

    /**
     * クーポン通知設定状態を取得
     */
    private suspend fun fetchIsApproveNotify(): Boolean =
        couponUseCase.getCouponUserInfo()?.data?.notifyEnabled == 1

    /**
     * One-off screen actions sent through viewEvent. ShowCouponSetting carries the notification
     * flag, and ShowGroupCouponSetting carries the chosen company id with its fetched settings.
     */
    interface ViewEvent {
        object ShowCouponNotificationErrorDialog : ViewEvent

        data class ShowCouponSetting(
            val isApproveNotify: Boolean,
        ) : ViewEvent

        data class ShowGroupCouponSetting(
            val targetCompanyId: String,
            val groupCouponSettings: GroupCouponSettings
        ) : ViewEvent
    }
}
