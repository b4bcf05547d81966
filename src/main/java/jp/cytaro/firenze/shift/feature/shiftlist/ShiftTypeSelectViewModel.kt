/*
 * Drives the screen that hosts the shift list: it builds a title from a saved base title and an
 * optional shop name, tracks progress requests by tag, and turns user actions into one-shot
 * navigation signals. The open-shift sequence runs the initial shift use case and releases its
 * progress tag on each result. When shifts were registered by auto input it posts a system
 * notification, and it asks the view to report deleted unsubmitted shifts. Auto-input dialogs go
 * through the shared event flow rather than LiveData. Company settings are collected eagerly, so
 * the regular-shift flag is ready before the view subscribes.
 */
package jp.cytaro.firenze.shift.feature.shiftlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftNotificationActivity
import jp.cytaro.firenze.fcm.model.NotificationChannelTypePh2
import jp.cytaro.firenze.fcm.usecase.CreatePendingIntentUseCase
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.notif.createNotificationID
import jp.cytaro.firenze.notif.valvaTorNotificationBuilder
import jp.cytaro.firenze.notif.notify
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.usecase.DeleteUnSubmittedShiftIfNotMatchUseCase
import jp.cytaro.firenze.shift.usecase.GetActiveShopUseCase
import jp.cytaro.firenze.shift.usecase.GetAutoInputShiftRequestUseCase
import jp.cytaro.firenze.shift.usecase.GetCompanySettingsUseCase
import jp.cytaro.firenze.shift.usecase.GetNewestRequestRequirementUseCase
import jp.cytaro.firenze.shift.usecase.GetShopDetailUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftByAutoInputUseCase
import jp.cytaro.firenze.shift.usecase.RunInitialShiftUseCase
import jp.cytaro.firenze.util.BackAction
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import timber.log.Timber

@Suppress("UseExpressionBody")
class ShiftTypeSelectViewModel(
  handle: SavedStateHandle,
  application: Application,
  private val useCase: GetActiveShopUseCase,
  internal val getShopDetailUseCase: GetShopDetailUseCase,
  private val runInitialShiftUseCase: RunInitialShiftUseCase,
  private val getShiftRequestRequirementUseCase: GetNewestRequestRequirementUseCase,
  private val getAutoInputShiftRequestUseCase: GetAutoInputShiftRequestUseCase,
  private val createPendingIntentUseCase: CreatePendingIntentUseCase,
  private val getCompanySettingsUseCase: GetCompanySettingsUseCase,
) : AndroidViewModel(application) {

  companion object {
    // region KEY
    private const val TAG_INITIAL_PROGRESS = "initial"

    // region savedState key
    private const val KEY_BASE_TITLE = "KEY_BASE_TITLE"
    private const val KEY_TITLE_ADD_SHOP_NAME = "KEY_TITLE_ADD_SHOP_NAME"

    private const val KEY_USER_FULL_NAME = "KEY_USER_FULL_NAME"

    // endregion savedState key
    // endregion KEY
  }

  /**
   * Events sent through the shared flow; the view picks which dialog to show from the subtype.
   */
  sealed class ViewEvent {
    data class ShowAutoInputConfirmDialog(
      val updateTargetShiftList: UnSubmittedShiftList,
      val shiftRequestRequirement: ShiftRequestRequirement.Define
    ) : ViewEvent()

    data class ShowAutoInputSettingUnMatchError(
      val errorList: List<ShiftRequestRequirement.MatchResult.MatchError>
    ) : ViewEvent()
  }

  interface BackKeyCallback {
    fun onBackButtonOrBackKeyPressed(): BackAction
  }

  var isBackOperationLocked = false

  /**
   * This flow has no replay or buffer, so emit suspends until every current collector has taken
   * the value, and a value emitted while nothing collects is lost.
   */
  val event: MutableSharedFlow<ViewEvent> = MutableSharedFlow()
  val dateJumpRequest = MutableLiveDataEvent<LocalDate>()

  /**
   * Each public request stream is the private mutable one cast to read-only LiveData, so only this
   * ViewModel can post to it.
   */
  private val _dateJumpDialogOpenRequest = MutableLiveDataEvent<Boolean>()
  val dateJumpDialogOpenRequest get() = _dateJumpDialogOpenRequest as LiveData<Event<Boolean>>

  private val _shiftAutoInputConfigRequest = MutableLiveDataEvent<Boolean>()
  val shiftAutoInputConfigRequest get() = _shiftAutoInputConfigRequest as LiveData<Event<Boolean>>

  private val _vacancyShopFilterRequest = MutableLiveDataEvent<Boolean>()
  val vacancyShopFilterRequest get() = _vacancyShopFilterRequest as LiveData<Event<Boolean>>

  private val _shiftVacancyRequest = MutableLiveDataEvent<Boolean>()
  val shiftVacancyRequest get() = _shiftVacancyRequest as LiveData<Event<Boolean>>

  private val _openNotifyUnSubmittedShiftDelete = MutableLiveDataEvent<UnSubmittedShiftList>()
  val openNotifyUnSubmittedShiftDelete get() = _openNotifyUnSubmittedShiftDelete as LiveData<Event<UnSubmittedShiftList>>

  private val _shiftVacancyDetailRequest = MutableLiveDataEvent<Long>()
  val shiftVacancyDetailRequest get() = _shiftVacancyDetailRequest as LiveData<Event<Long>>

  private val _helpRecruitmentDetailRequest = MutableLiveDataEvent<HelpRecruitment>()
  val helpRecruitmentDetailRequest get() = _helpRecruitmentDetailRequest as LiveData<Event<HelpRecruitment>>

  // region title

  // baseTitle, FirebaseShopId
  internal val baseTitleAndAddsShopName: MutableLiveData<Pair<String, String?>?> =
    handle.getLiveData(KEY_BASE_TITLE)

  /**
   * The title reads only this value's change notifications; a new active shop makes the title
   * rebuild from the saved pair.
   */
  private val activeShop: LiveData<MyPageShop?> = useCase.getActiveShop()

  /**
   * Rebuilt whenever the saved title pair or the active shop changes, and each change launches its
   * own update coroutine.
   */
  val title = MediatorLiveData<String?>().also { data ->
    fun update(): Job {
      // Runs on Main so data.value can be assigned directly. The shop lookup suspends until the
      // detail flow's first emission, or gives null if the flow completes empty.
      return viewModelScope.launch(Dispatchers.Main) {
        var shopName = ""
        val baseTitle = baseTitleAndAddsShopName.value?.first
        // With no shop id, or no shop emitted, shopName stays empty and the title is just the base
        // title.
        baseTitleAndAddsShopName.value?.second?.let { firebaseShopId ->
          getShopDetailUseCase.execute(FirebaseShopId(firebaseShopId)).firstOrNull()?.let { shop ->
            shopName = shop.name
          }
        }

        // A null base title, such as before updateBaseTitle is first called, leaves the current
        // title untouched.
        baseTitle?.let {
          if (shopName.isNotEmpty()) {
            // For example, base "Shift" and shop "Ginza" give "Shift(Ginza)".
            shopName = "($shopName)"
          }
          val nextTitle = "$baseTitle$shopName"
          // Skipping equal text avoids waking title observers when an active-shop change does not
          // alter the result.
          if (nextTitle != data.value) {
            data.value = nextTitle
          }
        }
      }
    }
    data.addSource(baseTitleAndAddsShopName) {
      update()
    }
    data.addSource(activeShop) {
      update()
    }
  }
  // endregion title

  // region progress
  private val progressRequestTagSet = mutableSetOf(TAG_INITIAL_PROGRESS)

  /**
   * Recomputed only inside the two calls below. It starts false even though the tag set begins
   * with the initial tag, and changes on the first request or release.
   */
  private val isProgressVisible = MutableLiveData(false)

  /**
   * Synchronized to guard the tag set. postValue lets the request and release calls come from
   * threads other than main.
   */
  @Synchronized
  fun requestSetProgress(tag: String) {
    // Checking the tree count skips building the log string when no logging tree is planted.
    if (Timber.treeCount() > 0) {
      Timber.e("requestSetProgress called: $progressRequestTagSet, $tag")
    }

    // The tags form a set, so the same tag requested twice needs only one release: add "a", add
    // "a", remove "a" leaves the set empty and hides the spinner.
    progressRequestTagSet.add(tag)
    isProgressVisible.postValue(progressRequestTagSet.isNotEmpty())
  }

  @Synchronized
  fun requestUnsetProgress(tag: String) {
    if (Timber.treeCount() > 0) {
      Timber.e("requestUnsetProgress called: $progressRequestTagSet, $tag")
    }

    progressRequestTagSet.remove(tag)
    isProgressVisible.postValue(progressRequestTagSet.isNotEmpty())
  }

  fun updateBaseTitle(baseTitle: String, firebaseShopId: FirebaseShopId?) {
    // Writes into the SavedStateHandle-backed LiveData, so the pair survives recreation and
    // triggers the title rebuild on the main thread.
    baseTitleAndAddsShopName.postValue(Pair(baseTitle, firebaseShopId?.value))
  }

  fun openNotifyUnSubmittedShiftDelete(unSubmittedShiftList: UnSubmittedShiftList) {
    _openNotifyUnSubmittedShiftDelete.postRawValue(unSubmittedShiftList)
  }

  fun openShiftVacancyFragment() {
    _shiftVacancyRequest.postRawValue(true)
  }

  fun openVacancyShopFilterDialog() {
    _vacancyShopFilterRequest.postRawValue(true)
  }

  fun opsnShiftVacancyDetail(data: Long) {
    _shiftVacancyDetailRequest.postRawValue(data)
  }

  fun openHelpDetail(helpRecruitment: HelpRecruitment) {
    _helpRecruitmentDetailRequest.postRawValue(helpRecruitment)
  }

  //region シーケンス

  internal fun publishNotification(firebaseShopId: FirebaseShopId, fullName: String, useRegularShift: Boolean) {
    // Builds and shows one notification that opens ShiftNotificationActivity for the given shop
    // and user name.
    val context = getApplication<Application>()
    val type = NotificationChannelTypePh2.VALVATOR
    // This ID is used for both the pending intent and notify.
    val notificationID = createNotificationID(type)

    val shiftListIntent = ShiftNotificationActivity.newIntent(
      context,
      firebaseShopId,
      fullName
    )
    val pendingIntent = createPendingIntentUseCase(context, notificationID, shiftListIntent)

    // Regular-shift and auto-input runs get different titles but share the same message text.
    val title = context.resources.getString(
      if (useRegularShift) {
        // 固定シフトの適用
        R.string.shift_notification_regular_shift_input_title
      }
      else {
        R.string.shift_notification_auto_shift_input_title
      }
    )
    val message = context.resources.getString(
      R.string.shift_notification_auto_shift_input_message
    )

    val builder = context.valvaTorNotificationBuilder(type)
      .setContentTitle(title)
      .setContentText(message)
      .setTicker(title)
      .setContentIntent(pendingIntent)
    val notification = builder.build()

    notification.notify(notificationID, context)
  }

  /**
   * Emits the confirm dialog only when auto input is available and a requirement is defined.
   * NotAvailable and NotDefine do nothing, and the call suspends until collectors take the event.
   */
  suspend fun onBackAutoInputSetting(firebaseShopId: FirebaseShopId) {
    when (val autoInputResult = getAutoInputShiftRequestUseCase.execute(firebaseShopId)) {
      GetAutoInputShiftRequestUseCase.Result.NotAvailable -> {
        // 操作を行わない
      }
      is GetAutoInputShiftRequestUseCase.Result.Success -> {
        when (val shiftRequestRequirement = autoInputResult.shiftRequestRequirement) {
          ShiftRequestRequirement.NotDefine -> {
          }
          is ShiftRequestRequirement.Define -> {
            // 自動入力の確認が必要
            event.emit(
              ViewEvent.ShowAutoInputConfirmDialog(autoInputResult.unSubmittedShiftList, shiftRequestRequirement)
            )
          }
        }
      }
    }
  }

  /**
   * Suspends until the initial-shift flow completes, handling each result it emits.
   */
  suspend fun runOpenShiftSequence(firebaseShopId: FirebaseShopId, fullName: String) {
    if (Timber.treeCount() > 0) {
      Timber.d("registerUnSubmittedShiftByAutoInput")
    }
    // The same tag string is released in onEach below, so the request and the release must stay
    // matched.
    requestSetProgress("registerUnSubmittedShiftByAutoInput")
    runInitialShiftUseCase.execute(firebaseShopId)
      .onEach {
        // onEach runs before collect for each emission, so the spinner is released as soon as the
        // first result arrives, before the notification work.
        requestUnsetProgress("registerUnSubmittedShiftByAutoInput")
      }
      .collect { runInitialShiftResult ->
        when (val registerResult = runInitialShiftResult.registerUnSubmittedShiftByAutoInputResult) {
          RegisterUnSubmittedShiftByAutoInputUseCase.Result.NotRegistered -> {
            // 通知は無し
          }
          is RegisterUnSubmittedShiftByAutoInputUseCase.Result.NotRegisteredHasError -> {
            // 通知は無し
          }
          is RegisterUnSubmittedShiftByAutoInputUseCase.Result.Registered -> {
            // Only the Registered outcome notifies, and useRegularShift picks the title.
            publishNotification(firebaseShopId, fullName, runInitialShiftResult.useRegularShift)
          }
        }
        if (Timber.treeCount() > 0) {
          Timber.d("deleteUnSubmittedResult = ${runInitialShiftResult.deleteUnSubmittedResult}")
        }
        when (val deleteUnSubmittedResult = runInitialShiftResult.deleteUnSubmittedResult) {
          is DeleteUnSubmittedShiftIfNotMatchUseCase.Result.Deleted -> {
            // A deletion with an empty error list is not reported to the view.
            if (deleteUnSubmittedResult.errorList.isNotEmpty()) {
              openNotifyUnSubmittedShiftDelete(deleteUnSubmittedResult.errorList)
            }
          }
          DeleteUnSubmittedShiftIfNotMatchUseCase.Result.NotDeleted -> {
            // 操作を行わない
          }
        }
      }
  }

  fun showShiftAutoInputError(errorList: List<ShiftRequestRequirement.MatchResult.MatchError>) {
    // Launches in viewModelScope so a non-suspending caller can emit, and the coroutine is
    // cancelled with the ViewModel.
    viewModelScope.launch(Dispatchers.Main) {
      event.emit(
        ViewEvent.ShowAutoInputSettingUnMatchError(errorList)
      )
    }

  }

  //endregion

  // region property
  val isEnableRegularlyShift: StateFlow<Boolean> = getCompanySettingsUseCase.execute()
    .map { companySettings ->
      companySettings.enableRegularlyShift
    }
    .stateIn(
      viewModelScope,
      SharingStarted.Eagerly,
      initialValue = false
    )
  // endregion property

}
