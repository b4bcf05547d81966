/*
 * Drives a company sign-in screen. It checks the typed company, account ID and password, exchanges
 * them for a custom token and a refresh token, logs in with those tokens, and saves the company
 * for later suggestions. LiveData fields hold the input. showsProgress blocks a second sign-in
 * while one is running, and it is cleared when the attempt ends with missing tokens, success or
 * failure. Suggestion storage runs on IO, and each change is copied into the adapter on the main
 * thread. initialize must run before signIn or deleteSuggestion, because both use the adapter it
 * stores.
 */
package jp.cytaro.firenze.register_company

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.services.ValvaTorValidator
import jp.cytaro.firenze.services.Validator
import jp.cytaro.firenze.signin.CompanyInputUseCase
import jp.cytaro.firenze.signin.CompanySuggestionAdapter
import jp.cytaro.firenze.signin.SignInUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterCompanyViewModel(
    applicationContext: Application,
    internal val logInUseCase: LogInUseCase,
    private val companyInputUseCase: CompanyInputUseCase,
    internal val registerCompanyUseCase: RegisterCompanyUseCase
) :
    AndroidViewModel(applicationContext) {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var companySuggestAdapter: CompanySuggestionAdapter

    val uid = MutableLiveData("")

    val pass = MutableLiveData("")

    val company = MutableLiveData("")

    /**
     * Starts false so that isInvalid can unwrap it with !!; it is true from a passed validation
     * until the login attempt ends.
     */
    val showsProgress = MutableLiveData(false)

    val loginCompletedSuccessfully = MutableLiveData(false)


    /**
     * Fires with Unit when the tokens are missing or the token login fails; it is only an event
     * and carries no data.
     */
    internal val _failure = MutableLiveData<Unit>()

    val failure: LiveData<Unit> = _failure


    fun initialize(companySuggestAdapter: CompanySuggestionAdapter) {
        this.companySuggestAdapter = companySuggestAdapter
        // Loads stored suggestions off the main thread, then hands the list to the adapter in a
        // child coroutine on Main, because adapter changes belong on the UI thread.
        viewModelScope.launch(Dispatchers.IO) {
            val suggestionList = companyInputUseCase.getSuggestionList()
            launch(Dispatchers.Main) {
                companySuggestAdapter.replaceAllItem(suggestionList)
            }
        }
    }

    //ログイン中のとき見た目からではコントロールないが無効にしたいときtrueとする。
    private fun isInvalid() = showsProgress.value!!

    // サインボタンクリックイベント
    fun signIn(view: View) {
        if (isInvalid()) {
            return
        }

        // バリデーションチェック
        val companyText = trimWhite(company.value ?: "")
        val accountIDText = trimWhite(uid.value ?: "")
        val passwordText = pass.value ?: ""

        // Any result other than Ok stops here without a message, before progress is shown.
        if (ValvaTorValidator.validate(companyText, accountIDText, passwordText) !== Validator.ValidationResult.Ok) {
            return
        }

        showsProgress.value = true

        // Saving the suggestion runs alongside the login coroutine below and does not wait for it,
        // so the company is stored even if login fails.
        viewModelScope.launch(Dispatchers.IO) {
            companyInputUseCase.addSuggestion(
                companyText
            )
            launch(Dispatchers.Main) {
                companySuggestAdapter.addItem(companyText)
            }
        }


        viewModelScope.launch(Dispatchers.Default) {

            // ユーザーの検証、ログイン処理、サーバーアクセス時間の最終更新、以前のアカウント情報削除
            withContext(Dispatchers.IO) {

                // カスタム認証トークンとリフレッシュトークンをサーバーから取得
                val authTokens = registerCompanyUseCase
                    .getCustomTokenAndRefreshToken(
                        SignInUser(
                            companyText,
                            accountIDText,
                            passwordText
                        )
                    )

                // The response map must carry non-empty "token" and "refreshToken" values; a null
                // map counts as missing.
                val customToken = authTokens?.get("token")
                val refreshToken = authTokens?.get("refreshToken")
                if (customToken == null ||
                    customToken.isEmpty() ||
                    refreshToken == null ||
                    refreshToken.isEmpty()
                ) {
                    // Progress is cleared here because the return below skips the shared cleanup
                    // at the end.
                    withContext(Dispatchers.Main) {
                        showsProgress.value = false
                        _failure.postValue(Unit)
                    }
                    return@withContext
                }
                // Any existing session is ended before logging in with the new tokens.
                logInUseCase.logOut()
                val result = logInUseCase.logInAtRegisterCompany(
                    customToken,
                    refreshToken
                )
                // The last-access time and the saved company and account pair are written only
                // after a successful login.
                if (result == false) {
                    _failure.postValue(Unit)
                } else {
                    logInUseCase.updateLastServerAccess()
                    registerCompanyUseCase.upsertRegisterCompany(
                        companyText,
                        accountIDText
                    )
                }

                // ログイン処理終了
                withContext(Dispatchers.Main) {
                    // Success clears all three inputs and signals completion; failure shows a
                    // toast in addition to the failure event posted above.
                    if (result) {
                        uid.value = ""
                        pass.value = ""
                        company.value = ""
                        loginCompletedSuccessfully.value = true
                    } else {
                        Toast.makeText(view.context as Activity, "ログイン失敗", Toast.LENGTH_LONG).show()
                    }
                    showsProgress.value = false
                }
            }
        }
    }

    /**
     * Strips leading and trailing ASCII and full-width spaces; text containing a line break does
     * not match and is returned unchanged.
     */
    private fun trimWhite(text: String): String {
        return text.replace(TRIM_WHITE_REGEX, "$1")
    }

    /**
     * Removes the item from storage first, then from the adapter on Main, in the same pattern as
     * initialize.
     */
    fun deleteSuggestion(item: String) {
        viewModelScope.launch(Dispatchers.IO) {
            companyInputUseCase.deleteSuggestion(item)
            launch(Dispatchers.Main) {
                companySuggestAdapter.removeItem(item)
            }
        }
    }


    companion object {
        /**
         * The lazy middle group captures the text between the two runs of spaces, and the
         * replacement "$1" keeps only that text.
         */
        private val TRIM_WHITE_REGEX = Regex("""^[ 　]*(.*?)[ 　]*$""")
    }
}
