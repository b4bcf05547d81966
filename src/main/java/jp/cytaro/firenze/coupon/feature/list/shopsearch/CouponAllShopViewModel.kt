/*
 * Loads the coupon shops that match a keyword on a background dispatcher and publishes them
 * through couponShops. It also sends a screen-view event and, for non-empty keywords, a search
 * event. Failures are only logged, so couponShops keeps its previous value.
 */
package jp.cytaro.firenze.coupon.feature.list.shopsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.CouponEvent
import jp.cytaro.firenze.analytics.event.ScreenViewEvent
import jp.cytaro.firenze.coupon.model.CouponShops
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponShopsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CouponAllShopViewModel(
    private val companyId: String,
    private val couponUseCase: CouponUseCase,
    private val getGroupCouponShopsUseCase: GetGroupCouponShopsUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {
    private val _couponShops = MutableLiveData<CouponShops?>()
    val couponShops: LiveData<CouponShops?> = _couponShops

    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(ScreenViewEvent.SearchFromShop)
    }

    fun getCouponShops(keyword: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                when {
                    // An empty companyId ("") uses the general shop lookup, and any other value
                    // (for example "abc") uses the group lookup. A failed group Result becomes
                    // null through getOrNull.
                    companyId.isEmpty() -> couponUseCase.getCouponShops(keyword = keyword)
                    else -> getGroupCouponShopsUseCase.execute(keyword, companyId).getOrNull()
                }
            }.onSuccess { couponShops ->
                Timber.d("couponShops: $couponShops")
                // postValue is required because this runs off the main thread. A null result is
                // posted as well.
                _couponShops.postValue(couponShops)
                // A null or empty keyword still posts the shops but skips the search event. For
                // "ramen", the event carries the shop list, or an empty list when the result is
                // null.
                val couponKeyword = keyword?.takeIf { it.isNotEmpty() } ?: return@onSuccess
                analyticsUseCase.sendLogEvent(CouponEvent.Search.Shop(couponKeyword, couponShops?.couponShop.orEmpty()))
            }.onFailure(Timber::e)
        }
    }
}
