/*
 * Backs a sign-in screen in which LiveData fields hold the company, user id and password. signIn
 * trims and validates these, logs in on a background dispatcher, and reports the outcome on the
 * main thread: on success it clears the fields, and on failure it shows a toast. Entered company
 * names are kept as suggestions in companyInputUseCase and mirrored in the adapter. initialize
 * must run before signIn or deleteSuggestion because both use the lateinit adapter.
 */
package jp.cytaro.firenze.signin

import android.app.Application
import android.app.Activity
import android.view.View
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.LoginEvent
import jp.cytaro.firenze.analytics.event.ScreenViewEvent
import jp.cytaro.firenze.common.AnalyticsEventUseCase
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.register_company.RegisterCompanyUseCase
import jp.cytaro.firenze.services.ValvaTorValidator
import jp.cytaro.firenze.services.Validator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignInViewModel(
    applicationContext: Application,
    private val logInUseCase: LogInUseCase,
    private val analyticsEventUseCase: AnalyticsEventUseCase,
    private val companyInputUseCase: CompanyInputUseCase,
    private val registerCompanyUseCase: RegisterCompanyUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : AndroidViewModel(applicationContext) {

    companion object {
        // Captures the text between leading and trailing half-width / full-width spaces
        private val TRIM_WHITE_REGEX = Regex("^[ 　]*(.*?)[ 　]*$")
    }

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var companySuggestAdapter: CompanySuggestionAdapter

    val uid = MutableLiveData("")
    val pass =  MutableLiveData("")
    val company =  MutableLiveData("")

    val showsProgress = MutableLiveData(false)
    val loginCompletedSuccessfully = MutableLiveData(false)

    fun sendScreenViewEvent() {
        analyticsUseCase.sendLogEvent(ScreenViewEvent.Login)
    }

    fun sendLinkButtonClickEvent() {
        analyticsUseCase.sendLogEvent(LoginEvent.MyPageLinkClickEvent())
    }

    fun initialize(companySuggestAdapter: CompanySuggestionAdapter) {
        this.companySuggestAdapter = companySuggestAdapter
        viewModelScope.launch(Dispatchers.IO) {
            val suggestionList = companyInputUseCase.getSuggestionList()
            launch(Dispatchers.Main) {
                companySuggestAdapter.replaceAllItem(suggestionList)
            }
        }
    }

    fun signIn(view: View) {

        // The value starts false, so it is never null here; while a login is running, further taps
        // are ignored.
        if (showsProgress.value!!) {
            return
        }

        // The company and user id are trimmed, but the password is kept as typed, so its spaces
        // still count.
        val c = trimWhite(company.value ?: "")
        val u = trimWhite(uid.value ?: "")
        val p = pass.value ?: ""

        // Any non-Ok validation result returns without showing progress or any message.
        if (ValvaTorValidator.validate(c,u,p) != Validator.ValidationResult.Ok) { return }

        // Set synchronously before launching, so a second tap during the same frame is already
        // blocked.
        showsProgress.value = true

        viewModelScope.launch(Dispatchers.IO) {
            // The suggestion is stored whether or not the login succeeds.
            companyInputUseCase.addSuggestion(c)
            launch(Dispatchers.Main) {
                companySuggestAdapter.addItem(c)
            }
        }

        viewModelScope.launch(Dispatchers.Default) {

            val signInUser = SignInUser(c, u, p)

            val result = logInUseCase.logIn(signInUser)

            if (result) {
                logInUseCase.updateLastServerAccess()
                registerCompanyUseCase.upsertRegisterCompany(c,u)
            } else {
                analyticsEventUseCase.logLogOut(LogoutType.FORCE_LOGOUT)
                logInUseCase.logOut()
                logInUseCase.deleteAllRegistrationCompaniesAndToken()
            }

            // LiveData values are set with setValue, which needs the main thread.
            withContext(Dispatchers.Main) {
                if (result) {
                    uid.value = ""
                    pass.value = ""
                    company.value = ""
                    loginCompletedSuccessfully.value = true
                } else {
                    Toast.makeText(view.context as Activity, "ログイン失敗", Toast.LENGTH_LONG).show()
                }
                // Cleared in both branches so the form becomes usable again.
                showsProgress.value = false
            }
        }
    }

    private fun trimWhite(s: String) :String {
        return TRIM_WHITE_REGEX.replace(s, "$1")
    }

    val callInquiry = MutableLiveData(false)

    fun inquiry(view: View) {

        if (showsProgress.value!!) {
            return
        }

        // Nothing here resets this flag to false.
        callInquiry.value = true

    }

    fun deleteSuggestion(item: String) {
        viewModelScope.launch(Dispatchers.IO) {
            companyInputUseCase.deleteSuggestion(item)
            launch(Dispatchers.Main) {
                companySuggestAdapter.removeItem(item)
            }
        }
    }
}
