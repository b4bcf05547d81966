package jp.cytaro.firenze.settings

import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.dao.ServerAccessDAO
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.util.LogoutUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.OffsetDateTime

/** J17 forced logout by broadcast, J17b on resume when the account is disabled, J18 auto-logout, J32 logs. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    private fun loggedOutTo(from: android.app.Activity, toast: String) {
        val login = AppDriver.waitFor { AppDriver.started(from, LoginActivity::class.java) }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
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
        // The logout reached the activity log (J32).
        AppDriver.waitFor { Backend.calls.firstOrNull { it.first == "createActivityLog" && it.second.toString().contains("logName=logout") } }
    }

    @Test
    fun disabledUserIsLoggedOutOnResume() {
        val settings = SettingsScreen.open()
        AppDriver.put("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}", mapOf("accountID" to AppDriver.ACCOUNT, "enabled" to false))
        settings.pause().resume()
        loggedOutTo(settings.get(), "You were signed out because your account was disabled.")
    }

    @Test
    fun fifteenDaysWithoutServerAccessLogsOut() {
        val settings = SettingsScreen.open()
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
        assertNull(AppDriver.started(settings.get(), LoginActivity::class.java))
        assertEquals(AppDriver.UID, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    private fun setLastAccess(time: OffsetDateTime) {
        var done: Unit? = null
        Thread { runBlocking { get<ServerAccessDAO>(ServerAccessDAO::class.java).upsertLastServerAccessInfo(time) }; done = Unit }.start()
        AppDriver.waitFor { done }
    }
}
