/*
 * Covers the ways the app signs a user out, all ending in loggedOutTo. These are a forced-logout
 * broadcast (also with the ID card's QR flow running), a disabled account noticed on resume, and
 * too long since the last server access. loggedOutTo checks the login intent and its clear-task
 * flag, the toast, the signed-out Firebase user, and that the login screen shows its form. setUp
 * seeds the company; tearDown resets the settings screen and stops Koin.
 */
package jp.cytaro.firenze.settings

import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.EmployeeIDCardActivity
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.dao.ServerAccessDAO
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel
import jp.cytaro.firenze.employeeidcard.QRState
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.home.HomeFragment
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import jp.cytaro.firenze.util.LogoutUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.OffsetDateTime

/** Forced logout by broadcast (also with the ID card's QR code flow live), on resume when the account is disabled, auto-logout, logs. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    /**
     * from is the activity expected to start the login screen; toast is the exact message expected
     * with it.
     */
    private fun loggedOutTo(from: android.app.Activity, toast: String) {
        val login = AppDriver.waitFor { AppDriver.started(from, LoginActivity::class.java) }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // and and xor bind left to right, so this is (flags and CLEAR_TASK) xor CLEAR_TASK. With
        // the flag set, that is CLEAR_TASK xor CLEAR_TASK = 0; without it, it is CLEAR_TASK, and
        // the assertion fails.
        assertEquals(0, login.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK xor android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The login screen the app opens shows the sign-in form again.
        AppDriver.waitFor { Robolectric.buildActivity(LoginActivity::class.java, login).setup().get().let { AppDriver.waitFor { it.findViewById<android.view.View>(jp.cytaro.firenze.R.id.etCompanyId) } } }
    }

    @Test
    fun forcedLogoutBroadcastSignsOutAndShowsTheLoginScreen() {
        val settings = SettingsScreen.open().get()
        LogoutUtil.sendLogoutBroadcastIntent(settings, LogoutType.FORCE_LOGOUT)
        loggedOutTo(settings, "You were signed out because your account was disabled.")
        // The logout reached the activity log.
        AppDriver.waitFor { Backend.calls.firstOrNull { it.first == "createActivityLog" && it.second.toString().contains("logName=logout") } }
    }

    /** The ID card's QR code flow follows the auth info: signed out, it gets none and must not throw. */
    @Test
    fun forcedLogoutWithTheIDCardOpenLeavesItsQRCodeFlowQuiet() {
        // Reseeds the company with these services so home offers the ID card.
        AppDriver.seedCompany(listOf("talk", "shift", "coupon", "notice", "accessControl"))
        HomeData.seedRole()
        val home = HomeData.openHome()
        AppDriver.waitFor { home.findViewById<android.widget.TextView>(jp.cytaro.firenze.R.id.tvShopName).text.toString().takeIf { it.isNotEmpty() } }
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().navigateToMembersCard()
        val intent = AppDriver.waitFor { AppDriver.started(home, EmployeeIDCardActivity::class.java) }
        val card = Robolectric.buildActivity(EmployeeIDCardActivity::class.java, intent).setup().get()
        // Wait until the QR state is Normal, so the flow is live when the logout arrives.
        AppDriver.waitFor { card.getViewModel<EmployeeIDCardSharedViewModel>().qrState.value as? QRState.Normal }
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions thrown on any thread during the logout instead of letting them go
        // unnoticed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            LogoutUtil.sendLogoutBroadcastIntent(card, LogoutType.FORCE_LOGOUT)
            loggedOutTo(card, "You were signed out because your account was disabled.")
        } finally {
            // Restored in finally, so later tests keep the previous handler even if the logout
            // check fails.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        // Only NullPointerExceptions fail this check.
        assertEquals(emptyList<Throwable>(), uncaught.filterIsInstance<NullPointerException>())
    }

    @Test
    fun disabledUserIsLoggedOutOnResume() {
        val settings = SettingsScreen.open()
        // Disabling the user in the store is picked up only when the screen next resumes.
        AppDriver.put("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}", mapOf("accountID" to AppDriver.ACCOUNT, "enabled" to false))
        settings.pause().resume()
        loggedOutTo(settings.get(), "You were signed out because your account was disabled.")
    }

    @Test
    fun fifteenDaysWithoutServerAccessLogsOut() {
        val settings = SettingsScreen.open()
        // 16 days ago is past the limit and 14 days is within it, so the cut-off lies between
        // them.
        setLastAccess(OffsetDateTime.now().minusDays(16))
        settings.pause().resume()
        loggedOutTo(settings.get(), "You were signed out because the app has not reached the server for too long.")
    }

    @Test
    fun fourteenDaysWithoutServerAccessStaysSignedIn() {
        val settings = SettingsScreen.open()
        setLastAccess(OffsetDateTime.now().minusDays(14))
        settings.pause().resume()
        SettingsScreen.settle()
        // No login intent was started, and the same user stays signed in.
        assertNull(AppDriver.started(settings.get(), LoginActivity::class.java))
        assertEquals(AppDriver.UID, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    private fun setLastAccess(time: OffsetDateTime) {
        var done: Unit? = null
        // The suspend upsert runs under runBlocking on a separate thread. waitFor polls until done
        // is set, so the value is stored before the screen resumes.
        Thread { runBlocking { get<ServerAccessDAO>(ServerAccessDAO::class.java).upsertLastServerAccessInfo(time) }; done = Unit }.start()
        AppDriver.waitFor { done }
    }
}
