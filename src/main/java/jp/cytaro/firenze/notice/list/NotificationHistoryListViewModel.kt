/*
 * Backs a notification history list screen: it loads the history through the use case and turns
 * taps on list items into navigation requests. refreshPushList shows the progress flag, fetches on
 * the IO dispatcher, then posts the list and hides the flag. onClickItem branches on the item's
 * feature type and notification key. Web-based features post a WebScreenArgument event, coupon
 * releases post a coupon id event, and shift notifications emit a ViewEffect on a shared flow.
 * Each mutable holder is private and is exposed only as read-only LiveData or Flow.
 */
package jp.cytaro.firenze.notice.list

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.openapi.shift.models.FeatureType
import jp.cytaro.firenze.openapi.shift.models.NotificationKeyType
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import jp.cytaro.firenze.web.WebScreenArgument
import jp.cytaro.firenze.web.WebViewArgument

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class NotificationHistoryListViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val useCase: NotificationHistoryListUseCase,
) : AndroidViewModel(application) {

    /**
     * Starts false. refreshPushList sets it to true through value, so that call must come from the
     * main thread, and it is cleared later from the IO thread through postValue.
     */
    private val _isProgressVisible = MutableLiveData(false)

    val isProgressVisible: LiveData<Boolean> = _isProgressVisible

    /**
     * Has no initial value, so observers receive nothing until the first refreshPushList finishes.
     */
    private val _pushList = MutableLiveData<List<NotificationHistoryModel>>()

    val pushList: LiveData<List<NotificationHistoryModel>> = _pushList

    /**
     * WebViewの起動を依頼する
     */
    private val _webViewRequest = MutableLiveDataEvent<WebScreenArgument>()

    val webViewRequest: LiveData<Event<WebScreenArgument>> = _webViewRequest

    /**
     * Carries a coupon id taken from a coupon notification's payload. It is posted only when the
     * notification key is coupon_release.
     */
    private val _coupon = MutableLiveDataEvent<Int>()
    val coupon: LiveData<Event<Int>> = _coupon

    /**
     * The navigation targets that only shift notifications produce. The view collects them from
     * viewEffect.
     */
    sealed interface ViewEffect {
        data class NavigateToHelpRecruitmentDetail(val helpRecruitmentId: HelpRecruitmentId) :
            ViewEffect

        data class NavigateToHelpRecruitmentList(
            val fsShopId: FirebaseShopId,
            val useFullName: String
        ) : ViewEffect

        data class NavigateToCommittedShift(
            val fsShopId: FirebaseShopId,
            val useFullName: String
        ) : ViewEffect
    }

    /**
     * Uses the default MutableSharedFlow settings, so there is no replay and no buffer. An effect
     * emitted while nothing is collecting is dropped, and emit suspends until the active
     * collectors have received it.
     */
    private val _viewEffect = MutableSharedFlow<ViewEffect>()
    val viewEffect: Flow<ViewEffect> = _viewEffect

    fun refreshPushList() {
        _isProgressVisible.value = true
        viewModelScope.launch {
            // The fetch and both posts run on IO, which is why they use postValue instead of
            // value. The list is posted before the progress flag is cleared.
            withContext(Dispatchers.IO) {
                val list = useCase.getNotificationHistories()
                _pushList.postValue(list)
                _isProgressVisible.postValue(false)
            }
        }
    }

    fun onClickItem(item: NotificationHistoryModel) {
        // The payload is an untyped nullable map. Every branch reads it with an as? cast, so a
        // missing key, a null map or a value of the wrong type all count as absent.
        val data = item.data.data
        when (item.data.feature) {
            // The star, note and task branches differ only in the subsystem they pass. Each needs
            // the path, the shop id, the member id and the shop name; if any is null, the tap is
            // ignored.
            FeatureType.star -> {
                val path = data?.get("contentPath") as? String
                val gShopId = data?.get("shopID") as? String
                val aShopName = item.shopName
                val aMemberId = item.memberID
                if (path != null && gShopId != null && aMemberId != null && aShopName != null) {
                    val webArgs = WebScreenArgument(
                        WebViewArgument(
                            ValvaTorSubSystem.SEND_STAR,
                            gShopId,
                            aMemberId,
                            path
                        ),
                        aShopName
                    )
                    _webViewRequest.postRawValue(webArgs)
                }
            }

            FeatureType.note -> {
                val path = data?.get("contentPath") as? String
                val gShopId = data?.get("shopID") as? String
                val aShopName = item.shopName
                val aMemberId = item.memberID
                if (path != null && gShopId != null && aMemberId != null && aShopName != null) {
                    val webArgs = WebScreenArgument(
                        WebViewArgument(
                            ValvaTorSubSystem.NOTE,
                            gShopId,
                            aMemberId,
                            path
                        ),
                        aShopName
                    )
                    _webViewRequest.postRawValue(webArgs)
                }
            }

            FeatureType.task -> {
                val path = data?.get("contentPath") as? String
                val gShopId = data?.get("shopID") as? String
                val aShopName = item.shopName
                val aMemberId = item.memberID
                if (path != null && gShopId != null && aMemberId != null && aShopName != null) {
                    val webArgs = WebScreenArgument(
                        WebViewArgument(
                            ValvaTorSubSystem.TASK,
                            gShopId,
                            aMemberId,
                            path
                        ),
                        aShopName
                    )
                    _webViewRequest.postRawValue(webArgs)
                }
            }

            FeatureType.coupon -> {
                // JSON numbers can arrive as any Number. toInt truncates, so 12.0 gives 12 and
                // 12.9 also gives 12.
                val couponId = data?.get("couponID") as? Number
                if (couponId != null) {
                    if (item.data.notificationKey == NotificationKeyType.coupon_release) {
                        Timber.d("couponId: $couponId")
                        _coupon.postRawValue(couponId.toInt())
                    }
                }
            }

            FeatureType.shift -> {
                // Runs in a coroutine because emit suspends. Each key below either emits a single
                // effect or emits nothing.
                viewModelScope.launch {
                    when (item.data.notificationKey) {

                        NotificationKeyType.help_recruitment_start -> {
                            // Converted with toLong, so a payload value of 42.0 becomes
                            // HelpRecruitmentId(42).
                            val helpRecruitmentId = data?.get("help_recruitment_id") as? Number
                            if (helpRecruitmentId != null) {
                                _viewEffect.emit(
                                    ViewEffect.NavigateToHelpRecruitmentDetail(
                                        HelpRecruitmentId(helpRecruitmentId.toLong())
                                    )
                                )
                            }
                        }

                        NotificationKeyType.help_recruitment_delete -> {
                            // Takes the shop id from the logged-in user rather than the payload.
                            // If there is none, return@launch ends the coroutine and nothing is
                            // emitted.
                            val fsShopId = useCase.getLoggedInFsShopID() ?: return@launch
                            val useFullName = useCase.getUserFullName()
                            _viewEffect.emit(
                                ViewEffect.NavigateToHelpRecruitmentList(
                                    fsShopId = FirebaseShopId(fsShopId),
                                    useFullName = useFullName
                                )
                            )
                        }

                        NotificationKeyType.shift -> {
                            // Unlike the delete case, this shop id comes from the payload key
                            // fsShopID and must be a String; any other type means no navigation.
                            val fsShopId = data?.get("fsShopID") as? String
                            if (fsShopId != null) {
                                val useFullName = useCase.getUserFullName()
                                _viewEffect.emit(
                                    ViewEffect.NavigateToCommittedShift(
                                        fsShopId = FirebaseShopId(fsShopId),
                                        useFullName = useFullName
                                    )
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Looser than the star, note and task branches. Only the path and the shop id are
            // required, and a missing member id or shop name becomes an empty string.
            FeatureType.mini_bonus -> {
                val gPath = data?.get("contentPath") as? String
                val gShopId = data?.get("shopID") as? String
                val gMemberId = item.memberID ?: ""
                val aShopName = item.shopName ?: ""
                if (gPath != null && gShopId != null) {
                    val webArgs = WebScreenArgument(
                        WebViewArgument(
                            ValvaTorSubSystem.MINI_BONUS,
                            gShopId,
                            gMemberId,
                            gPath
                        ),
                        aShopName
                    )
                    _webViewRequest.postRawValue(webArgs)
                }
            }

            else -> {
                // Catches items whose feature didn't map to a known FeatureType but whose raw key
                // string equals mini_bonus. It builds the same arguments as the mini_bonus branch,
                // but it also accepts a numeric shop id.
                if (item.data.notificationKeyValue == NotificationKeyType.mini_bonus.value) {
                    // The shop id is then resolved in two steps: the String "15" becomes 15 and
                    // then "15", a Double 15.0 becomes "15", and the String "abc" fails the Int
                    // parse and the Double cast, giving null.
                    val gPath = data?.get("contentPath") as? String
                    // shopIDは数値で届く場合もある
                    val aShopId: String? = (data?.get("shopID") as? String)?.toIntOrNull()?.toString() ?: (data?.get("shopID") as? Double)?.toInt()?.toString()
                    val gMemberId = item.memberID ?: ""
                    val aShopName = item.shopName ?: ""
                    if (gPath != null && aShopId != null) {
                        // A String shopID such as "12.5" or "abc" counts as missing, so the click
                        // is ignored. A String such as "007" is normalised to "7".
                        val webArgs = WebScreenArgument(
                            WebViewArgument(
                                ValvaTorSubSystem.MINI_BONUS,
                                aShopId.toInt().toString(),
                                gMemberId,
                                gPath
                            ),
                            aShopName
                        )
                        // aShopId always comes from an Int's toString, so the toInt() call in the
                        // arguments can't fail and leaves the value unchanged.
                        _webViewRequest.postRawValue(webArgs)
                    }
                }
            }
        }
    }
}
