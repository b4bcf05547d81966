/*
 * Tests push handling: receive() feeds a RemoteMessage built from string pairs into a
 * Robolectric-built FcmService and returns the last notification posted. Each test then checks the
 * notification's text and the activity its content intent targets, and sometimes starts that
 * activity to follow the flow onward.
 */
package jp.cytaro.firenze.notice

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.NoticeDetailNotificationActivity
import jp.cytaro.firenze.fcm.FcmService
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A received push becomes a notification whose tap opens its target. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Before
    fun setUp() {
        // POST_NOTIFICATIONS is granted before any push arrives.
        AppDriver.seedCompany()
        // The user allowed notifications when the app asked.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A getter, so the application context is read afresh on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun receive(vararg pairs: Pair<String, String>): android.app.Notification {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // Every pair becomes a string in the message's bundle; keys prefixed gcm.notification form
        // the notification part.
        service.onMessageReceived(RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } }))
        val manager = context.getSystemService(NotificationManager::class.java)
        // The latest notification is taken, so one posted by an earlier step in the same test is
        // not mistaken for this one.
        return AppDriver.waitFor { shadowOf(manager).allNotifications.lastOrNull() }
    }

    @Test
    fun noticePushOpensTheNoticeDetail() {
        NoticeData.putInformation("i1", "Staff meeting", detail = "Meet at nine.")
        AppDriver.signIn()
        // The "title" data value, not the gcm title or body, becomes the notification's content
        // text.
        val notification = receive("key" to "NOTICE", "noticeID" to "i1", "companyKey" to AppDriver.COMPANY,
            "title" to "Staff meeting", "gcm.notification.title" to "Notice", "gcm.notification.body" to "New notice")
        assertEquals("Staff meeting", shadowOf(notification).contentText.toString())
        // savedIntent is the intent wrapped by the content PendingIntent, which the test then
        // launches itself.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NoticeDetailNotificationActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(NoticeDetailNotificationActivity::class.java, intent).setup().get()
        AppDriver.waitFor { NoticeData.texts(detail.window.decorView).takeIf { "Meet at nine." in it } }
    }

    @Test
    fun dataOnlyPushGoesThroughLoginAndHome() {
        NoticeData.putInformation("i1", "Staff meeting")
        AppDriver.signIn()
        // Without gcm.notification keys the push is data-only, and its tap goes to LoginActivity
        // first.
        val notification = receive("key" to "NOTICE", "noticeID" to "i1", "companyKey" to AppDriver.COMPANY, "title" to "Staff meeting")
        val toLogin = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        // Login passes the push on to HomeActivity, marked with key_from_push.
        val toHome = AppDriver.waitFor { AppDriver.started(login) { it.component?.className == HomeActivity::class.java.name && it.hasExtra("key_from_push") } }
        // Home needs a Picasso singleton before it is built.
        NoticeData.picasso()
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        // Home then starts the notice detail for the pushed id.
        val target = AppDriver.waitFor { AppDriver.started(home, NoticeDetailNotificationActivity::class.java) }
        assertEquals("i1", target.getStringExtra("ARG_NOTICE_ID"))
    }

    @Test
    fun pushForAnotherCompanyAsksToSignInAgain() {
        AppDriver.signIn()
        // companyKey "otherco" differs from the signed-in company, so the tap leads to login. The
        // text is fcm_title_error_relogin formatted with that key.
        val notification = receive("key" to "NOTICE", "noticeID" to "i1", "companyKey" to "otherco",
            "gcm.notification.title" to "Notice", "gcm.notification.body" to "New notice")
        assertEquals(LoginActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        assertEquals(context.getString(jp.cytaro.firenze.R.string.fcm_title_error_relogin, "otherco"), shadowOf(notification).contentText.toString())
    }
}
