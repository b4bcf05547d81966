/*
 * Sets the app_update_dialog_android Remote Config value once per class, launches the login
 * screen, and finds the update dialog by its message. A non-forced config has a visible negative
 * button whose click closes the dialog, and a positive button that opens the store listing. A
 * forced config hides the negative button and shows a new dialog after a dismissal. Each test
 * seeds a company in setUp, and tearDown resets the settings screen and stops Koin.
 */
package jp.cytaro.firenze.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Remote Config's app_update_dialog_android as the app reads it when it starts. */
private fun updateConfig(forced: Boolean) = """{"title":"New version","message":"Please update","version":{"value":"2.29.0","max":"","min":""},
    "update_button":"Update","cancel_button":"Later","isForced":$forced,"isOnce":true,"isEnabled":true}"""

/** The update dialog the login screen shows once the app's start-up check has run. */
private fun updateDialog(login: LoginActivity = AppDriver.launch()): AlertDialog {
    // waitFor polls until the lambda returns non-null. Here that is the last shown AlertDialog
    // whose texts include "Please update", the message set in updateConfig. When no login is
    // passed, the default argument launches a fresh one.
    return AppDriver.waitFor { (ShadowDialog.getShownDialogs().lastOrNull { d -> d is AlertDialog && d.isShowing &&
        SettingsScreen.texts(d.window!!.decorView).any { t -> t.text.toString() == "Please update" } } as AlertDialog?) }.also {
        // The dialog must sit over the login screen rather than finish it.
        assertEquals(false, login.isFinishing)
    }
}

/** A newer version in Remote Config shows the normal update dialog, which the user may decline. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateDialogTest {
    /**
     * Seeds the company and user the app expects at start-up.
     */
    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    @Test
    fun normalUpdateDialogCanBeDeclined() {
        val dialog = updateDialog()
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // waitFor waits for a non-null value, so takeIf turns a still-open dialog (false) into
        // null and keeps waiting.
        AppDriver.waitFor { (!dialog.isShowing).takeIf { it } }
    }

    @Test
    fun updateOpensTheAppsStoreListing() {
        val login = AppDriver.launch()
        updateDialog(login).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive click starts an ACTION_VIEW intent. The assertions check its store URI for
        // this package and that it targets the store app's package.
        val store = AppDriver.waitFor { AppDriver.started(login) { it.action == Intent.ACTION_VIEW } }
        assertEquals("market://details?id=jp.cytaro.firenze", store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }

    companion object {
        /**
         * Runs once before any test of the class, with isForced false, so every launch in this
         * class sees the normal dialog.
         */
        @BeforeClass @JvmStatic
        fun config() = FirebaseRemoteConfig.getInstance().setValueForTest("app_update_dialog_android", updateConfig(false))

        @AfterClass @JvmStatic
        fun clear() = FirebaseRemoteConfig.getInstance().clearValuesForTest()
    }
}

/** A forced update in Remote Config shows a dialog with no way to decline that comes back when dismissed. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateDialogTest {
    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    @Test
    fun forcedUpdateDialogReopens() {
        val dialog = updateDialog()
        // A forced update offers no decline button.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility != View.VISIBLE)
        dialog.dismiss()
        // The dismissed dialog must be replaced by a different instance that is showing, compared
        // by identity.
        AppDriver.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== dialog && it.isShowing } }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun config() = FirebaseRemoteConfig.getInstance().setValueForTest("app_update_dialog_android", updateConfig(true))

        @AfterClass @JvmStatic
        fun clear() = FirebaseRemoteConfig.getInstance().clearValuesForTest()
    }
}
