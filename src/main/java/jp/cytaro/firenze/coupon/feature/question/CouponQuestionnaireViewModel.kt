/*
 * Builds the questionnaire address for a target and hands it to the view as a one-off event. setUp
 * first fetches a token and the active shop's ID on a background dispatcher. It then either emits
 * LoadUrl with the finished address or posts the error to onFailure. A missing token or shop fails
 * the same way. The address depends on the target type: a coupon ID is appended as a path segment
 * to the base questionnaire address with shopID and token as a query string, while a given URL has
 * shopID and token added as query parameters.
 */
package jp.cytaro.firenze.coupon.feature.question

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import jp.cytaro.firenze.di.initCouponQuestionnaireUrl
import jp.cytaro.firenze.my_page.MyPageShop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class CouponQuestionnaireViewModel @Inject constructor(
    private val couponUseCase: CouponUseCase,
    private val usesStubAPIServer: Boolean,
) : ViewModel() {
    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    /**
     * This flow has no replay and no buffer, so a LoadUrl emitted while nothing collects is
     * dropped; the view must be collecting before setUp runs.
     */
    private val _viewEvent = MutableSharedFlow<ViewEvent>()
    val viewEvent: Flow<ViewEvent> = _viewEvent

    fun setUp(parameter: CouponQuestionnaireParameter) {
        viewModelScope.launch(Dispatchers.Default) {
            kotlin.runCatching {
                val token = couponUseCase.getToken() ?: error("再度時間を開けてお試しください")
                val activeShopID = couponUseCase.getActiveShop()?.shopID ?: error("再度時間を開けてお試しください")
                token to activeShopID
            }.onSuccess { (token, activeShopID) ->
                _viewEvent.emit(ViewEvent.LoadUrl(createQuestionnaireUrl(parameter, token, activeShopID)))
            }.onFailure {
                // postValue is used because this block runs on Dispatchers.Default, and setValue
                // requires the main thread.
                _onFailure.postValue(it)
            }
        }
    }

    private fun createQuestionnaireUrl(parameter: CouponQuestionnaireParameter, token: String, shopID: String): String {
        return when (parameter) {
            is CouponQuestionnaireParameter.Coupon -> {
                "${initCouponQuestionnaireUrl(usesStubAPIServer)}/${parameter.couponID}?shopID=${shopID}&token=${token}"
            }

            is CouponQuestionnaireParameter.URL -> {
                Firebase.crashlytics.log("coupon questionary before: $parameter.url")

                val uri = Uri.parse(parameter.url)
                uri.buildUpon()
                    .appendQueryParameter("shopID", shopID)
                    .appendQueryParameter("token", token)
                    .build()
                    .toString()
            }
        }
    }

    interface ViewEvent {
        data class LoadUrl(val url: String) : ViewEvent
    }
}
