/*
 * Loads the companies registered on the device and publishes them as SwitchableCompany items, with
 * the entry whose authUID matches the current auth UID marked as current. The screen watches
 * LiveData fields for progress, errors, the company list, deletions, a disabled-user signal and
 * login completion. To switch company, signIn reads the stored refresh token for an authUID,
 * exchanges it for a custom token, logs out, and logs in again. It also updates the last server
 * access unless the user or member is disabled. The ViewModel can also delete one company with its
 * token, or sign out and delete every registration.
 */
package jp.cytaro.firenze.switch_company

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.common.AnalyticsEventUseCase
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.entities.RegistrationCompany
import jp.cytaro.firenze.signin.SignInUserWithRefreshToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * The init block runs once at creation, so the company list is filled without the screen asking
 * for it.
 */
class SwitchCompanyViewModel(
    application: Application,
    private val switchCompanyUseCase: SwitchCompanyUseCase,
    private val logInUseCase: LogInUseCase,
    private val analyticsEventUseCase: AnalyticsEventUseCase
) : AndroidViewModel(application) {

    // 読み込み中表示
    private val _isVisibleProgress = MutableLiveData<Boolean>(false)
    /**
     * Starts at false; signIn only runs while this value is exactly false, so a second tap during
     * a sign-in is ignored.
     */
    val isVisibleProgress: LiveData<Boolean>
        get() = _isVisibleProgress

    // 汎用エラー
    private val _failure = MutableLiveData<Throwable>()
    val failure: LiveData<Throwable>
        get() = _failure

    // 端末に登録されている会社達
    private val _companies = MutableLiveData<List<SwitchableCompany>>()
    val companies: LiveData<List<SwitchableCompany>>
        get() = _companies

    // 削除が完了した時
    private val _onSuccessDelete = MutableLiveData<SwitchableCompany>()
    val onSuccessDelete: LiveData<SwitchableCompany>
        get() = _onSuccessDelete

    // ユーザーまたはメンバーが無効であり、強制サインアウトする時
    private val _isSwitchUserEnabled = MutableLiveData<Unit>()
    /**
     * Emits Unit as a one-shot signal; the screen reacts to the emission, not to the value.
     */
    val isSwitchUserEnabled: LiveData<Unit>
        get() = _isSwitchUserEnabled

    // ログインが完了したら
    val loginCompletedSuccessfully = MutableLiveData(false)

    init {
        // Runs on Main so the LiveData values below can be set directly with value once the list
        // has been read on Default.
        viewModelScope.launch(Dispatchers.Main) {
            // 全ての会社を取得
            val registeredCompanies = withContext(Dispatchers.Default) {
                switchCompanyUseCase.getRegisterCompany()
            }
            // With no registered companies, only failure is set and companies keeps no value.
            if (registeredCompanies.isEmpty()) {
                _failure.value = Throwable("companies is empty")
                return@launch
            }

            if (Timber.treeCount() > 0) Timber.d("registerCompanies: $registeredCompanies")
            registeredCompanies.forEach {
                if (Timber.treeCount() > 0) Timber.d("registerCompany: $it")
            }

            val currentAuthUID = switchCompanyUseCase.getCurrentAuthUID()
            // AuthUIDが存在するかチェック
            if (registeredCompanies.any { currentAuthUID == it.authUID }) {
                // Example: current UID "a" and stored UIDs "a" and "b" give two items with current
                // flags true and false.
                _companies.value =
                    registeredCompanies.map {
                        SwitchableCompany(
                            it.authUID,
                            it.userID,
                            it.companyKey,
                            it.companyName,
                            it.authUID == currentAuthUID
                        )
                    }
            } else {
                // Reached when no stored company has the current auth UID, so companies is not
                // published.
                _failure.value = Throwable("It cannot find authUID $currentAuthUID")
            }
        }
    }

    fun signIn(companyKey: String, authUID: String) {
        // A null value also returns, not only true.
        if (isVisibleProgress.value != false) return

        _isVisibleProgress.value = true
        viewModelScope.launch(Dispatchers.Default) {
            // Each step runs off the main thread, so every LiveData update here uses postValue,
            // and every early exit also posts false to hide the progress.
            withContext(Dispatchers.IO) {
                // 端末内のリフレッシュトークンを取得(取得できなければ処理中断)
                val refreshToken = switchCompanyUseCase.getRefreshToken(authUID)
                if (refreshToken.isNullOrEmpty()) {
                    _failure.postValue(Throwable("failure login: refreshToken acquisition error"))
                    _isVisibleProgress.postValue(false)
                    return@withContext
                }
                val input = SignInUserWithRefreshToken(companyKey, authUID, refreshToken)

                val customToken = switchCompanyUseCase.getCustomToken(input)
                if (customToken.isNullOrEmpty()) {
                    _failure.postValue(Throwable("failure login: customToken acquisition error"))
                    _isVisibleProgress.postValue(false)
                    return@withContext
                }

                // The existing session is logged out before the custom-token login, so the two
                // sessions are never active together.
                logInUseCase.logOut()
                // login
                val isSuccess = logInUseCase.logInWithCustomToken(customToken)
                if (!isSuccess) {
                    _failure.postValue(Throwable("failure login"))
                    _isVisibleProgress.postValue(false)
                    return@withContext
                }

                // ユーザーまたはメンバーが無効の場合のハンドリング
                if (logInUseCase.isUserDisabledOrMemberDisabled()) {
                    // A disabled user or member stops the flow before the last-access update, and
                    // login completion is not posted.
                    _isSwitchUserEnabled.postValue(Unit)
                    _isVisibleProgress.postValue(false)
                    return@withContext
                }

                // 最終アクセス日時を更新
                logInUseCase.updateLastServerAccess()

                // Completion is posted before the progress is hidden.
                loginCompletedSuccessfully.postValue(true)
                _isVisibleProgress.postValue(false)
            }
        }
    }

    /**
     * Uses postValue, so it can run on any dispatcher; the logout is recorded in analytics before
     * the session and all stored companies and tokens are removed.
     */
    suspend fun signOutForUserEnabled() {
        _isVisibleProgress.postValue(true)
        analyticsEventUseCase.logLogOut(LogoutType.USER_OP_LOGOUT)
        logInUseCase.logOut()
        logInUseCase.deleteAllRegistrationCompaniesAndToken()
        _isVisibleProgress.postValue(false)
    }

    fun clickProgressBackground() {
        // NOP
    }

    /**
     * The current flag is dropped because RegistrationCompany holds only the four stored fields.
     */
    fun delete(switchableCompany: SwitchableCompany) {
        val company = RegistrationCompany(
            authUID = switchableCompany.authUID,
            userID = switchableCompany.userID,
            companyKey = switchableCompany.companyKey,
            companyName = switchableCompany.companyName
        )
        viewModelScope.launch {
            // The token is removed first; if that throws, the registration is not deleted and the
            // exception goes to failure.
            val result = runCatching {
                // トークンを削除する
                switchCompanyUseCase.removeEncryptedTokenPreferenceFromKey(switchableCompany.authUID)
                // 登録会社を削除する
                switchCompanyUseCase.deleteRegistrationCompany(company)
            }
            // On success the same SwitchableCompany that was passed in is emitted, so the screen
            // can match it to the item it removes.
            if (result.isSuccess)
                _onSuccessDelete.value = switchableCompany
            result.exceptionOrNull()?.let {
                _failure.value = it
            }
        }
    }
}
