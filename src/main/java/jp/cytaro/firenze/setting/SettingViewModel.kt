/*
 * Backs the settings screen by turning each tap into a one-shot event that the view observes and
 * acts on: opening a browser, starting an activity, showing a dialog, toast or contact sheet. Work
 * that may block runs in viewModelScope on the Default or IO dispatcher, and results come back
 * through postValue or postRawValue, so they are safe to emit from a background thread. A shared
 * progress counter, kept in SavedStateHandle, drives showsProgress for sign-out and internal-data
 * deletion. Sign-out and data deletion happen in two steps: a click posts a request, and the view
 * later calls signOut or deleteInternalData.
 */
package jp.cytaro.firenze.setting

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.oss.licenses.OssLicensesActivity
import jp.cytaro.firenze.RestartActivity
import jp.cytaro.firenze.UpdatePasswordActivity
import jp.cytaro.firenze.common.AnalyticsEventUseCase
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.ext.decrement
import jp.cytaro.firenze.ext.increment
import jp.cytaro.firenze.register_company.RegisterCompanyActivity
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import jp.cytaro.firenze.util.SupportContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel(
    handle: SavedStateHandle,
    appContext: Application,
    private val settingUseCase: SettingUseCase,
    private val logInUseCase: LogInUseCase,
    private val analyticsEventUseCase: AnalyticsEventUseCase,
) : AndroidViewModel(appContext) {

    /**
     * Only signals that sign-out was requested. The observer must call the suspending signOut
     * itself.
     */
    val signOutOccurred = MutableLiveDataEvent<Boolean>()

    val webBrowserOpenRequest = MutableLiveDataEvent<Uri>()
    val otherActivityStartRequest =
        MutableLiveDataEvent<Class<out Activity>>()
    val versionDialogOpenRequest = MutableLiveDataEvent<Boolean>()
    val supportContactOpenRequest = MutableLiveDataEvent<SupportContact>()
    val toastRequest = MutableLiveDataEvent<String>()
    val internalDataDeleteRequest = MutableLiveDataEvent<Boolean>()

    private val termOfService = settingUseCase.getTermOfService()

    /**
     * True once the term-of-service source emits a non-null value. Because postValue is used, the
     * update reaches observers asynchronously.
     */
    val hasTermOfService = MediatorLiveData<Boolean>().apply {
        addSource(termOfService) { postValue(it != null) }
    }

    private val _showTermOfServiceRequest = MutableLiveDataEvent<Boolean>()
    val showTermOfServiceRequest: LiveData<Event<Boolean>> = _showTermOfServiceRequest


    /**
     * A count rather than a flag, so overlapping operations keep the spinner up until every one
     * has finished. For example, two running operations give 2; when one ends the count is 1 and
     * showsProgress stays true. It lives in SavedStateHandle, so the value survives state
     * restoration.
     */
    private val progressCounter = handle.getLiveData(KEY_PROGRESS_COUNTER, 0)
    val showsProgress = progressCounter.map { it > 0 }

    private val _hasNotRegisteredCompany = MutableLiveDataEvent<Unit>()
    val hasNotRegisteredCompany: LiveData<Event<Unit>> = _hasNotRegisteredCompany

    private val _onFailure = MutableLiveData<Throwable>()
    val onFailure: LiveData<Throwable> = _onFailure

    val version = settingUseCase.getVersion()

    fun clickGuide(view: View) {

        val uri = "https://support.app-maker.example".toUri()
        webBrowserOpenRequest.postRawValue(uri)

    }

    fun clickInternalDataDelete(view: View) {
        internalDataDeleteRequest.postRawValue(true)
    }

    fun clickUpdatePassword(view: View) {
        otherActivityStartRequest.postRawValue(UpdatePasswordActivity::class.java)
    }

    fun clickPrivacy(view: View) {

        val uri = "https://corp.app-maker.example/privacy-consent/".toUri()
        webBrowserOpenRequest.postRawValue(uri)

    }

    fun clickSource(view: View) {
        otherActivityStartRequest.postRawValue(OssLicensesActivity::class.java)
    }

    fun clickContact(view: View) {

        // Builds the contact off the main thread. postRawValue then hands the result to observers
        // from that background thread.
        viewModelScope.launch(Dispatchers.Default) {

            val contact = settingUseCase.createSupportContact(getApplication())

            supportContactOpenRequest.postRawValue(contact)
        }
    }

    fun clickVersion(view: View) {
        versionDialogOpenRequest.postRawValue(true)
    }

    fun clickSwitchCompany(view: View) {

        viewModelScope.launch(Dispatchers.Default) {

            // An empty list emits hasNotRegisteredCompany, a non-empty list opens
            // RegisterCompanyActivity, and any exception thrown by the lookup goes to onFailure
            // instead.
            runCatching {
                settingUseCase.getRegisterCompany()
            }
                .onSuccess { registeredList ->

                    if (registeredList.isEmpty()) {
                        _hasNotRegisteredCompany.postRawValue(Unit)
                    } else {
                        otherActivityStartRequest.postRawValue(RegisterCompanyActivity::class.java)
                    }
                }
                .onFailure { error -> _onFailure.postValue(error) }
        }
    }

    fun clickSignOut(view: View) {
        signOutOccurred.postRawValue(true)
    }

    /**
     * Runs in the caller's coroutine. The analytics event is logged before logOut, then
     * registrations and token are deleted; the counter wraps all three steps.
     */
    suspend fun signOut() {

        progressCounter.increment()

        analyticsEventUseCase.logLogOut(LogoutType.USER_OP_LOGOUT)

        logInUseCase.apply {
            logOut()
            deleteAllRegistrationCompaniesAndToken()
        }

        progressCounter.decrement()
    }

    fun deleteInternalData() {

        viewModelScope.launch {

            progressCounter.increment()

            val isSuccessful = withContext(Dispatchers.IO) {
                settingUseCase.deleteInternalData()
            }

            // On false, no event is posted, so the screen stays as it is with only the progress
            // indicator cleared.
            if (isSuccessful) {
                otherActivityStartRequest.postRawValue(RestartActivity::class.java)
            }

            progressCounter.decrement()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // デバッグログ出力用
    ///////////////////////////////////////////////////////////////////////////
    private var debugTapCounterDay = 0
    private var debugTapCounterMonth = 0

    /**
     * Each call only counts up, with no reset here. Once this counter passes 7, onClickInfo keeps
     * resetting the other counter.
     */
    fun onClickBasicSetting() {
        debugTapCounterMonth++
    }

    /**
     * The other counter resets on every call unless exactly 7 onClickBasicSetting calls have been
     * made. Seven such calls followed by 23 calls here hit the condition once. A 24th call gives
     * 24, so it does not trigger again.
     */
    fun onClickInfo() {

        if (debugTapCounterMonth != 7) {
            debugTapCounterDay = 0
        } else {
            debugTapCounterDay++
        }

        if (debugTapCounterMonth == 7 && debugTapCounterDay == 23) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    settingUseCase.outputDebugLog()
                }
                toastRequest.postRawValue("😊")
            }
        }
    }


    companion object {
        private const val KEY_PROGRESS_COUNTER = "KEY_PROGRESS_COUNTER"
    }

    /**
     * Takes no View, unlike the other click handlers, so it is called without a view argument.
     */
    fun clickTerms() {
        _showTermOfServiceRequest.postRawValue(true)
    }
}
