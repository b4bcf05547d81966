/*
 * Loads coupons for one category page by page through CouponUseCase and exposes the results,
 * failures and a refresh-indicator flag as LiveData. fetch optionally resets pagination, then
 * fetchCoupons guards against overlapping or finished loads and requests the current page on a
 * Default-dispatcher coroutine. The pagination object and the isLoading flag are shared between
 * the calling thread and that coroutine.
 */
package jp.cytaro.firenze.coupon.feature.list.main.category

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

class CouponCategoryViewModel(
    private val couponUseCase: CouponUseCase
) : ViewModel() {

    private val _onFailure: MutableLiveData<Throwable> = MutableLiveData()
    val onFailure: LiveData<Throwable> get() = _onFailure

    private val _isVisibleRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    val isVisibleRefreshing: LiveData<Boolean> get() = _isVisibleRefreshing

    /**
     * Each result is wrapped in an Event, and the list may be null. A null or empty list marks the
     * end of the pages.
     */
    private var _coupons: MutableLiveData<Event<List<Coupon>?>> = MutableLiveData()
    val coupons: LiveData<Event<List<Coupon>?>> get() = _coupons

    private var pagination: Pagination = Pagination()

    /**
     * This flag is written on the background coroutine and read on the calling thread.
     */
    @Volatile
    private var isLoading: Boolean = false

    fun fetch(
        isRefresh: Boolean,
        categoryId: Int
    ) {
        if (isRefresh) {
            pagination.refresh()
            // A refresh shows the indicator at once and is never blocked by isLoading.
            _isVisibleRefreshing.postValue(true)
        }
        fetchCoupons(isRefresh, categoryId)
    }

    private fun fetchCoupons(
        isRefresh: Boolean,
        categoryId: Int
    ) {
        // Non-refresh loads are skipped while a load is running or showing as refreshing, and all loads stop
        // once the last page came back empty. Because postValue applies later, value may still be
        // stale right after a post.
        if ((!isRefresh && (isLoading || _isVisibleRefreshing.value == true)) || pagination.isEnd) {
            // The debug message is only built when at least one Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d(
                    null as Throwable?,
                    "(!isRefresh && _isVisibleRefreshing.value == true): ${!isRefresh && _isVisibleRefreshing.value == true} isRefresh: $isRefresh, _isVisibleProgress.value: ${_isVisibleRefreshing.value}, isEnd: ${pagination.isEnd}"
                )
            }
            return
        }
        // The flag is set before launch, so a second call made before the coroutine runs is
        // skipped.
        isLoading = true
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                if (!isRefresh) {
                    _isVisibleRefreshing.postValue(true)
                }
                couponUseCase.getCoupons(pagination.page, categoryId, null, null)
            }.onSuccess { coupons ->
                pagination.isEnd = coupons.isNullOrEmpty()
                // The page advances even on an empty result. For example, a successful page 1
                // means the next call requests page 2.
                pagination.page++
                _coupons.postValue(Event(coupons))
                isLoading = false
                _isVisibleRefreshing.postValue(false)
            }.onFailure { throwable ->
                isLoading = false
                // Clearing the flag on failure too keeps later loads from being blocked.
                _isVisibleRefreshing.postValue(false)
                _onFailure.postValue(throwable)
            }
        }
    }


}
