/*
 * Loads coupons page by page, plus coupon shops and banners, from CouponUseCase on a background
 * dispatcher, and publishes the results and errors through LiveData. fetch(true) starts a refresh:
 * it resets pagination, shows the refresh indicator and reloads shops before requesting coupons.
 * fetchCoupons(false) alone loads the next page. The pagination object and couponsJob are shared
 * by all coupon loads, and a refresh cancels any running coupon load.
 */
package jp.cytaro.firenze.coupon.feature.list.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.coupon.model.CouponShops
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner
import jp.cytaro.firenze.ui.widget.Pagination
import jp.cytaro.firenze.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class CouponMainViewModel(private val couponUseCase: CouponUseCase) : ViewModel() {

    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    private val _isVisibleRefreshing = MutableLiveData<Boolean>()
    val isVisibleRefreshing: LiveData<Boolean> = _isVisibleRefreshing

    /**
     * The list is wrapped in Event and may be null when the use case returns null.
     */
    private val _coupons = MutableLiveData<Event<List<Coupon>?>>()
    val coupons: LiveData<Event<List<Coupon>?>> = _coupons

    private val _couponShops = MutableLiveData<CouponShops>()
    val couponShops: LiveData<CouponShops> = _couponShops

    private val _couponBanners = MutableLiveData<List<CouponBanner>>()
    val couponBanners: LiveData<List<CouponBanner>> = _couponBanners

    /**
     * Gives the page number for each coupon request and advances only after a coupon load
     * succeeds.
     */
    private var pagination = Pagination()

    /**
     * Holds the latest coupon load, so the guard can skip overlapping page loads and a refresh can
     * cancel it.
     */
    private var couponsJob: Job? = null

    fun fetch(isRefresh: Boolean) {
        if (isRefresh) {
            pagination.refresh()
            _isVisibleRefreshing.postValue(true)
            fetchCouponShops()
        }
        fetchCoupons(isRefresh)
    }

    private fun fetchCouponShops() {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.getCouponShops(keyword = null)
            }.onSuccess {
                _couponShops.postValue(it)
            }.onFailure {
                _onFailure.postValue(it)
            }
        }
    }

    fun fetchCoupons(isRefresh: Boolean) {
        // A page load is dropped while the indicator shows or a job runs, so two quick scroll
        // triggers start only one request. Any call, refresh included, is dropped while isEnd is
        // set.
        if ((!isRefresh && (_isVisibleRefreshing.value == true || couponsJob?.isActive == true)) || pagination.isEnd) {
            if (Timber.treeCount() > 0) {
                Timber.d("(!isRefresh && _isVisibleRefreshing.value == true): " +
                        "${!isRefresh && _isVisibleRefreshing.value == true} " +
                        "isRefresh: $isRefresh, " +
                        "_isVisibleProgress.value: ${_isVisibleRefreshing.value}, isEnd: ${pagination.isEnd}")
            }
            return
        }

        // The cancelled job's handlers check isActive, so a stale page neither advances the page
        // nor posts its result.
        if (isRefresh) couponsJob?.cancel()
        couponsJob = viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // The flag is set inside the coroutine, after the guard has passed. The job
                // reference is assigned at once, so the guard also sees a page load in progress.
                if (!isRefresh) _isVisibleRefreshing.postValue(true)
                couponUseCase.getCoupons(
                    page = pagination.page,
                    categoryId = null,
                    shopId = null,
                    isFavorite = null
                )
            }.onSuccess { result ->
                if (!isActive) return@launch
                // A null or empty page ends paging, yet the page number still increases.
                pagination.isEnd = result.isNullOrEmpty()
                pagination.page++
                _coupons.postValue(Event(result))
                _isVisibleRefreshing.postValue(false)
            }.onFailure {
                if (!isActive) return@launch
                // The page number is left unchanged, so the next call asks for the same page
                // again.
                _isVisibleRefreshing.postValue(false)
                _onFailure.postValue(it)
            }
        }
    }

    fun fetchCouponBanners() {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // Banners are requested with the current coupon page number.
                couponUseCase.getCouponBanners(pagination.page, null, null, null)
            }.onSuccess {
                _couponBanners.postValue(it)
            }.onFailure {
                _onFailure.postValue(it)
            }
        }
    }

}
