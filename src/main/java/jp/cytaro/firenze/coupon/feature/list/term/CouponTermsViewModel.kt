/*
 * Registers the coupon user through CouponUseCase on a background coroutine and reports the
 * outcome through two LiveData streams: a Unit signal on success or the thrown error on failure.
 * It also logs the screen-view analytics event when asked.
 */
package jp.cytaro.firenze.coupon.feature.list.term

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.CouponEvent
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CouponTermsViewModel(
    private val couponUseCase: CouponUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
) : ViewModel() {

    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    /**
     * Unit works only as a signal; observers react to each posted value, not to its content.
     */
    private val _couponUserRegistration = MutableLiveData<Unit>()
    val couponUserRegistration: LiveData<Unit> = _couponUserRegistration

    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(CouponEvent.Dialog.CouponFirstTermsOfService)
    }

    fun postCouponUserRegistration(selectedSex: Int, postcode: String) {
        // Runs on Dispatchers.Default, off the main thread, which is why results use postValue
        // instead of setValue.
        viewModelScope.launch(Dispatchers.Default) {
            // Any exception from the use case is captured here and becomes a posted failure rather
            // than an uncaught coroutine error.
            val result = runCatching {
                couponUseCase.postCouponUserRegistration(selectedSex, postcode)
            }
            result.onSuccess {
                Timber.d("postCouponUserRegistration_success:" + result.getOrNull())
                _couponUserRegistration.postValue(Unit)
            }
            // Each call posts to exactly one of the two streams, because a result is either a
            // success or a failure.
            result.exceptionOrNull()?.let {
                _onFailure.postValue(it)
            }
        }
    }
}
