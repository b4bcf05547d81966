/*
 * Checks two screenshot guards under Robolectric. One test makes the app a managed work profile
 * through the shadow DevicePolicyManager and expects the settings window to carry FLAG_SECURE. The
 * other signs in through the login screen and opens the home screen from the intent login started.
 * It then has the media store report a new image whose row the Media provider serves, and the home
 * screen must show the warning dialog and send a createSecurityLog call. Every test seeds the
 * company first, and afterwards clears per-process state and Koin so the next test starts fresh.
 */
package jp.cytaro.firenze.settings

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import backend.Backend
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import jp.cytaro.firenze.ui.ScreenCaptureWarningDialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screenshot guard: FLAG_SECURE in a work profile, else the warning dialog and the security log. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotGuardTest {

    /** The media store as the screenshot observer queries it: one screenshot image. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and order and always returns the same single row.
         * Its _ID 33 is the id the second test appends to the change URI, so whatever row the
         * observer looks up is a screenshot under Pictures/Screenshots/.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.RELATIVE_PATH))
                .apply { addRow(arrayOf<Any>(33L, "Screenshot_1.png", "Pictures/Screenshots/")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        // Stops the global Koin context so the next test's Application can start its own.
        stopKoin()
    }

    @Test
    fun workProfileBlocksScreenCapture() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val admin = ComponentName("com.example.mdm", "com.example.mdm.Admin")
        // Registering the admin as both active admin and profile owner is what makes the app see a
        // work profile.
        shadowOf(app.getSystemService(android.app.admin.DevicePolicyManager::class.java)).apply {
            setActiveAdmin(admin)
            setProfileOwner(admin)
        }
        val settings = SettingsScreen.open().get()
        // Parses as (flags and FLAG_SECURE) != 0, since a named infix call binds tighter than !=.
        assertTrue(settings.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun screenshotShowsTheWarningAndLogsIt() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registered under MediaStore.AUTHORITY so the app's media queries reach Media.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        HomeData.seedRole()
        val login = AppDriver.launch()
        AppDriver.submit(login, AppDriver.COMPANY, AppDriver.ACCOUNT, AppDriver.PASSWORD)
        val intent = AppDriver.waitFor { AppDriver.started(login, HomeActivity::class.java) }
        // The finished login screen leaves the foreground as on a device (Robolectric does not move
        // it), so its screenshot watcher stops and only the home screen warns.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(login); callActivityOnStop(login) }
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        AppDriver.waitFor { home.findViewById<TextView>(R.id.tvShopName).text.toString().takeIf { it == "Main Shop" } }
        // The media store announces the new screenshot as it does on a device.
        home.contentResolver.notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "33"), null)
        // Found by the tag the home screen gives the dialog; the nullable cast lets the block
        // yield null until the fragment is added.
        val warning = AppDriver.waitFor { home.supportFragmentManager.findFragmentByTag("ScreenCaptureWarningDialog") as ScreenCaptureWarningDialogFragment? }
        assertTrue(warning.dialog!!.isShowing)
        // Passes only once the backend has recorded a createSecurityLog call whose arguments
        // mention type=screencapture.
        AppDriver.waitFor { Backend.calls.firstOrNull { it.first == "createSecurityLog" && it.second.toString().contains("type=screencapture") } }
    }
}
