/*
 * Tests the notice tab of the home screen. It seeds information items and the user's opened list
 * in StubApiServer, opens the tab via NoticeData.openNoticeTab, and checks the sub-tab names, bold
 * for unread titles, the intent a tap starts and the opened ids recorded afterwards.
 */
package jp.cytaro.firenze.notice

import com.google.android.material.tabs.TabLayout
import jp.cytaro.firenze.NoticeDetailActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The notice tab shows its two sub-tabs and lists the notices; an unread one is read once opened; a user not admitted to notices is refused. */
@RunWith(RobolectricTestRunner::class)
class NoticeTabTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun unreadNoticeBecomesReadAfterOpening() {
        NoticeData.putInformation("i1", "Staff meeting")
        NoticeData.putInformation("i2", "Old news")
        // Marks i2 as already opened, so only i1 starts unread.
        backend.rest.StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).put("opened_information", org.json.JSONArray(listOf("i2")))
        val controller = NoticeData.openNoticeTab()
        val home = controller.get()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        // The notice tab comes first and the notification history tab second, as
        // NotificationHistoryTest relies on when it selects index 1.
        assertEquals(listOf(home.getString(R.string.notice_type_tab_name_notice), home.getString(R.string.notice_type_tab_name_notification_history)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val root = home.window.decorView
        AppDriver.waitFor { NoticeData.texts(root).takeIf { "Staff meeting" in it && "Old news" in it } }
        // Bold marks unread; i1 is unread and i2 is read.
        assertTrue(NoticeData.isBold(root, "Staff meeting"))
        assertFalse(NoticeData.isBold(root, "Old news"))

        NoticeData.click(root, "Staff meeting")
        val detail = AppDriver.waitFor { AppDriver.started(home, NoticeDetailActivity::class.java) }
        // The detail activity receives the tapped item's id under ARG_NOTICE_ID.
        assertEquals("i1", detail.getStringExtra("ARG_NOTICE_ID"))
        // The newly opened id is appended after the one seeded, giving ["i2", "i1"].
        assertEquals(listOf("i2", "i1"), NoticeData.opened())

    }

    @Test
    fun userNotAdmittedToNoticesSeesNotPermitted() {
        NoticeData.putInformation("i1", "Staff meeting")
        // With notice_admitted false, the tab refuses the user with a dialog instead of the list.
        backend.rest.StubApiServer.edit { backend.rest.StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).put("notice_admitted", false) }
        val home = NoticeData.openNoticeTab().get()
        val dialogTexts = AppDriver.waitFor {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { NoticeData.texts(it) }?.takeIf { "Not admitted to notices" in it }
        }
        assertTrue(dialogTexts.toString(), home.getString(R.string.not_permitted_error_title) in dialogTexts)
        // The refused list's title must not appear behind the dialog.
        assertTrue(NoticeData.texts(home.window.decorView).none { it == "Staff meeting" })
    }
}
