/*
 * Runs a password-change screen: the view binds the three password fields and calls submit, which
 * checks the new pair with ValvaTorValidator and, if it passes, asks for confirmation in a dialog.
 * On confirm, the use case updates the password off the main thread, and after a successful update
 * it calls the use case's cleanup methods for the current auth UID. The result then goes back to
 * the main thread, which clears the fields and raises requestFinish, or shows a failure toast.
 * showsProgress is set true before the background work and set back to false in both outcomes.
 */
package jp.cytaro.firenze.setting.update_password

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.services.ValvaTorValidator
import jp.cytaro.firenze.services.Validator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdatePasswordViewModel (
    private val useCase: UpdatePasswordUseCase
) : ViewModel() {
    // ローディング中かどうか
    val showsProgress: MutableLiveData<Boolean> = MutableLiveData(false)

    // 現在のパスワード
    val currentPassword: MutableLiveData<String> = MutableLiveData("")

    // 新しいパスワード
    val newPassword: MutableLiveData<String> = MutableLiveData("")

    // 新しいパスワード (確認用)
    val confirmNewPassword: MutableLiveData<String> = MutableLiveData("")

    // 画面を終了するかどうか
    val requestFinish: MutableLiveData<Boolean> = MutableLiveData(false)

    fun submit(view: View) {
        // A null or empty new password makes submit return silently, with no dialog or toast.
        if (this.newPassword.value.isNullOrEmpty()) return
        val newPw = this.newPassword.value!!
        // The !! calls assume confirmNewPassword and currentPassword are never set to null; they
        // start as "" and are only reset to "".
        val confirmNewPw = this.confirmNewPassword.value!!
        val currentPw = this.currentPassword.value!!
        val vresult = ValvaTorValidator.validate(newPw, confirmNewPw)

        when (vresult) {
            Validator.ValidationResult.Ok -> {
                MaterialAlertDialogBuilder(view.context)
                    .setTitle(R.string.update_password_alert_title)
                    .setMessage(R.string.update_password_alert_message)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.update_password_alert_Positive) { dialog, which ->
                        this.showsProgress.value = true
                        // 更新
                        this.viewModelScope.launch(Dispatchers.Default) {
                            // Runs on Dispatchers.Default, so the use case calls do not block the
                            // UI; it uses the password values captured before the dialog opened,
                            // even if the fields change while it is open.
                            val updated = this@UpdatePasswordViewModel.useCase.updatePassword(currentPw, newPw)
                            if (updated) {
                                val authInfo = this@UpdatePasswordViewModel.useCase.getCurrentAuthInfo()
                                val authUID = authInfo?.authUID
                                // With no auth UID, all registration companies and the token are
                                // deleted; otherwise only the entries not tied to authUID are
                                // removed.
                                if (authUID == null) {
                                    this@UpdatePasswordViewModel.useCase.deleteAllRegistrationCompaniesAndToken()
                                } else {
                                    this@UpdatePasswordViewModel.useCase.deleteNotLoginRegistrationCompanies(authUID)
                                    this@UpdatePasswordViewModel.useCase.removeNotLoginUserEncryptedTokenPreference(authUID)
                                }
                            }
                            // LiveData.value may only be set on the main thread, so results are
                            // posted back there in a child coroutine.
                            launch(Dispatchers.Main) {
                                if (updated) {
                                    this@UpdatePasswordViewModel.currentPassword.value = ""
                                    this@UpdatePasswordViewModel.newPassword.value = ""
                                    this@UpdatePasswordViewModel.confirmNewPassword.value = ""
                                    this@UpdatePasswordViewModel.showsProgress.value = false
                                    // Set last, after the fields are cleared, so observers that
                                    // close the screen see the reset state.
                                    this@UpdatePasswordViewModel.requestFinish.value = true
                                } else {
                                    this@UpdatePasswordViewModel.showsProgress.value = false
                                    Toast.makeText(view.context, "更新に失敗しました", Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }.show()
            }
            Validator.ValidationResult.Fail -> {
                // 検証に失敗した場合
                Toast.makeText(view.context, view.context.getString(R.string.update_password_wrong), Toast.LENGTH_LONG).show()
                return
            }
            Validator.ValidationResult.Empty -> {
                // 入力が無い場合
                Toast.makeText(view.context, view.context.getString(R.string.validation_empty), Toast.LENGTH_LONG).show()
                return
            }
            // Validating shows nothing and does not proceed.
            Validator.ValidationResult.Validating -> {}
        }
    }
}
