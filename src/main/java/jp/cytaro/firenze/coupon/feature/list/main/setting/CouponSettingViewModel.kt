/*
 * Sends the coupon setting screen-view event and saves the notify flag through CouponUseCase. The
 * save runs on a Default-dispatcher coroutine in viewModelScope and reports its result by posting
 * to one of two LiveData.
 */
package jp.cytaro.firenze.coupon.feature.list.main.setting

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

class CouponSettingViewModel(
    private val couponUseCase: CouponUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {

    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    /**
     * Carries no data; each Unit posted signals that a save succeeded.
     */
    private val _couponNotifySetting = MutableLiveData<Unit>()
    val couponNotifySetting: LiveData<Unit> = _couponNotifySetting

    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(CouponEvent.Dialog.CouponSetting)
    }

    fun putCouponNotify(isNotify: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Any exception from the use case is caught here and posted to onFailure, so the
            // coroutine does not crash.
            runCatching {
                couponUseCase.putCouponNotify(isNotify)
            }.onSuccess {
                // The debug message is built only when a Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d("updateCouponNotifySetting_success:$it")
                }
                _couponNotifySetting.postValue(Unit)
            }.onFailure { throwable ->
                _onFailure.postValue(throwable)
            }
        }
    }
}
