/*
 * Loads favorite coupons one page at a time and publishes each page, wrapped in Event, through
 * LiveData. fetch(true) calls pagination.refresh() and shows the refresh indicator before loading;
 * fetch(false) loads the next page. fetchCoupons checks its guards, then calls the use case on a
 * Default-dispatcher coroutine, advances pagination and posts the result. _isVisibleRefreshing is
 * both the indicator state and a busy flag that blocks overlapping load-more calls.
 */
package jp.cytaro.firenze.coupon.feature.list.main.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.ui.widget.Pagination
import jp.cytaro.firenze.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CouponFavoriteViewModel(
    private val couponUseCase: CouponUseCase
) : ViewModel() {

    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    private val _isVisibleRefreshing = MutableLiveData<Boolean>()
    val isVisibleRefreshing: LiveData<Boolean> = _isVisibleRefreshing

    private val _coupons = MutableLiveData<Event<List<Coupon>?>>()
    val coupons: LiveData<Event<List<Coupon>?>> = _coupons

    /**
     * Holds the page number to request next and the isEnd flag; the background coroutine updates
     * both after each successful load.
     */
    private var pagination = Pagination()

    fun fetch(isRefresh: Boolean) {
        if (isRefresh) {
            pagination.refresh()
            _isVisibleRefreshing.postValue(true)
        }
        fetchCoupons(isRefresh)
    }

    private fun fetchCoupons(isRefresh: Boolean) {
        // A load-more call is dropped while a load is already marked visible, and every call is
        // dropped once isEnd is set.
        if ((!isRefresh && _isVisibleRefreshing.value == true) || pagination.isEnd) {
            if (Timber.treeCount() > 0) {
                Timber.d("(!isRefresh && _isVisibleRefreshing.value == true): ${!isRefresh && _isVisibleRefreshing.value == true} isRefresh: $isRefresh, _isVisibleProgress.value: ${_isVisibleRefreshing.value}, isEnd: ${pagination.isEnd}")
            }
            return
        }

        // This uses .value rather than postValue so the flag is set at once, and a second
        // load-more call right after this one is blocked by the guard above; it therefore has to
        // run on the main thread.
        if (!isRefresh) _isVisibleRefreshing.value = true
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                couponUseCase.getCoupons(pagination.page, null, null, true)
            }.onSuccess { coupons ->
                pagination.isEnd = coupons.isNullOrEmpty()
                pagination.page += 1

                // A null result is still posted, so observers must handle a null list.
                _coupons.postValue(Event(coupons))
                _isVisibleRefreshing.postValue(false)
            }.onFailure { throwable ->
                _isVisibleRefreshing.postValue(false)
                // On failure, page and isEnd stay unchanged, so the next call asks for the same
                // page again.
                _onFailure.postValue(throwable)
            }
        }
    }
}
