/*
 * Tests the notice detail screen: each test seeds one information item, opens
 * NoticeDetailNotificationActivity signed in, waits for the screen's texts, then taps and checks
 * the navigation destination, the started intent or the latest dialog. Koin is stopped after every
 * test so the next one starts from scratch.
 */
package jp.cytaro.firenze.notice

import android.content.Intent
import androidx.navigation.findNavController
import jp.cytaro.firenze.NoticeDetailActivity
import jp.cytaro.firenze.NoticeDetailNotificationActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The notice detail shows the body; attachments and links open their viewers; errors show their message. */
@RunWith(RobolectricTestRunner::class)
class NoticeDetailTest {

    @Before
    fun setUp() {
        // Seeds AppDriver.COMPANY, which putInformation writes into.
        AppDriver.seedCompany()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun file(name: String, type: String) = JSONObject().put("name", name).put("url", "https://files.example/$name").put("type", type)

    /**
     * Signs in before the intent is built. The result is read as NoticeDetailActivity, whose
     * navigation host the tests inspect.
     */
    private fun openDetail(id: String): NoticeDetailActivity {
        AppDriver.signIn()
        val intent = NoticeDetailNotificationActivity.newIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), id, 0)
        return Robolectric.buildActivity(NoticeDetailNotificationActivity::class.java, intent).setup().get()
    }

    /**
     * Null while the nav controller has no current destination, which keeps the waits below
     * waiting.
     */
    private fun destination(activity: NoticeDetailActivity) = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun detailShowsBodyAndOneAttachmentOpensItsViewer() {
        NoticeData.putInformation("i1", "Staff meeting", detail = "Meet at nine.", attachments = listOf(file("plan.pdf", "pdf")))
        val activity = openDetail("i1")
        val root = activity.window.decorView
        // takeIf yields null until the body is present as one whole text.
        AppDriver.waitFor { NoticeData.texts(root).takeIf { "Meet at nine." in it } }
        NoticeData.click(root, "plan.pdf")
        // With exactly one attachment, a tap goes straight to that file's viewer.
        AppDriver.waitFor { destination(activity)?.takeIf { it == R.id.noticePDFViewerFragment } }
    }

    @Test
    fun severalAttachmentsOpenTheFileList() {
        NoticeData.putInformation("i1", "Staff meeting", attachments = listOf(file("a.png", "png"), file("b.pdf", "pdf")))
        val activity = openDetail("i1")
        val root = activity.window.decorView
        // The label only has to start with the file name, so any extra text shown with it does not
        // break the lookup.
        val label = AppDriver.waitFor { NoticeData.texts(root).firstOrNull { it.startsWith("a.png") } }
        NoticeData.click(root, label)
        // With two attachments, a tap opens the file list instead of a viewer.
        AppDriver.waitFor { destination(activity)?.takeIf { it == R.id.attachedFileListDialogFragment } }
    }

    @Test
    fun linkThatStartsALaterLinkShowsTheWholeBody() {
        // The first URL is a prefix of the second ("x" and "xy"). The check passes only if the
        // whole body still shows as one text.
        val body = "Links: https://a.example/x then https://a.example/xy end"
        NoticeData.putInformation("i1", "Links", detail = body)
        val root = openDetail("i1").window.decorView
        AppDriver.waitFor { NoticeData.texts(root).takeIf { body in it } }
    }

    /** Native graphics: legacy mode measures text one pixel a character, so a tap never lands on a link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun surveyLinkOpensTheQuestionnaireAndOtherLinksTheBrowser() {
        val body = "Answer https://app.example/surveys/abc123 or see https://www.example.com/info"
        NoticeData.putInformation("i1", "Survey", detail = body)
        val activity = openDetail("i1")
        val root = activity.window.decorView
        AppDriver.waitFor { NoticeData.texts(root).takeIf { body in it } }
        // indexOf + 5 lands five characters into the URL, well inside the link.
        NoticeData.tapText(root, body, body.indexOf("https://www") + 5)
        val browser = AppDriver.waitFor { AppDriver.started(activity) { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://www.example.com/info", browser.data.toString())
        NoticeData.tapText(root, body, body.indexOf("https://app") + 5)
        // The survey URL navigates inside the app, unlike the other link, which starts an
        // ACTION_VIEW intent.
        AppDriver.waitFor { destination(activity)?.takeIf { it == R.id.couponQuestionnaireFragment } }
    }

    @Test
    fun noticeForOthersShowsNotPermittedAndClosing() {
        // The only target uid is someone else's, so the seeded user may not see this item.
        NoticeData.putInformation("i9", "Managers only", targetUids = listOf("someone-else"))
        val activity = openDetail("i9")
        val root = activity.window.decorView
        val dialogTexts = AppDriver.waitFor {
            // Reads texts from the latest dialog's window, not the activity's.
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { NoticeData.texts(it) }?.takeIf { "Not permitted" in it }
        }
        assertTrue(dialogTexts.toString(), activity.getString(R.string.not_permitted_error_title) in dialogTexts)
        // The title must not show on the screen behind the dialog.
        assertTrue(NoticeData.texts(root).none { it == "Managers only" })
    }
}
