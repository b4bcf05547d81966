/*
 * Saves one company's group coupon settings in the background and logs a screen-view event for the
 * coupon setting dialog. The save runs in viewModelScope on the IO dispatcher, and its result
 * reaches the UI one of two ways: a failure's throwable through onFailure, or a Unit signal on
 * groupCompanySettings when it succeeds.
 */
package jp.cytaro.firenze.coupon.feature.list.main.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.CouponEvent
import jp.cytaro.firenze.coupon.usecase.GetGroupCouponSettingUseCase
import jp.cytaro.firenze.coupon.usecase.SetGroupCouponSettingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class GroupCouponSettingViewModel(
    private val setFavoriteToGroupCompanyUseCase: SetGroupCouponSettingUseCase,
    private val getGroupCouponSettingUseCase: GetGroupCouponSettingUseCase,
    private val analyticsUseCase: AnalyticsUseCase,

    ) : ViewModel() {

    private val _onFailure: MutableLiveData<Throwable> = MutableLiveData()
    val onFailure: LiveData<Throwable>
        get() = _onFailure

    /**
     * With no replay, a signal sent while nothing is collecting is lost; the buffer of 10 lets
     * tryEmit succeed without suspending when collectors are slow.
     */
    private val _groupCompanySettings = MutableSharedFlow<Unit>(extraBufferCapacity = 10)
    val groupCompanySettings: SharedFlow<Unit> = _groupCompanySettings.asSharedFlow()

    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(CouponEvent.Dialog.CouponSetting)
    }

    fun putCouponCompanySetting(targetCompanyId: String, showAbove: Boolean, notifyEnabled: Boolean) {
        // The launch is cancelled when the ViewModel is cleared, so a save still running then may
        // never report back.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = setFavoriteToGroupCompanyUseCase.execute(targetCompanyId, showAbove, notifyEnabled)) {
                is SetGroupCouponSettingUseCase.Result.Failure -> {
                    // postValue is needed because this runs off the main thread; if several
                    // failures are posted before the main thread runs, observers see only the last
                    // one.
                    _onFailure.postValue(result.throwable)
                }
                SetGroupCouponSettingUseCase.Result.Success -> {
                    _groupCompanySettings.tryEmit(Unit)
                }
            }
        }
    }
}
