/*
 * Covers the change-password form reached from settings. openForm opens settings, taps the item
 * and builds UpdatePasswordActivity from the intent it started. fill types the three fields,
 * resets the toast and dialog shadows and taps update, after which confirmation tells whether the
 * form asked to go ahead. A good change must finish the form with RESULT_OK and make only the new
 * password sign in. A mismatched or empty repeat is stopped before any dialog or backend call, and
 * a wrong current password passes the local checks but fails after confirming.
 */
package jp.cytaro.firenze.settings

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.UpdatePasswordActivity
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Change password from the settings screen, and the validator's refusals. */
@RunWith(RobolectricTestRunner::class)
class UpdatePasswordTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    /** Opens the password screen as the settings item does. */
    private lateinit var settings: jp.cytaro.firenze.SettingsActivity

    /**
     * Keeps the settings activity in the field so a test can sign out from it later. The click
     * goes to the label's parent view, and the started intent is launched by hand because
     * Robolectric only records it.
     */
    private fun openForm(): UpdatePasswordActivity {
        settings = SettingsScreen.open().get()
        (SettingsScreen.text(settings.window.decorView, "Change password").parent as android.view.View).performClick()
        val intent = AppDriver.waitFor { AppDriver.started(settings, UpdatePasswordActivity::class.java) }
        return Robolectric.buildActivity(UpdatePasswordActivity::class.java, intent).setup().get()
    }

    private fun fill(screen: Activity, current: String, new: String, repeat: String) {
        screen.findViewById<EditText>(R.id.etCurrentPassword).setText(current)
        screen.findViewById<EditText>(R.id.etNewPassword).setText(new)
        screen.findViewById<EditText>(R.id.etPasswordConfirm).setText(repeat)
        // Reset just before the tap so the toast and dialog checks afterwards see only this
        // submit.
        ShadowToast.reset()
        ShadowAlertDialog.reset()
        screen.findViewById<android.view.View>(R.id.ibPasswordUpdate).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The confirmation dialog the form shows before updating, if shown. */
    private fun confirmation() = (ShadowAlertDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
        ?.takeIf { d -> SettingsScreen.texts(d.window!!.decorView).any { it.text.toString() == "Change password" } }

    @Test
    fun newPasswordWorksAtTheNextSignIn() {
        val screen = openForm()
        fill(screen, AppDriver.PASSWORD, "new-pass-2", "new-pass-2")
        confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals("Password updated.", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(Backend.calls.any { it.first == "updatePasswords" })
        // After signing out, the old password no longer signs in; the new one does.
        SettingsScreen.text(settings.window.decorView, "Sign out").performClick()
        AppDriver.waitFor { AppDriver.started(settings, jp.cytaro.firenze.LoginActivity::class.java) }
        val login = AppDriver.launch()
        AppDriver.submit(login, AppDriver.COMPANY, AppDriver.ACCOUNT, AppDriver.PASSWORD)
        // The intent recorded so far, which a sign-in with the old password must not replace.
        val before = AppDriver.started(login, HomeActivity::class.java)
        SettingsScreen.settle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Same instance by identity: no new home screen was started, and the session stays signed
        // out.
        assertTrue(AppDriver.started(login, HomeActivity::class.java) === before)
        AppDriver.submit(login, AppDriver.COMPANY, AppDriver.ACCOUNT, "new-pass-2")
        // An intent other than before shows that the new password led to the home screen.
        AppDriver.waitFor { AppDriver.started(login, HomeActivity::class.java)?.takeIf { it !== before } }
        assertEquals(AppDriver.UID, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    @Test
    fun mismatchedOrEmptyRepeatIsRefused() {
        val screen = openForm()
        fill(screen, AppDriver.PASSWORD, "new-pass-2", "new-pass-3")
        assertEquals("The new passwords do not match.", ShadowToast.getTextOfLatestToast())
        assertNull(confirmation())
        fill(screen, AppDriver.PASSWORD, "new-pass-2", "")
        assertEquals("Fill in every field.", ShadowToast.getTextOfLatestToast())
        assertNull(confirmation())
        // Neither refusal reached the backend.
        assertFalse(Backend.calls.any { it.first == "updatePasswords" })
    }

    @Test
    fun wrongCurrentPasswordKeepsTheFormOpen() {
        val screen = openForm()
        fill(screen, "not-the-password", "new-pass-2", "new-pass-2")
        // The confirmation still appears, so the current password is only judged after confirming.
        confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals("更新に失敗しました", ShadowToast.getTextOfLatestToast())
        // A failed update leaves the form unfinished so the user can try again.
        assertFalse(screen.isFinishing)
    }
}
