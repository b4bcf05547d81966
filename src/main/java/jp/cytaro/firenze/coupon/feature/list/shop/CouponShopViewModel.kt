/*
 * Loads one shop's coupons a page at a time and publishes them, with loading state, failures and
 * favorite results, through LiveData for the screen to observe. fetch(true) restarts paging and
 * raises the refreshing flag. fetchCoupons skips work while a page load is in flight or after the
 * last page. Otherwise it queries on Dispatchers.Default and moves the page forward on success.
 * Pagination and the refreshing flag are shared between the calling thread and these background
 * coroutines.
 */
package jp.cytaro.firenze.coupon.feature.list.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.ScreenViewEvent
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponInfoUseCase
import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.ui.widget.Pagination
import jp.cytaro.firenze.util.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class CouponShopViewModel internal constructor(
    private val shopId: Int,
    private val shopName: String,
    private val companyId: String,
    private val couponUseCase: CouponUseCase,
    private val getGroupCouponInfoUseCase: GetGroupCouponInfoUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {

    /**
     * This flag is both the refresh indicator for the screen and the busy marker that fetchCoupons
     * checks before loading the next page.
     */
    private val _isVisibleRefreshing = MutableLiveData<Boolean?>()
    private val _onFailure = MutableLiveData<Throwable?>()
    private val _couponFavorite = MutableLiveData<Event<CouponFavoriteState?>>()
    private val _coupons = MutableLiveData<Event<List<Coupon>?>>()

    val isVisibleRefreshing: LiveData<Boolean?> = _isVisibleRefreshing
    val onFailure: LiveData<Throwable?> = _onFailure
    val couponFavorite: LiveData<Event<CouponFavoriteState?>> = _couponFavorite
    val coupons: LiveData<Event<List<Coupon>?>> = _coupons

    /**
     * Holds page and isEnd; both are read and written inside coroutines on Dispatchers.Default.
     */
    private var pagination = Pagination()

    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(ScreenViewEvent.ShopCouponList(shopId, shopName))
    }


    /**
     * ショップのクーポンを取得する
     * @param isRefresh 更新の場合はtrue
     */
    fun fetch(isRefresh: Boolean) {
        if (isRefresh) {
            pagination.refresh()
            // postValue is asynchronous, so the flag may still read false right after this line; a
            // refresh does not depend on it, because the guard checks the flag only when isRefresh
            // is false.
            _isVisibleRefreshing.postValue(true)
        }
        fetchCoupons(isRefresh)
    }

    private fun fetchCoupons(isRefresh: Boolean) {
        // With isRefresh false and a load still running (flag true), the call returns early; with
        // isRefresh true, only pagination.isEnd can stop it.
        if ((!isRefresh && (_isVisibleRefreshing.value == true)) || pagination.isEnd) {
            if (Timber.treeCount() > 0) {
                Timber.d("(!isRefresh && _isVisibleRefreshing.value == true): ${!isRefresh && (_isVisibleRefreshing.value == true)} isRefresh: $isRefresh, _isVisibleProgress.value: ${_isVisibleRefreshing.value}, isEnd: ${pagination.isEnd}")
            }
            return
        }

        // A refresh already posted true in fetch, so only the paging path sets it here, before the
        // request, so a second scroll-triggered fetch is rejected by the guard above.
        if (!isRefresh) _isVisibleRefreshing.value = true
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // An empty companyId selects the plain coupon query, with its other filters passed
                // as null.
                if(companyId.isNotEmpty()) {
                    val groupCouponInfo = getGroupCouponInfoUseCase.execute(
                        pagination.page,
                        companyId,
                        shopId
                    )
                    // A null group response gives a null list, which the success branch treats as
                    // the end of the data.
                    groupCouponInfo?.couponList
                } else {
                    couponUseCase.getCoupons(pagination.page, null, shopId, null)
                }
            }.onSuccess { coupons ->
                pagination.isEnd = coupons.isNullOrEmpty()
                // Example: a page-1 response with 20 coupons leaves isEnd false and sets page to
                // 2; an empty or null response sets isEnd true, so later paging calls return
                // early, although page is still incremented.
                pagination.page = pagination.page.inc()

                // Even a null or empty list is posted, so observers receive the final, empty page
                // too.
                _coupons.postValue(Event(coupons))
                _isVisibleRefreshing.postValue(false)
            }.onFailure {
                // Page and isEnd are left as they are on failure, so the next fetch retries the
                // same page.
                _isVisibleRefreshing.postValue(false)
                _onFailure.postValue(it)
            }
        }
    }

    /**
     * Sends a favorite request for couponId and publishes the returned favorite state paired with
     * that id.
     */
    fun postCouponFavorite(couponId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.postCouponFavorite(couponId)
            }.onSuccess { result ->
                if (Timber.treeCount() > 0) {
                    Timber.d("postCouponFavorite_success:$result")
                }
                val isFavorite = result?.data?.isFavorite
                // If the response carries no isFavorite value, nothing is posted and no failure is
                // reported.
                if (isFavorite != null) {
                    val favoriteState = CouponFavoriteState(couponId, isFavorite)
                    _couponFavorite.postValue(Event(favoriteState))
                }
            }.onFailure {
                // This path never touches the refreshing flag, so favorite requests do not affect
                // paging.
                _onFailure.postValue(it)
            }

        }
    }

}
