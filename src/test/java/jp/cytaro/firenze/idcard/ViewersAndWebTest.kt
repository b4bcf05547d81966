/*
 * Robolectric tests for the Note web page opened from home, for links that leave the app, for the
 * settings version dialog's Play Store fallback, for the notice image viewer and for the GUI
 * template screen. Launched activities are found through AppDriver's recorded intents and built by
 * hand. The WebView shadow stands in for the engine: the tests read the loaded URL and call the
 * app's WebViewClient callbacks themselves. The settings test rebuilds the package manager's view
 * of installed handlers between its two attempts.
 */
package jp.cytaro.firenze.idcard

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.github.chrisbanes.photoview.PhotoView
import jp.cytaro.firenze.NoticeDetailNotificationActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ValvaTorGUITemplateActivity
import jp.cytaro.firenze.WebActivity
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.home.HomeFragment
import jp.cytaro.firenze.notice.NoticeData
import jp.cytaro.firenze.notice.viewer.NoticeImageViewerFragment
import jp.cytaro.firenze.settings.SettingsScreen
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import jp.cytaro.firenze.testing.waitForFrames
import jp.cytaro.firenze.web.WebFragment
import jp.cytaro.firenze.web.WebViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Embedded web page, browser and Play Store, image attachment viewer, GUI template. */
@RunWith(RobolectricTestRunner::class)
class ViewersAndWebTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany(listOf("notice", "note"))
        HomeData.seedRole()
    }

    @After
    fun tearDown() {
        // SettingsScreen is reset together with stopKoin so that whatever it holds does not carry
        // into the next test.
        SettingsScreen.reset()
        stopKoin()
    }

    /**
     * Each call opens a new home activity; only its single HomeFragment is returned.
     */
    private fun homeFragment() = HomeData.openHome().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Opens the Note web app from the home feature grid, as its button does. */
    private fun openNote(): WebActivity {
        val home = homeFragment()
        // onClickWebService is called only after the web service list has loaded.
        AppDriver.waitFor { home.homeViewModel.viewState.value.webServiceList.takeIf { it.isNotEmpty() } }
        home.homeViewModel.onClickWebService(ValvaTorSubSystem.NOTE)
        val intent = AppDriver.waitFor { AppDriver.started(home.requireActivity(), WebActivity::class.java) }
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    @Test
    fun webPageLoadsTheConfiguredAppForTheShopWithTitleBackAndReload() {
        val web = openNote()
        val webView = web.findViewById<WebView>(R.id.webView)
        // lastLoadedUrl stays null until the page's first load, so the poll returns the first URL
        // that loads.
        val url = Uri.parse(AppDriver.waitFor { shadowOf(webView).lastLoadedUrl })
        // Host from res/xml/web_application.xml, then the signed-in user's ID token, shop and member.
        assertEquals("https://web.app-service.example/note", url.buildUpon().clearQuery().build().toString())
        assertEquals(AppDriver.SHOP, url.getQueryParameter("shopID"))
        assertEquals("m01", url.getQueryParameter("memberID"))
        assertTrue(url.getQueryParameter("token")!!.isNotEmpty())
        assertEquals("Note - Main Shop", web.findViewById<TextView>(R.id.browserTitle).text.toString())

        val fragment = web.supportFragmentManager.fragments.filterIsInstance<WebFragment>().single()
        val progress = fragment.getViewModel<WebViewModel>().showsProgress
        // The engine reports the page through the app's client; that ends the progress bar.
        shadowOf(webView).webViewClient.run { onPageStarted(webView, url.toString(), null); onPageFinished(webView, url.toString()) }
        AppDriver.waitFor { progress.value?.takeIf { !it } }
        web.findViewById<View>(R.id.browserReload).performClick()
        // Reload switches the progress flag back on immediately and calls WebView.reload exactly
        // once.
        assertEquals(true, progress.value)
        assertEquals(1, shadowOf(webView).reloadInvocations)

        // Back goes back in the page's history first, then closes the screen.
        shadowOf(webView).setCanGoBack(true)
        web.findViewById<View>(R.id.browserBack).performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        web.findViewById<View>(R.id.browserBack).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun pageLinkToAnotherSiteOpensTheBrowser() {
        val web = openNote()
        val webView = web.findViewById<WebView>(R.id.webView)
        AppDriver.waitFor { shadowOf(webView).lastLoadedUrl }
        val link = Uri.parse("https://www.example.com/outside")
        // The WebView engine asks its client before following a link; hosts off the allow-list leave the app.
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(handled)
        val browser = AppDriver.waitFor { AppDriver.started(web) { it.action == Intent.ACTION_VIEW } }
        assertEquals(link, browser.data)
    }

    @Test
    fun versionDialogOpensThePlayStoreOrItsWebPage() {
        val settings = SettingsScreen.open().get()
        // Taps the row that shows the version text, finds the dialog that is showing in the
        // current settings page and presses its positive button; it is used twice below.
        fun acceptVersionDialog() {
            SettingsScreen.text(settings.window.decorView, "2.28.3").performClick()
            val page = settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
            val dialog = AppDriver.waitFor { page.childFragmentManager.fragments.firstOrNull { it is DialogFragment && it.dialog?.isShowing == true } as DialogFragment? }
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        acceptVersionDialog()
        val store = AppDriver.waitFor { AppDriver.started(settings) { it.action == Intent.ACTION_VIEW } }
        // The first attempt uses the market scheme, which opens the store app.
        assertEquals("market://details?id=jp.cytaro.firenze", store.dataString)

        // Without a store app, the same listing opens in the browser.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=jp.cytaro.firenze"))
        // Only the https listing gets a resolver; with checkActivities(true), Robolectric throws
        // ActivityNotFoundException for intents that nothing resolves, so the market intent now
        // fails and the app falls back to the web page.
        shadowOf(settings.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        })
        shadowOf(settings.application).checkActivities(true)
        acceptVersionDialog()
        AppDriver.waitFor { AppDriver.started(settings) { it.dataString == web.dataString } }
    }

    @Test
    fun imageAttachmentOpensTheImageViewer() {
        val image = File(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "photo.png")
        image.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The attachment's url points to a local file, so the viewer can load it without a
        // network.
        val file = JSONObject().put("name", "photo.png").put("url", Uri.fromFile(image).toString()).put("type", "png")
        NoticeData.putInformation("i1", "Floor plan", detail = "See the plan.", attachments = listOf(file))
        AppDriver.signIn()
        val intent = NoticeDetailNotificationActivity.newIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), "i1", 0)
        val activity = Robolectric.buildActivity(NoticeDetailNotificationActivity::class.java, intent).setup().get()
        AppDriver.waitFor { NoticeData.texts(activity.window.decorView).takeIf { "See the plan." in it } }
        NoticeData.click(activity.window.decorView, "photo.png")

        // Tapping the attachment name navigates within the notice activity to the image viewer
        // destination.
        AppDriver.waitFor { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id?.takeIf { it == R.id.noticeImageViewerFragment } }
        val viewer = AppDriver.waitFor {
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
                .filterIsInstance<NoticeImageViewerFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        // The activity title shows the attachment's name.
        assertEquals("photo.png", activity.title.toString())
        // Picasso hands decoded images back in batches after a delay, so the clock runs on.
        val photo = viewer.requireView().findViewById<PhotoView>(R.id.imageView)
        val shown = waitForFrames { photo.drawable as? BitmapDrawable }
        // The decoded bitmap keeps the source's 4x3 size.
        assertEquals(4 to 3, shown.bitmap.width to shown.bitmap.height)
    }

    @Test
    fun guiTemplateOpensFromTheHomeDebugEntries() {
        val home = homeFragment()
        // Called directly on the view model, as the debug entry on home does.
        home.homeViewModel.onClickGUITemplate()
        val intent = AppDriver.waitFor { AppDriver.started(home.requireActivity(), ValvaTorGUITemplateActivity::class.java) }
        val template = Robolectric.buildActivity(ValvaTorGUITemplateActivity::class.java, intent).setup().get()
        // The five sample texts of the design components.
        AppDriver.waitFor { NoticeData.texts(template.window.decorView).takeIf { it.count { t -> t == "テスト" } == 5 } }
    }
}
