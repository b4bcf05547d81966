/*
 * Base activity that screens extend. It ties together screenshot detection, a local broadcast that
 * sends the user back to the login screen, logout checks on resume, update dialogs and the
 * notification permission request. onCreate sets up the view model and either FLAG_SECURE or the
 * screenshot watcher, then registers the broadcast receiver. onResume and onPause register and
 * unregister the watcher and start the logout checks. The receiver and the force-logout check both
 * end in translateToHomeActivity. The shared isLoginScreenMoving flag lets only one
 * broadcast-driven transition start until the login screen resumes.
 */
package jp.cytaro.firenze.ui

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.base.BaseViewModel
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.screenshot.Screenshot
import jp.cytaro.firenze.screenshot.ScreenshotWatcher
import jp.cytaro.firenze.screenshot.ScreenshotWatcherListener
import jp.cytaro.firenze.update.AppUpdateAction
import jp.cytaro.firenze.util.LogoutUtil
import jp.cytaro.firenze.util.PermissionFunction
import jp.cytaro.firenze.util.isScreencaptureDisable
import jp.cytaro.firenze.util.isScreencaptureWarningEnabled
import jp.cytaro.firenze.util.openAppSetting
import jp.cytaro.firenze.util.openStoragePermissionSupportPage
import jp.cytaro.firenze.util.showPermissionDeniedDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(),
    OKDialogFragment.Listener,
    ScreencapturePermissionDeniedDialogFragment.Listener {

    companion object {
        /**
         * Shared by every instance. The receiver sets it with compareAndSet, and onResume clears
         * it only in an activity whose isNotLoginActivity returns false. While it is true, further
         * transition broadcasts are ignored.
         */
        val isLoginScreenMoving: AtomicBoolean = AtomicBoolean(false)
    }

    /**
     * Subclasses override this to change the flag that onCreate passes to
     * viewModel.updateDuration.
     */
    protected open val isShortPeriod: Boolean = false

    private lateinit var localBroadcastManager: LocalBroadcastManager
    private var shotWatch: ScreenshotWatcher? = null
    /**
     * Stops the watcher from being registered twice. registerShotWatch can be called from the
     * resumed block in onCreate, from onResume and from the permission callback.
     */
    private var shotWatchRegistered = false

    internal lateinit var viewModel: BaseViewModel

    /**
     * The result is ignored; whether notification permission is granted changes nothing in this
     * class.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Matches the single action that onCreate adds to the receiver's IntentFilter;
            // anything else is dropped.
            if (context == null || intent == null || intent.action != "jp.cytaro.firenze.action.ACTION_TRANSITION_TO_LOGIN_SCREEN") {
                return
            }

            val logoutOrdinal = intent.getIntExtra("EXTRA_LOGOUT_TYPE", 0)
            // A missing extra defaults to ordinal 0, the first LogoutType constant. If the ordinal
            // matches no constant, first throws NoSuchElementException.
            val logoutType = LogoutType.values().first { it.ordinal == logoutOrdinal }
            // Each activity in the stack gets the same broadcast. With three of them, only the one
            // that flips the flag from false to true starts a transition.
            if (isLoginScreenMoving.compareAndSet(false, true)) {
                lifecycleScope.launch(Dispatchers.Default) {
                    if (Timber.treeCount() > 0) {
                        Timber.i("forceTransitionToLoginScreen start by BroadcastReceiver#onReceive")
                    }

                    // translateToHomeActivity relaunches on Main itself, so the toast and activity
                    // start do not run on Default.
                    translateToHomeActivity(logoutType)
                }
            }
        }
    }

    /**
     * A grant starts watching at once. A denial shows the app's permission-denied dialog for the
     * screenshot-warning feature.
     */
    val screenCaptureWarning: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            // Handle Permission granted/rejected
            if (isGranted) {
                registerShotWatch()
            } else {
                showPermissionDeniedDialog(this, PermissionFunction.SCREENCAPTURE_WARNING)
            }
        }

    /**
     * Returns the fragment at index 0 of the support fragment manager, or null when no fragment is
     * attached.
     */
    fun <T : Fragment> getTopFragment(): T? {
        val fragments = supportFragmentManager.fragments
        return if (fragments.isEmpty()) {
            null
        } else fragments[0] as? T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first, because the update, screenshot and logout paths below all read
        // viewModel.
        viewModel = getViewModel()

        // FLAG_SECURE blocks capture outright, so the watcher is only set up when capture is
        // allowed and the warning is enabled.
        if (isScreencaptureDisable(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            if (isScreencaptureWarningEnabled()) {
                // ScreenCapture検知のセットアップ
                initShotWatch()

                // Runs when the activity first reaches RESUMED. If permission is already granted,
                // the watcher is registered; otherwise a permission request is launched.
                lifecycleScope.launchWhenResumed {
                    if (checkShotWatchPermission()) {
                        registerShotWatch()
                    } else {
                        // The base tryGrantScreencaptureWarningPermission always returns true, so
                        // finish only happens when a subclass override returns false.
                        if (!tryGrantScreencaptureWarningPermission()) {
                            finish()
                        }
                    }
                }
            }
        }

        // 通知権限の確認
        requestPostNotificationPermissionIfNeeded()

        // ログイン画面遷移のBroadcastIntentを受信
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Unregistered in onDestroy. Activities that are stopped but still in the back stack
        // therefore keep receiving the broadcast.
        localBroadcastManager.registerReceiver(
            receiver,
            IntentFilter().apply { addAction("jp.cytaro.firenze.action.ACTION_TRANSITION_TO_LOGIN_SCREEN") })

        // The duration update runs on IO inside lifecycleScope, so it is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.updateDuration(isShortPeriod)
            }
        }
    }

    /**
     * Subclasses call this to opt in. Collection stops outside RESUMED and resumes on return.
     * After each action is shown, the view model's update checker is cleared.
     */
    protected fun observeUpdateDialog() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.updateDialogActionFlow.collectLatest {
                    showUpdateDialog(it)
                    viewModel.clearUpdateChecker()
                }
            }
        }
    }

    /**
     * The normal update can be declined with the negative button. The forced update offers only
     * the store button.
     */
    internal fun showUpdateDialog(startStatus: AppUpdateAction) {
        when (startStatus) {
            is AppUpdateAction.AppNormalUpdateAction -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(startStatus.title).setMessage(startStatus.message)
                    .setCancelable(false)
                    .setNegativeButton(startStatus.cancelButton) { _, _ ->
                        // do nothing
                    }.setPositiveButton(startStatus.updateButton) { _, _ ->
                        openPlayStore()
                    }.setOnDismissListener {
                        // Runs on any dismissal, whichever button was pressed.
                        lifecycleScope.launch {
                            viewModel.onShownUpdateDialog()
                        }
                    }.show()
            }
            is AppUpdateAction.AppForcedUpdateAction -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(startStatus.title).setMessage(startStatus.message)
                    .setCancelable(false)
                    .setPositiveButton(startStatus.button) { _, _ ->
                        openPlayStore()
                    }.setOnDismissListener {
                        // Every dismissal, including after the store button is tapped, shows the
                        // same dialog again. Together with setCancelable(false), this keeps the
                        // user from reaching the rest of the screen.
                        showUpdateDialog(startStatus)
                    }.show()
            }
        }
    }

    private fun initShotWatch() {
        val contentResolver = this.contentResolver
        val listener = object : ScreenshotWatcherListener {
            override fun onScreenshotTaken(shot: Screenshot) {
                // The warning is logged on IO first, then the dialog is shown. launchWhenResumed
                // holds the block while the activity is in the background.
                lifecycleScope.launchWhenResumed {
                    withContext(Dispatchers.IO) {
                        viewModel.logScreenCaptureWarningLog()
                    }

                    ScreenCaptureWarningDialogFragment.show(this@BaseActivity)
                }
            }
        }
        shotWatch = ScreenshotWatcher(contentResolver, listener)
    }

    /**
     * Uses the same permission as tryGrantScreencaptureWarningPermission: READ_MEDIA_IMAGES on API
     * 33 and up, READ_EXTERNAL_STORAGE below.
     */
    private fun checkShotWatchPermission() =
        ContextCompat.checkSelfPermission(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    override fun onDestroy() {
        localBroadcastManager.unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // ログイン画面に戻ってきたのでlogin中フラグを解除
        // (ここでlogin中フラグが解除されないと、二度とログイン画面に遷移しなくなる)
        if (!isNotLoginActivity()) {
            // Only an activity whose isNotLoginActivity returns false resets the flag.
            isLoginScreenMoving.set(false)
        }

        // 再表示時に画面キャプチャが許可されていて、キャプチャ感知を実行する必要があるとき
        if (isScreencaptureWarningEnabled()) {
            // Permission may have been granted in settings while the activity was paused, so each
            // resume tries to register. shotWatchRegistered turns repeat calls into no-ops.
            if (checkShotWatchPermission()) {
                registerShotWatch()
            }
        }

        // GlobalScope is not tied to this activity's lifecycle. checkForceLogout suspends here on
        // Default, while checkAutoLogout launches its own work into lifecycleScope.
        GlobalScope.launch(Dispatchers.Default) {
            // ログイン画面でない場合は強制ログアウトもしくは自動ログアウトを実施
            if (isNotLoginActivity()) {
                checkForceLogout()
                checkAutoLogout()
            }
        }
    }

    /**
     * If needsAutoLogout is true, it broadcasts AUTO_LOGOUT, which comes back through the
     * receiver. Otherwise it records the current access time through updateLastServerAccess.
     */
    private fun checkAutoLogout() {
        lifecycleScope.launch {
            val autologoutRequired =
                withContext(Dispatchers.IO) { viewModel.needsAutoLogout() }
            if (autologoutRequired) {
                // 自動ログアウトを実行
                LogoutUtil.sendLogoutBroadcastIntent(applicationContext, LogoutType.AUTO_LOGOUT)
            } else {
                // 現時刻を前回接続時刻に設定
                withContext(Dispatchers.IO) { viewModel.updateLastServerAccess() }
            }
        }
    }

    /**
     * isLoggedIn has three outcomes. Null (a connection error per the existing comment) does
     * nothing. False navigates to login directly. True goes on to check whether the user or member
     * is disabled, and broadcasts FORCE_LOGOUT if so.
     */
    private suspend fun checkForceLogout() {
        val isLoggedIn = viewModel.isLoggedIn(false, true)
        when (isLoggedIn) {
            null -> {
                // 通信エラーなのでなにもしない
                if (Timber.treeCount() > 0) {
                    Timber.d("Nothing because of connection error")
                }
            }
            false -> {
                // ログアウト
                if (Timber.treeCount() > 0) {
                    Timber.i("translateHomeActivity start by onResume")
                }

                Firebase.crashlytics.recordException(IllegalStateException("Not LoggedIn: Force Logout"))
                // Calls translateToHomeActivity directly instead of broadcasting, so
                // isLoginScreenMoving is not set on this path.
                translateToHomeActivity(LogoutType.FORCE_LOGOUT)
            }
            true -> {
                val isUserDisabled = viewModel.isUserDisabledOrMemberDisabled()
                if (Timber.treeCount() > 0) {
                    Timber.d("isUserDisabledOrMemberDisabled=$isUserDisabled")
                }

                if (isUserDisabled) {
                    // 強制ログアウト
                    if (Timber.treeCount() > 0) {
                        Timber.i("forceLogOut start by onResume")
                    }

                    // ログアウトを実行
                    LogoutUtil.sendLogoutBroadcastIntent(
                        applicationContext,
                        LogoutType.FORCE_LOGOUT
                    )
                }
            }
        }
    }

    // 管理対象プロファイルのプロビジョニングが可能かをチェック
    fun isManagedProvisioningAvailable(): Boolean {
        // Both checks must pass: the device must report the managed-users feature, and some
        // activity must resolve ACTION_PROVISION_MANAGED_PROFILE.
        val pm = applicationContext.packageManager
        if (!pm.hasSystemFeature(PackageManager.FEATURE_MANAGED_USERS)) {
            return false
        }
        val intent = Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE)
        return intent.resolveActivity(pm) != null
    }

    fun registerShotWatch() {
        // Dispatching to Main means the check and the set of shotWatchRegistered always happen on
        // the main thread, the same thread onPause uses to clear it.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!shotWatchRegistered) {
                shotWatch?.register()
                shotWatchRegistered = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isScreencaptureWarningEnabled()) {
            // Unregisters only when registered, so each pause and resume pair leaves at most one
            // registration active.
            if (shotWatchRegistered) {
                shotWatch?.unregister()
                shotWatchRegistered = false
            }
        }
    }

    protected open fun tryGrantScreencaptureWarningPermission(): Boolean {
        if (isScreencaptureWarningEnabled()) {
            screenCaptureWarning.launch(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        // The base version returns true even when the warning is disabled and no request is
        // launched.
        return true
    }

    /**
     * Subclasses return false to mark themselves as the login screen. That clears
     * isLoginScreenMoving in onResume and skips both logout checks.
     */
    open fun isNotLoginActivity(): Boolean {
        return true
    }

    /**
     * When the dialog tagged RATIONALE_DIALOG closes, READ_EXTERNAL_STORAGE is requested with
     * request code 0. Other tags are ignored.
     */
    override fun onOKDialogClose(tag: String) {
        when (tag) {
            "RATIONALE_DIALOG" -> {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    0
                )
            }
        }
    }

    /**
     * Neutral opens the storage support page and positive opens the app settings. Both then close
     * every activity in the task. Any other button does nothing.
     */
    override fun onButtonClick(buttonType: Int) {
        when (buttonType) {
            DialogInterface.BUTTON_NEUTRAL -> {
                openStoragePermissionSupportPage(this)
                finishAffinity()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                openAppSetting()
                finishAffinity()
            }
        }
    }

    internal fun translateToHomeActivity(logoutType: LogoutType) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (Timber.treeCount() > 0) {
                Timber.d("translateToHomeActivity: this=${this@BaseActivity}, logoutType=$logoutType")
            }

            // Only FORCE_LOGOUT and AUTO_LOGOUT show a message; every other type goes to login
            // without a toast.
            val messageId = when (logoutType) {
                LogoutType.FORCE_LOGOUT -> {
                    R.string.account_has_been_disabled_by_admin
                }
                LogoutType.AUTO_LOGOUT -> {
                    R.string.account_has_been_disabled_by_offline
                }
                else -> {
                    null
                }
            }

            messageId?.let {
                Toast.makeText(
                    this@BaseActivity,
                    it,
                    Toast.LENGTH_LONG
                ).show()
            }

            // finishAffinity, together with NEW_TASK and CLEAR_TASK, leaves LoginActivity as the
            // only activity in a fresh task.
            finishAffinity()
            val intent = Intent(this@BaseActivity, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The store URI comes from a format string resource filled with a package string resource.
        val path = String.format(
            getString(R.string.google_play_intent_path),
            getString(R.string.google_play_intent_valvator_package)
        )
        intent.data = Uri.parse(path)
        intent.setPackage(getString(R.string.google_play_intent_package))
        // The first attempt is pinned to the store package. If no activity handles it, the package
        // is cleared so any viewer of the URI can open it. The second startActivity call has no
        // catch.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // PlayStoreアプリがデフォルトにない場合(GMSがインストールされていないなど)
            // Packageを指定しない
            intent.setPackage(null)
            startActivity(intent)
        }
    }

    /**
     * The POST_NOTIFICATIONS runtime permission exists only from API 33. It is requested from the
     * onCreate of every subclass until it is granted.
     */
    private fun requestPostNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13未満は不要
            return
        }

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // すでにパーミッション許可済み
            return
        }

        // ダイアログリクエスト
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
