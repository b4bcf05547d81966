/*
 * Decides at launch whether the user is already logged in, and sends them either to HomeActivity
 * or to the sign-in fragment. onCreate first checks a global flag; when it is false, the login
 * check is skipped and RestartActivity is started instead. Otherwise, once resumed, the activity
 * queries useCase.isLoggedIn off the main thread and stores the answer in isLoggedIn, which
 * tryGrantScreencaptureWarningPermission also reads. Both the logged-in path and the sign-in
 * callback run fixDB before intentNextActivity, which forwards the push extras received through
 * create.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import java.io.Serializable

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.signin.SignInFragment
import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.util.valvaTorApplicationOnCreatedCalled
import jp.cytaro.firenze.util.toMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

import timber.log.Timber

class LoginActivity : BaseActivity(), SignInFragment.Listener {

    companion object {
        /**
         * Copies every extra of the push payload onto the launch intent so intentNextActivity can
         * forward them later; a null payload gives a plain intent.
         */
        fun create(context: Context, pushPayload: Bundle?): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            if (pushPayload != null) {
                intent.putExtras(pushPayload)
            }

            return intent
        }
    }


    /**
     * Stays null until the resume-time check finishes, and only an exact false makes
     * tryGrantScreencaptureWarningPermission defer to the base class.
     */
    private var isLoggedIn: Boolean? = null

    internal val useCase: LogInUseCase by inject()
    private val analyticsUseCase: AnalyticsUseCase by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        setTheme(R.style.ValvaTorFullScreenTheme)
        if (Timber.treeCount() > 0) {
            Timber.d("LoginActivity onCreate called.")
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        if (Timber.treeCount() > 0) {
            Timber.d("LoginActivity setContentView done.")
        }

        // When this flag is false, no login check runs; the user sees a toast and is handed to
        // RestartActivity.
        if (valvaTorApplicationOnCreatedCalled) {
            // The block waits until the activity is resumed, runs the login query on
            // Dispatchers.Default, then continues on the main thread for fragment and navigation
            // work.
            lifecycleScope.launchWhenResumed {
                isLoggedIn = withContext(Dispatchers.Default) { useCase.isLoggedIn(true, true) }
                if (isLoggedIn == true) {

                    // These steps come before intentNextActivity, which finishes this activity.
                    useCase.updateLastServerAccessForAppFirstUpdated()
                    useCase.fixDB()
                    intentNextActivity()

                } else {
                    translateSignInFragment()
                    // isLoggedIn is already false here, so the override defers to the base class.
                    tryGrantScreencaptureWarningPermission()
                    observeUpdateDialog()
                }
            }
            lifecycleScope.launchWhenCreated {
                analyticsUseCase.clearUserProperties()
            }
        } else {
            if (Timber.treeCount() > 0) {
                Timber.w("ValvaTor executed by backup-mode")
            }
            Toast.makeText(this, "はたLuckを初期設定しています…", Toast.LENGTH_SHORT).show()
            RestartActivity.startActivity(this)
        }
    }

    /**
     * commitNow applies the replacement synchronously rather than queueing it.
     */
    private fun translateSignInFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, SignInFragment.newInstance())
                .commitNow()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            this.finish()
            super.onBackPressed()
        }
    }

    /**
     * With needClear true the flags are SINGLE_TOP plus CLEAR_TASK, otherwise SINGLE_TOP only; for
     * example, sign-in completion passes true and an already-logged-in launch uses false.
     */
    private fun intentNextActivity(needClear: Boolean = false) {
        if (Timber.treeCount() > 0) {
            Timber.i("intentNextActivity called.")
        }
        finishAndRemoveTask()
        val intent =
                Intent(this, HomeActivity::class.java)
                        .addFlags(
                                when (needClear) {
                                    true -> {
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    }
                                    else -> {
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    }
                                }
                        )

        // 起動元インテントのプッシュ情報を引き継ぐ
        if (this.intent.extras != null) {
            this.intent.extras?.let {
                val bundle = it
                val data = it.toMap()
                // When the extras hold "key", the whole bundle is forwarded as "key_from_push" and
                // CLEAR_TASK is added whatever needClear was.
                if (data["key"] != null) {
                    intent.putExtra("key_from_push", bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
        }
        // Forwards key_home_is_notification as a Boolean that defaults to false, or null when
        // there are no extras at all.
        val pushPayload = this.intent.extras
        intent.putExtra("key_home_is_notification",
                pushPayload?.getBoolean("key_home_is_notification",
                        false) as Serializable?
        )

        startActivity(intent)
    }

    /**
     * Callback for a completed sign-in; it runs fixDB, then navigates with needClear true so
     * HomeActivity starts in a cleared task.
     */
    override fun loginCompletedSuccessfully() {
        lifecycleScope.launch {
            useCase.fixDB()
            intentNextActivity(true)
        }
    }

    /**
     * Returns true without asking while the user is logged in or the check has not yet finished.
     */
    override fun tryGrantScreencaptureWarningPermission(): Boolean {
        return if (isLoggedIn == false) {
            super.tryGrantScreencaptureWarningPermission()
        } else {
            true
        }
    }

    /**
     * Tells BaseActivity that this is the login screen.
     */
    override fun isNotLoginActivity(): Boolean {
        return false
    }
}
