/*
 * Loads a company's group coupons page by page, plus its coupon shops, and exposes the coupons,
 * banners, refresh-spinner state and errors as LiveData. fetch with isRefresh cancels the running
 * page job, refreshes pagination, shows the spinner and reloads shops before asking for a page.
 * Page loads run on Dispatchers.Default and post results, sharing pagination and couponsJob across
 * calls so overlapping loads are skipped.
 */
package jp.cytaro.firenze.coupon.feature.list.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.coupon.model.CouponShops
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponInfoUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponShopsUseCase
import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner
import jp.cytaro.firenze.ui.widget.Pagination
import jp.cytaro.firenze.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.debug

class GroupCouponViewModel(private val getGroupCouponInfoUseCase: GetGroupCouponInfoUseCase,
                           private val getGroupCouponShopsUseCase: GetGroupCouponShopsUseCase) :
    ViewModel() {

    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure = _onFailure as LiveData<Throwable>

    private val _isVisibleRefreshing = MutableLiveData<Boolean>()
    val isVisibleRefreshing = _isVisibleRefreshing as LiveData<Boolean>

    /**
     * Each page is wrapped in an Event; the list is null when the use case returns no info or no
     * list.
     */
    private val _coupons = MutableLiveData<Event<List<Coupon>?>>()
    val coupons = _coupons as LiveData<Event<List<Coupon>?>>

    private val _couponShops = MutableLiveData<CouponShops>()
    val couponShops = _couponShops as LiveData<CouponShops>

    private val _couponBanners = MutableLiveData<List<CouponBanner>>()
    val couponBanners = _couponBanners as LiveData<List<CouponBanner>>

    private var pagination = Pagination()

    private var couponsJob: Job? = null

    fun fetch(isRefresh: Boolean, targetCompanyId: String) {
        if (isRefresh) {
            couponsJob?.cancel()
            pagination.refresh()
            _isVisibleRefreshing.postValue(true)
            fetchCouponShops(targetCompanyId)
        }

        fetchCoupons(isRefresh, targetCompanyId)
    }

    private fun fetchCouponShops(targetCompanyId: String) {
        viewModelScope.launch(context = Dispatchers.Default) {
            // Success posts the shops and failure posts the error; the spinner is left to the
            // coupon job.
            val result = getGroupCouponShopsUseCase.execute(null, companyId = targetCompanyId)

            if (result.isSuccess) {
                val couponShops = result.getOrThrow()
                _couponShops.postValue(couponShops)
            }

            result.exceptionOrNull()?.let {
                _onFailure.postValue(it)
            }
        }
    }

    private fun fetchCoupons(isRefresh: Boolean, targetCompanyId: String) {
        // Skip while a load is already running or the last page has been reached
        if ((!isRefresh && (_isVisibleRefreshing.value == true || couponsJob?.isActive == true)) || pagination.isEnd) {
            debug { "(!isRefresh && _isVisibleRefreshing.value == true): ${!isRefresh && _isVisibleRefreshing.value == true} isRefresh: $isRefresh, _isVisibleProgress.value: ${_isVisibleRefreshing.value}, isEnd: ${pagination.isEnd}" }
            return
        }

        couponsJob = viewModelScope.launch(context = Dispatchers.Default) {
            val result = runCatching {
                if (!isRefresh) {
                    // postValue is asynchronous, so the guard in fetchCoupons also checks the
                    // running job to keep a second page request from starting.
                    _isVisibleRefreshing.postValue(true)
                }

                // The page is read when the job runs, so the earlier refresh has already been
                // applied.
                getGroupCouponInfoUseCase.execute(pagination.page, targetCompanyId, null)
            }

            // runCatching also catches the cancellation, so a cancelled job stops here and posts
            // neither a stale page nor an error.
            if (!isActive) return@launch

            if (result.isSuccess) {
                val couponInfo = result.getOrThrow()
                // A null or empty list marks the end, yet page still advances: an empty page 3
                // sets isEnd and page 4, and later calls return early.
                pagination.isEnd = couponInfo?.couponList.isNullOrEmpty()
                pagination.page++

                debug { "group coupon = ${couponInfo?.couponList}" }

                _coupons.postValue(Event(couponInfo?.couponList))
                _couponBanners.postValue(couponInfo?.couponBanner)
                _isVisibleRefreshing.postValue(false)
            }

            // On failure the page is not advanced, so the next fetch retries the same page.
            result.exceptionOrNull()?.let {
                _isVisibleRefreshing.postValue(false)
                _onFailure.postValue(it)
            }
        }
    }
}
