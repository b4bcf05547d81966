/*
 * Sets up process-wide services when the app starts and tracks when the app comes to the
 * foreground. onCreate installs the crash handler and time data, clears cached images, starts
 * Firebase and the config repository, and starts Koin once. Only after that does it plant a Timber
 * tree fed from Koin, because every `get` and `by inject()` here needs Koin running. It then
 * registers live-data observers and a local logout receiver that stay for the life of the process.
 * The activity callbacks count started activities to tell when the app enters the foreground.
 */
package jp.cytaro.firenze

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.lifecycle.distinctUntilChanged
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen

import java.io.File

import jp.valvator.app.AppContext
import jp.valvator.app.core.data.di.coreDataModule
import jp.valvator.app.notice.di.noticeModule
import jp.valvator.app.shared.di.appModule
import jp.cytaro.firenze.common.AnalyticsEventUseCase
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.di.ConfigInitializer
import jp.cytaro.firenze.di.ValvaTorDIInitializer
import jp.cytaro.firenze.di.createValvaTorDIModule
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.fcm.usecase.CreateNotificationChannelUseCase
import jp.cytaro.firenze.log.ValvaTorTimberTree
import jp.cytaro.firenze.log.ValvaTorUncaughtExceptionHandler
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.SideMenuUseCase
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.update.AppUpdateChecker
import jp.cytaro.firenze.util.valvaTorApplicationOnCreatedCalled

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

import timber.log.Timber

@Suppress("unused")
abstract class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {
    protected val leakCanaryEnabled: Boolean = true

    /**
     * Created on first access inside onCreate. The same instance is started there and handed to
     * the Koin module, so both share one config repository.
     */
    private val configInitializer by lazy {
        ConfigInitializer(this, false)
    }
    /**
     * These delegates resolve from Koin only when first read, so nothing may read them before
     * startKoin below.
     */
    private val analyticsEventUseCase: AnalyticsEventUseCase by inject()
    private val logInUseCase: LogInUseCase by inject()
    private val sideMenuUseCase: SideMenuUseCase by inject()
    private val createNotificationChannelUseCase: CreateNotificationChannelUseCase by inject()
    /**
     * Started activities minus stopped ones. Reaching 1 means foreground, and reaching 0 means
     * background.
     */
    private var activityReferences = 0
    /**
     * Taken from the activity being stopped, so the stop and restart caused by a configuration
     * change are not treated as leaving the app.
     */
    private var isActivityChangingConfigurations = false
    private lateinit var localBroadcastManager: LocalBroadcastManager

    override fun onCreate() {
        super.onCreate()
        // Installed first so that failures in the later setup steps also reach it.
        Thread.setDefaultUncaughtExceptionHandler(ValvaTorUncaughtExceptionHandler())
        AndroidThreeTen.init(this)
        Timber.DebugTree()
        // Clears the whole image folder under the cache directory on every process start.
        deleteTemporaryFiles()
        FirebaseApp.initializeApp(this)
        configInitializer.configRepository.start()
        registerActivityLifecycleCallbacks(this)
        // Skips setup when a Koin context already exists, so startKoin is never called twice in
        // one process.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@BaseApplication)
                modules(createValvaTorDIModule(configInitializer, resources.getBoolean(R.bool.uses_stub_api_server)))
                // Runs right after the first module is loaded, so ShiftRepositoryContract must
                // come from createValvaTorDIModule. The modules added below are not yet available
                // at this point.
                ValvaTorDIInitializer(this@BaseApplication.get<ShiftRepositoryContract>()).initializeData()
                modules(appModule())
                modules(noticeModule)
                modules(coreDataModule)
            }
        }
        Timber.plant(
            ValvaTorTimberTree(
                null,
                get<ConfigRepositoryContract>(),
                get<AnalyticsEventUseCase>()
            )
        )
        // Logs a sign-in whenever the active shop changes
        var lastMyPageShop: MyPageShop? = null
        sideMenuUseCase.activeShopLiveData
            .distinctUntilChanged()
            .observeForever {
                // Logs when a shop appears, disappears, or changes in companyKey, userID or
                // shopID. For example, going from (company A, user 1, shop 1) to (A, 1, shop 2)
                // logs, while going from null to null never does.
                if ((lastMyPageShop != null && it != null
                            && (lastMyPageShop?.companyKey != it.companyKey
                            || lastMyPageShop?.userID != it.userID
                            || lastMyPageShop?.shopID != it.shopID))
                    || (lastMyPageShop == null && it != null)
                    || (lastMyPageShop != null && it == null)
                ) {
                    // Updated only together with a log, so the next comparison is against the last
                    // shop that was logged.
                    lastMyPageShop = it
                    GlobalScope.launch(Dispatchers.IO) {
                        analyticsEventUseCase.logSignIn()
                    }
                }
            }
        // Replaces the active shop when it is no longer in the shop list
        sideMenuUseCase.myPageShopListLiveData
            .distinctUntilChanged()
            .observeForever { list ->
                GlobalScope.launch(Dispatchers.IO) {
                    val activeShop = sideMenuUseCase.getActiveShop()
                    // Uses equality to check whether the stored active shop is still in the list.
                    // If no active shop is stored, nothing changes.
                    if (activeShop != null && list.firstOrNull { it == activeShop } == null) {
                        // Falls back to the first shop in the list, or clears the active shop when
                        // the list is empty.
                        if (list.isNotEmpty()) {
                            sideMenuUseCase.upsertOrDeleteActiveShop(list[0])
                        } else {
                            sideMenuUseCase.upsertOrDeleteActiveShop(null)
                        }
                    }
                }
            }

        createNotificationChannelUseCase(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (context == null || intent == null) return
                    when (intent.action) {
                        "jp.cytaro.firenze.action.ACTION_LOGOUT" -> {
                            // A missing extra gives 0, which selects the first LogoutType. A code
                            // outside the ordinal range makes first throw.
                            val code = intent.getIntExtra("EXTRA_LOGOUT_TYPE", 0)
                            val logoutType = LogoutType.values().first { it.ordinal == code }
                            // Steps run in order: record the logout, log out, delete registrations
                            // and token, then tell the UI with the same code.
                            GlobalScope.launch(Dispatchers.Default) {
                                Timber.i("forceLogOut start by BroadcastReceiver#onReceive")
                                analyticsEventUseCase.logLogOut(logoutType)
                                logInUseCase.logOut()
                                logInUseCase.deleteAllRegistrationCompaniesAndToken()
                                LocalBroadcastManager.getInstance(this@BaseApplication)
                                    .sendBroadcast(Intent("jp.cytaro.firenze.action.ACTION_TRANSITION_TO_LOGIN_SCREEN").apply {
                                        putExtra("EXTRA_LOGOUT_TYPE", code)
                                    })
                            }
                        }
                    }
                }
            },
            IntentFilter().apply {
                addAction("jp.cytaro.firenze.action.ACTION_LOGOUT")
            }
        )
        // Set only after the observers and the receiver are registered.
        valvaTorApplicationOnCreatedCalled = true

        GlobalScope.launch(Dispatchers.Default) {
            // Runs off the main thread so the update check does not block startup.
            get<AppUpdateChecker>().check()
        }
        AppContext.setUp(this)

        Timber.i("BaseApplication onCreate finished.")
    }

    private fun deleteTemporaryFiles() {
        val dir = File(cacheDir.absoluteFile, "image")
        deleteImpl(dirOrFile = dir)
    }

    /**
     * Works depth-first. Children are removed before their directory, since a directory that is
     * not empty cannot be deleted. Failures are logged, not thrown.
     */
    private fun deleteImpl(dirOrFile: File) {
        if (!dirOrFile.exists()) {
            return
        }
        if (dirOrFile.isDirectory) {
            // listFiles can return null, for example on an I/O error; then the delete below fails
            // and is logged.
            dirOrFile.listFiles()?.forEach {
                deleteImpl(it)
            }
        }
        if (!dirOrFile.delete()) {
            Timber.e("Delete failed: $dirOrFile")
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // When A opens B, B's start brings the count to 2 and A's stop brings it back to 1, so no
        // event fires. After a rotation, the flag is still true from the stop, so the restart is
        // not reported as entering the foreground.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            appEnteredForeground(activity)
        }
    }

    private fun appEnteredForeground(activity: Activity) {
        // Only non-login screens built on BaseActivity log a sign-in when the app returns to the
        // foreground.
        if (activity is BaseActivity && activity.isNotLoginActivity()) {
            GlobalScope.launch(Dispatchers.Default) {
                analyticsEventUseCase.logSignIn()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        isActivityChangingConfigurations = activity.isChangingConfigurations
        // Decrements even during a configuration change, so the count stays balanced for the start
        // that follows.
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            appEnteredBackground()
        }
    }

    private fun appEnteredBackground() {}
}
