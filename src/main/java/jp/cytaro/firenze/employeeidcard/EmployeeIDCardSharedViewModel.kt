/*
 * Drives an employee ID card screen that shows either a QR code or the employee's ID photo,
 * together with user, shop, logo and tint values taken from the use case. getQRCodeAsset cancels
 * any earlier fetch, sets the state to Loading and writes each fetched asset into QRCodeAssetFlow.
 * After the first asset arrives, isBlockingTimer is cleared and a one-second ticker turns the
 * asset's expiry into Normal or Expired in _qrState and into the expiredTime text. Failed fetches
 * become an ErrorDialogState on dialogEvent and force Expired. The saved imageType picks what
 * IDPhotoOrQRCode forwards, and ViewVisibleState derives the visibility flags from imageType,
 * qrState and whether the photo is approved.
 */
package jp.cytaro.firenze.employeeidcard

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Callback
import jp.cytaro.firenze.BuildConfig
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.EmployeePhoto
import jp.cytaro.firenze.entities.EmployeePhotoStatusType
import jp.cytaro.firenze.entities.IDCardParams
import jp.cytaro.firenze.entities.ImageType
import jp.cytaro.firenze.entities.QRCodeAsset
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.ext.getCachedLiveData
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.error.QRCodeTokenGetError
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Also serves as a Picasso Callback, where a successful load does nothing and a failed one is only
 * logged.
 */
class EmployeeIDCardSharedViewModel(
    handle: SavedStateHandle,
    application: Application,
    internal val useCase: EmployeeIDCardUseCase
) : AndroidViewModel(application), Callback {

    companion object {
        /**
         * Thirty seconds in milliseconds, the time the refresh button stays disabled after a
         * forced refresh succeeds.
         */
        private const val REFRESH_DISABLE_TIME = 30L * 1000L
    }

    private val context: Context = application

    private val brandColor = ContextCompat.getColor(context, R.color.brandColor)

    internal val _employeePhoto = MutableLiveData<EmployeePhoto?>(null)
    val employeePhoto: LiveData<EmployeePhoto?> = _employeePhoto

    private val _notPhotoRegistered = MutableLiveDataEvent<EmployeePhotoStatusType>()
    val notPhotoRegistered: LiveData<Event<EmployeePhotoStatusType>> =
        _notPhotoRegistered

    /**
     * Carries the photo path only while the status is APPROVAL or APPROVAL_WAIT, and null for
     * every other status or a null photo, so a photo still under review is shown.
     */
    private val IDPhoto: MediatorLiveData<String?> =
        MediatorLiveData<String?>().apply {
            addSource(employeePhoto) {
                value = when(it?.status) {
                    EmployeePhotoStatusType.APPROVAL, EmployeePhotoStatusType.APPROVAL_WAIT -> it?.imagePath
                    else -> null
                }
            }
        }

    /**
     * A replay of 1 keeps the latest dialog state for a collector that subscribes after the
     * emission.
     */
    private val dialogSharedFlow = MutableSharedFlow<ErrorDialogState>(1)
    val dialogEvent: Flow<ErrorDialogState> =
        dialogSharedFlow

    private var jobGetQRCodeAsset: Job? = null
    /**
     * Set to true at the start of every fetch and cleared when an asset arrives, so the ticker
     * cannot overwrite the Loading state with a countdown taken from the previous asset.
     */
    internal var isBlockingTimer = true

    internal val _qrState = MutableStateFlow<QRState>(QRState.Loading)
    val qrState: LiveData<QRState> = _qrState.asLiveData()

    /**
     * Without replay, a value emitted while hasEmployeePhotoError has no active observer is
     * dropped; the extra buffer lets tryEmit queue up to 10 values for slow collectors.
     */
    private val _hasEmployeePhotoError = MutableSharedFlow<Boolean>(extraBufferCapacity = 10)
    val hasEmployeePhotoError: LiveData<Boolean> =
        _hasEmployeePhotoError.asLiveData()

    internal val QRCodeAssetFlow = MutableStateFlow<QRCodeAsset?>(null)

    // Ticks periodically so that the QR code state is re-evaluated
    private val QRCodeStateTimer = flow {
        // Runs until its collector is cancelled.
        while (true) {
            emit(Unit)
            delay(1000L)
        }
    }

    private val QRCodeStateCheckFlow: Flow<QRState> =
        combine(
            QRCodeAssetFlow.filter { !isBlockingTimer },
            QRCodeStateTimer,
        ) { asset, _ ->
            if (asset != null) {
                // Subtracting the current epoch second leaves an instant whose epoch second equals
                // the seconds remaining, so an expiry at 1000 checked at 970 gives 30, which is
                // Normal. A value of exactly 0 still counts as Normal.
                val time = asset.QRCodeInfo.expireTime
                    .minusSeconds(OffsetDateTime.now().toEpochSecond())
                if (time.toEpochSecond() >= 0L)
                    QRState.Normal(time)
                else
                    QRState.Expired
            } else {
                // With no asset, an already expired state stays Expired instead of falling back to
                // Loading.
                when (_qrState.value) {
                    is QRState.Expired -> QRState.Expired
                    else -> QRState.Loading
                }
            }
        }

    private val QRCodeExpiredTime: Flow<String> =
        QRCodeStateCheckFlow
            .distinctUntilChanged()
            .map {
                // Every state other than Normal shows "---". Because "m" is minute-of-hour, a
                // remaining time of an hour or more wraps around.
                when (it) {
                    is QRState.Normal -> it.remainingTime.format(DateTimeFormatter.ofPattern("m:ss"))
                    else -> "---"
                }
            }

    private val QRCode: LiveData<String?> =
        QRCodeAssetFlow
            .map { asset -> asset?.imagePath }
            .asLiveData()

    /**
     * Kept in the SavedStateHandle so the chosen view survives process recreation, with QR_CODE as
     * the default.
     */
    private val imageType: MutableLiveData<ImageType> =
        handle.getLiveData("imageType", ImageType.QR_CODE)

    // Observed permanently so that the shop list value can be read on demand
    private val myPageShopListLD = useCase
        .getMyPageShopListLiveData()
            .apply {
                // The empty permanent observer keeps this LiveData active so that
                // showShopListDialog can read its value at any time.
                observeForever { }
            }

    val isRefreshButtonVisible: LiveData<Boolean> =
        imageType.map { type -> type == ImageType.QR_CODE }

    /**
     * switchMap keeps only the current source attached, so IDPhoto's mediator receives photo
     * updates only while ID_PHOTO is selected.
     */
    val IDPhotoOrQRCode: LiveData<String?> =
        imageType.switchMap {
            when(it) {
                ImageType.ID_PHOTO -> IDPhoto
                else -> QRCode
            }
        }

    private val idCardParams: LiveData<IDCardParams> = useCase.getIDCardParams()

    private val _logoURL: LiveData<String?> =
        idCardParams.map { idCardParams -> idCardParams?.logoURL }

    val logoURL: LiveData<String?> =
        handle.getCachedLiveData("logoURL", _logoURL)

    val hasLogo: LiveData<Boolean> =
        logoURL.map { url -> !url.isNullOrEmpty() }

    private val _headerTint: LiveData<Int?> =
        idCardParams.map { idCardParams ->
            if (idCardParams == null) null
            else {
                idCardParams.headerColor
            }
        }

    val headerTint = handle.getCachedLiveData("headerTint", _headerTint, brandColor)

    private val _footerTint: LiveData<Int?> =
        idCardParams.map { idCardParams ->
            if (idCardParams == null) null
            else {
                idCardParams.footerColor
            }
        }

    val footerTint: LiveData<Int?> = handle.getCachedLiveData("footerTint", _footerTint, brandColor)

    private val _closeButtonTint: LiveData<Int?> =
        idCardParams.map { idCardParams ->
            if (idCardParams == null) null
            else {
                idCardParams.buttonColor
            }
        }

    val closeButtonTint: LiveData<Int?> = handle.getCachedLiveData(
        "closeButtonTint",
        _closeButtonTint,
        ContextCompat.getColor(context, R.color.accentColor1)
    )

    /**
     * Written by the clock loop in init.
     */
    val currentDateTime = MutableLiveData<String>()
    val expiredTime: LiveData<String> = QRCodeExpiredTime
        .asLiveData()

    private val activeShop = useCase.getActiveShop()
    val activeShopName: LiveData<String?> =
        activeShop.map { shop -> shop?.name }
    val activeShopManagementCode: LiveData<String?> =
        activeShop.map { shop -> shop?.managementCode }

    val user: LiveData<User?> = useCase.getMyUser()
    val myUserCode: LiveData<String?> =
        user.map { user -> user?.userCode }

    val fullName: LiveData<String?> =
        user.map { user -> user?.fullName }

    val imageSwitchIcon: LiveData<Int?> =
        imageType.map { type ->
            when (type) {
                ImageType.ID_PHOTO -> R.drawable.id_card_image_switch_pressed
                else -> R.drawable.id_card_image_switch
            }
        }

    private val _shopListDialogShowRequest = MutableLiveDataEvent<List<MyPageShop>>()
    val shopListDialogShowRequest: LiveData<Event<List<MyPageShop>>> =
        _shopListDialogShowRequest

    private val _imageViewerOpenRequest = MutableLiveDataEvent<String>()
    val imageViewerOpenRequest: LiveData<Event<String>> =
        _imageViewerOpenRequest

    private val _closeRequest = MutableLiveDataEvent<Boolean>()
    val closeRequest: LiveData<Event<Boolean>> =
        _closeRequest

    internal val _isEnabledRefresh = MutableLiveData(true)
    val isEnabledRefresh: LiveData<Boolean> = _isEnabledRefresh

    init {
        // The clock ticks every 30 ms and posts a timestamp formatted to tenths of a second. It
        // runs in viewModelScope, so it stops when this ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            while(true) {
                currentDateTime
                    .postValue(
                        OffsetDateTime
                            .now()
                            .format(
                                DateTimeFormatter
                                    .ofPattern("uuuu/MM/dd HH:mm:ss.S")
                            )
                    )
                delay(30L)
            }
        }
        // Only this collector writes Normal or Expired from the ticker path, and it ignores
        // Loading, which is set only by getQRCodeAsset. The second isBlockingTimer filter is
        // needed because combine keeps ticking with the last asset it accepted even after a new
        // fetch has blocked the timer again.
        viewModelScope.launch {
            QRCodeStateCheckFlow
                .distinctUntilChanged()
                .filter { !isBlockingTimer }
                .collect {
                    when (it) {
                        is QRState.Normal -> {
                            _qrState.value = it
                        }

                        is QRState.Expired -> {
                            _qrState.value = it
                        }

                        is QRState.Loading -> {}
                    }
                }
        }
        // drop(1) skips the first value seen, null or not, because the fetch at the end of init
        // already covers the starting shop. Every later change to a non-null shop forces a new
        // fetch.
        viewModelScope.launch {
            activeShop
                .asFlow()
                .distinctUntilChanged()
                .drop(1)
                .filterNotNull()
                .collect {
                    getQRCodeAsset(true)
                }
        }
        // The first fetch is not forced, so the use case decides whether it can reuse an existing
        // asset.
        getQRCodeAsset(false)
    }

    internal fun getQRCodeAsset(
        forceGet: Boolean,
        postCompletion: (suspend CoroutineScope.(QRCodeAsset) -> Unit)? = null
    ) {
        // Cancelling the earlier job makes sure only one fetch updates the state, and the
        // cancelled job's postCompletion never runs.
        jobGetQRCodeAsset?.cancel()
        jobGetQRCodeAsset = viewModelScope.launch {
            _qrState.emit(QRState.Loading)
            isBlockingTimer = true
            useCase
                .getQRCodeAssetFlow(forceGet)
                .retryWhen { throwable, _ ->
                    throwable is NotLoggedInError
                }
                .onEach {
                    // The first asset that arrives unblocks the ticker-driven state updates.
                    isBlockingTimer = false
                }
                .catch { error ->
                    if (Timber.treeCount() > 0) {
                        Timber.w(error, "get-polling catch.")
                    }
                    // Emits a dialog and sets the state to Expired, which ends the fetch.
                    handleError(error)
                    if (BuildConfig.DEBUG_MODE) {
                        _qrState
                            .emit(QRState.Expired)
                    }
                }
                .collect { asset ->
                    QRCodeAssetFlow.emit(asset)
                    // postCompletion runs in the fetch coroutine once for each non-null asset the
                    // flow emits, and never for a null one.
                    if (asset != null) postCompletion?.invoke(this, asset)
                }
        }
    }

    /**
     * Every case uses the same title. NotFound gets the not-found message, InternalServer and
     * Unhandled get the internal-error message, and any other throwable, network failures
     * included, gets the network message. The state is then forced to Expired.
     */
    internal suspend fun handleError(throwable: Throwable) {
        val err = if (throwable is QRCodeTokenGetError.NotFound) {
            ErrorDialogState(
                context.getString(R.string.qr_code_error_dialog_title),
                context.getString(R.string.qr_code_not_found_error_dialog_message)
            )
        } else if (throwable is QRCodeTokenGetError.InternalServer
            || throwable is QRCodeTokenGetError.Unhandled)
        {
            ErrorDialogState(
                context.getString(R.string.qr_code_error_dialog_title),
                context.getString(R.string.qr_code_internal_error_dialog_message)
            )
        } else {
            ErrorDialogState(
                context.getString(R.string.qr_code_error_dialog_title),
                context.getString(R.string.qr_code_network_error_dialog_message)
            )
        }
        dialogSharedFlow.emit(err)
        _qrState.emit(QRState.Expired)
    }

    fun refreshImage() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is used because this runs on the IO dispatcher, not the main thread.
                _employeePhoto.postValue(useCase.getIDPhoto())
            }
        }
    }

    /**
     * Does nothing if the shop list has not loaded yet.
     */
    fun showShopListDialog() {
        val shops = myPageShopListLD.value
        if (shops != null) {
            _shopListDialogShowRequest
                .setRawValue(shops)
        }
    }

    fun updateActiveShop(myPageShop: MyPageShop) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.updateActiveShop(myPageShop)
        }
    }

    /**
     * A null title or message becomes an empty string.
     */
    fun showErrorDialog(title: String?, message: String?) {
        val errObject = ErrorDialogState(title.orEmpty(), message.orEmpty())
        dialogSharedFlow.tryEmit(errObject)
    }

    /**
     * From ID_PHOTO this always goes back to QR_CODE. From QR_CODE it switches to ID_PHOTO only
     * when a photo is loaded and its status is not NONE or REJECTED; those two statuses raise
     * notPhotoRegistered and keep the QR code.
     */
    fun toggleImage() {
        val current = imageType.value ?: return
        imageType.value = when (current) {
            ImageType.QR_CODE -> {
                val photo = _employeePhoto.value
                if (photo != null) {
                    when(photo.status) {
                        EmployeePhotoStatusType.NONE ,
                        EmployeePhotoStatusType.REJECTED -> {
                            _notPhotoRegistered.postRawValue(photo.status)
                            ImageType.QR_CODE
                        }
                        else -> ImageType.ID_PHOTO
                    }
                } else {
                    // The photo has not been loaded yet, so a fetch starts and the screen stays on
                    // the QR code.
                    refreshImage()
                    ImageType.QR_CODE
                }
            }
            else -> ImageType.QR_CODE
        }
    }

    fun refreshQRCode() {
        // The completion runs only after a non-null asset is fetched. It disables refresh and
        // re-enables it after 30 s in a separate viewModelScope coroutine, so a later fetch that
        // cancels this job does not leave the button disabled.
        getQRCodeAsset(true) {
            _isEnabledRefresh.postValue(false)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    delay(REFRESH_DISABLE_TIME)
                    _isEnabledRefresh.postValue(true)
                }
            }
        }
    }

    fun setErrorButton(hasError: Boolean) {
        _hasEmployeePhotoError.tryEmit(hasError)
    }

    /**
     * In QR mode this requests the viewer only for a non-blank image path; in photo mode it
     * reloads the photo instead.
     */
    fun openQRCodeViewer() {
        if (imageType.value == ImageType.QR_CODE) {
            QRCode.value?.let {
                if (it.isNotBlank())
                    _imageViewerOpenRequest.setRawValue(it)
            }
        } else {
            refreshImage()
        }
    }

    fun close() {
        _closeRequest
            .setRawValue(true)
    }

    data class ErrorDialogState(val title: String, val message: String)

    /**
     * Inner class so its flags can read the outer LiveData. Each flag created through map is
     * recomputed whenever the image type, the QR state or the photo-approved flag changes.
     */
    inner class ViewVisibleState {
        /**
         * In QR mode the expired layout shows for every state except Normal; in photo mode it
         * follows the photo-approved flag.
         */
        val isLayoutExpiredVisible = map { type: ImageType?,
                                           state: QRState?,
                                           photo: Boolean ->
            when(type) {
                ImageType.QR_CODE -> {
                    when(state) {
                        is QRState.Normal -> {
                            false
                        }

                        is QRState.Loading,
                        is QRState.Expired -> {
                            true
                        }

                        else -> {
                            true
                        }
                    }
                }

                else -> photo
            }
        }

        /**
         * Hidden only when the code has expired in a build where DEBUG_MODE is off.
         */
        val isImageSwitchButtonVisible = map { _: ImageType?,
                                               state: QRState?,
                                               _: Boolean ->
            !(state is QRState.Expired && !BuildConfig.DEBUG_MODE)
        }

        /**
         * Shown while Normal or Loading. When Expired, it is shown only in DEBUG_MODE builds with
         * an approved photo. A null state hides it, and repeated values are not re-dispatched.
         */
        val isIDAndQRImageVisible = map { _: ImageType?,
                                          state: QRState?,
                                          photo: Boolean ->
            when(state) {
                is QRState.Normal,
                is QRState.Loading -> {
                    true
                }

                is QRState.Expired -> {
                    when {
                        !BuildConfig.DEBUG_MODE -> false
                        photo -> true
                        else -> false
                    }
                }

                else -> false
            }
        }.distinctUntilChanged()

        /**
         * Shown while Loading without an approved photo, or when Expired in DEBUG_MODE without
         * one; hidden in every other case.
         */
        val isProgressBarVisible = map { _: ImageType?,
                                         state: QRState?,
                                         photo: Boolean ->
            when(state) {
                is QRState.Normal -> {
                    false
                }

                is QRState.Loading -> {
                    when {
                        photo -> false
                        else -> true
                    }
                }

                is QRState.Expired -> {
                    when {
                        !BuildConfig.DEBUG_MODE -> false
                        photo -> false
                        else -> true
                    }
                }

                else -> {
                    false
                }
            }
        }

        /**
         * The update button appears only in QR mode after the code has expired.
         */
        val isUpdateButtonVisible = map { type: ImageType?,
                                          state: QRState?,
                                          _: Boolean ->
            when(type) {
                ImageType.QR_CODE -> state is QRState.Expired
                else -> false
            }
        }

        /**
         * Emits nothing until setErrorButton has delivered a value while this LiveData is
         * observed, because combine waits for both sources.
         */
        val isUpdateEmployeeButtonVisible =
            combine(
                imageType.asFlow(),
                hasEmployeePhotoError.asFlow()
            ) { type, hasError ->
                hasError && type == ImageType.QR_CODE
            }
                .asLiveData()

        /**
         * combine emits only after all three sources have a value. _employeePhoto starts with
         * null, which counts as not approved, and qrState starts as Loading.
         */
        private fun map(
            function: (ImageType?, QRState?, Boolean) -> Boolean
        ): LiveData<Boolean> =
            combine(
                imageType.asFlow(),
                qrState.asFlow(),
                _employeePhoto.asFlow().map { income ->
                    when (income?.status) {
                        EmployeePhotoStatusType.APPROVAL,
                        EmployeePhotoStatusType.APPROVAL_WAIT -> true

                        else -> false
                    }
                }
            ) { type, state, photo ->
                function.invoke(type, state, photo)
            }.asLiveData()
    }

    /**
     * Must stay after the fields ViewVisibleState reads, because property initializers run in
     * declaration order and any field declared later would still be null here.
     */
    val viewVisibleState = ViewVisibleState()

    override fun onSuccess() {
    }

    override fun onError(e: Exception) {
        // Logs only when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.w(e, "picasso error.")
        }
    }
}
