/*
 * Holds the state of a coupon detail screen. It loads a coupon's detail through the group or
 * regular use case, chosen by a flag, and redeems the coupon through the same kind of choice. It
 * also marks a coupon as favorite and checks whether user info is registered. Each request runs on
 * Dispatchers.Default inside viewModelScope and reports through postValue into LiveData, and
 * use-case failures are posted to onFailure. One-shot navigation goes out through viewEvent. The
 * screen-view analytics event needs a loaded detail, so it is sent either at once or later through
 * a self-removing observer.
 */
package jp.cytaro.firenze.coupon.feature.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.ScreenViewEvent
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponDetailUseCase
import jp.cytaro.firenze.coupon.usecase.UseGroupCouponUseCase
import jp.cytaro.firenze.openapi.coupon.models.CouponDetailResponse.CouponDetail
import jp.cytaro.firenze.util.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class CouponDetailViewModel(
    private val couponUseCase: CouponUseCase,
    private val getGroupCouponDetailUseCase: GetGroupCouponDetailUseCase,
    private val useGroupCouponUseCase: UseGroupCouponUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {
    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    private val _couponDetail = MutableLiveData<CouponDetail>()
    val couponDetail: LiveData<CouponDetail> = _couponDetail

    private val _useCoupon: MutableLiveData<Unit> = MutableLiveData()
    val useCoupon: LiveData<Unit> = _useCoupon

    private val _couponFavorite: MutableLiveData<Boolean> = MutableLiveData()
    val couponFavorite: LiveData<Boolean> = _couponFavorite

    private val _isUserInfoRegistered: MutableLiveData<Event<Boolean>> =
        MutableLiveData<Event<Boolean>>()
    val isUserInfoRegistered: LiveData<Event<Boolean>> = _isUserInfoRegistered

    /**
     * Shared loading flag set and cleared by several methods, so whichever request posts last
     * decides its value.
     */
    private val _isFetching = MutableLiveData<Boolean>()
    val isFetching: LiveData<Boolean> = _isFetching

    /**
     * With no replay or buffer, an emit made while nothing is collecting is dropped, so the screen
     * must be collecting when a ViewEvent is emitted.
     */
    private val _viewEvent = MutableSharedFlow<ViewEvent>()
    val viewEvent: Flow<ViewEvent> = _viewEvent

    // Sends the screen view event once, as soon as the coupon detail arrives
    private val sendViewEventObserver = Observer<CouponDetail> {
        // Removing the observer before sending keeps a later posted detail, such as a refetch,
        // from sending a second screen view event.
        removeObserver()
        analyticsUseCase.sendLogEvent(
            event = ScreenViewEvent.CouponDetail(
                detail = it
            )
        )
    }

    override fun onCleared() {
        super.onCleared()

        // observeForever has no lifecycle owner, so an observer still waiting for a detail that
        // never arrived is removed here.
        _couponDetail.removeObserver(sendViewEventObserver)
    }

    fun sendScreenViewEvent() {
        // If the detail is already loaded, the event is sent now; otherwise the observer sends it
        // on the next posted detail.
        this._couponDetail.value?.also {
            analyticsUseCase.sendLogEvent(
                event = ScreenViewEvent.CouponDetail(
                    detail = it
                )
            )
        } ?: run {
            this._couponDetail.observeForever(sendViewEventObserver)
        }
    }

    fun fetchCouponDetail(couponId: Int, isGroupCoupon: Boolean) {
        // Passes no callback, so results reach the screen only through couponDetail, isFetching
        // and onFailure.
        fetchCouponDetail(couponId, isGroupCoupon, null)
    }

    private fun removeObserver() {
        this._couponDetail.removeObserver(sendViewEventObserver)
    }

    private fun fetchCouponDetail(
        couponId: Int,
        isGroupCoupon: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        // The log string is built only when a Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("couponId: $couponId")
        _isFetching.postValue(true)
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                if (isGroupCoupon) {
                    getGroupCouponDetailUseCase.execute(couponId)
                } else {
                    couponUseCase.getCouponDetail(couponId)
                }
            }.onSuccess {
                if (Timber.treeCount() > 0) Timber.d("couponDetail: $it")
                _isFetching.postValue(false)
                _couponDetail.postValue(it)
                // postValue delivers on the main thread later, so inside the callback
                // couponDetail.value may still hold the previous detail.
                callback?.invoke(true)
            }.onFailure {
                Timber.e(it)
                _isFetching.postValue(false)
                _onFailure.postValue(it)
                callback?.invoke(false)
            }
        }
    }

    fun useCouponRequest(couponId: Int, isGroupCoupon: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // The flag is set inside the coroutine here, and the line after the result
                // handlers clears it on success and failure alike.
                _isFetching.postValue(true)
                if (isGroupCoupon) {
                    useGroupCouponUseCase.execute(couponId)
                } else {
                    couponUseCase.useCoupon(couponId)
                }
            }.onSuccess {
                if (Timber.treeCount() > 0) Timber.d("useCouponRequest_success:$it")
                _useCoupon.postValue(Unit)
            }.onFailure {
                _onFailure.postValue(it)
            }
            _isFetching.postValue(false)
        }
    }

    fun postCouponFavorite(couponId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.postCouponFavorite(couponId)
            }.onSuccess {
                if (Timber.treeCount() > 0) Timber.d("postCouponFavorite_success:$it")
                // A null result posts nothing, so couponFavorite keeps its previous value.
                it?.let {
                    _couponFavorite.postValue(it.data.isFavorite)
                }
            }.onFailure {
                _onFailure.postValue(it)
            }
        }
    }

    fun getCouponUserInfoIsRegistered() {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.isUserInfoRegistered()
            }.onSuccess {
                if (Timber.treeCount() > 0) Timber.d("isUserInfoRegistered: $it")
                it?.let {
                    _isUserInfoRegistered.postValue(Event(it))
                }
            }.onFailure {
                _onFailure.postValue(it)
            }
        }
    }

    /**
     * If no detail has loaded yet, the click does nothing, not even the loading flag.
     */
    fun onUseCouponClick(couponId: Int, isGroupCoupon : Boolean) {
        couponDetail.value?.let { coupon ->
            _isFetching.postValue(true)
            // With canUseCoupon true and totalLimit 3, the detail is refetched and UseCoupon is
            // emitted only if that succeeds. With totalLimit 0 or canUseCoupon false, UseCoupon is
            // emitted at once without a refetch.
            if (coupon.canUseCoupon && coupon.totalLimit > 0) {
                // Refresh the detail first and only proceed when it loaded
                fetchCouponDetail(couponId = couponId, isGroupCoupon = isGroupCoupon) { isSuccess ->
                    if (isSuccess) {
                        // The callback runs on a Default thread, so the emit is launched in
                        // viewModelScope rather than done in place.
                        viewModelScope.launch {
                            _viewEvent.emit(ViewEvent.UseCoupon)
                        }
                    }
                }
            } else {
                viewModelScope.launch {
                    _viewEvent.emit(ViewEvent.UseCoupon)
                }
            }
        }
    }


    interface ViewEvent {
        object UseCoupon : ViewEvent
    }

    fun clearLoading() {
        // Uses postValue, so it is callable from any thread and lands after earlier posts.
        this._isFetching.postValue(false)
    }
}
