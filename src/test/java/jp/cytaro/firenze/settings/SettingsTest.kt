/*
 * Drives the settings screen opened by SettingsScreen.open. It covers the items and version label,
 * the terms-of-service page loaded from the company record, and the version dialog. It also covers
 * sign-out back to the login screen with an activity log call, and the delete-internal-data
 * confirmation that starts RestartActivity. Dialogs are found in the child fragment manager of the
 * fragment the nav host currently shows.
 */
package jp.cytaro.firenze.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import backend.Backend
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.RestartActivity
import jp.cytaro.firenze.setting.SettingFragment
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Settings screen, user logout, restart after deleting internal data. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    private fun dialog(settings: jp.cytaro.firenze.SettingsActivity): DialogFragment {
        // The nav host's first child fragment is the current destination. The dialog lives among
        // that fragment's own children, so the block returns null until one is added.
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
        return AppDriver.waitFor { fragment.childFragmentManager.fragments.firstOrNull { it is DialogFragment } as DialogFragment? }
    }

    @Test
    fun settingsShowItemsVersionAndTermsOfService() {
        // Overwrites the seeded company with a termOfService value before the screen opens, so the
        // terms item has text to show.
        AppDriver.put("companies/${AppDriver.COMPANY}", mapOf("name" to "Test Company", "enabled" to true, "termOfService" to "<p>Terms</p>", "createdAt" to Timestamp.now()))
        val settings = SettingsScreen.open().get()
        val root = settings.window.decorView
        // Used as an assertion: text throws when no label reads 2.28.3.
        SettingsScreen.text(root, "2.28.3")
        val terms = AppDriver.waitFor { settings.findViewById<View>(R.id.tvTermOfService).takeIf { it.visibility == View.VISIBLE } }
        terms.performClick()
        val nav = settings.findNavController(R.id.nav_host_fragment)
        // Passes once navigation has moved to the destination labelled Terms of service.
        AppDriver.waitFor { nav.currentDestination?.label?.takeIf { it == "Terms of service" } }
    }

    @Test
    fun versionDialogShowsTheVersion() {
        val settings = SettingsScreen.open().get()
        SettingsScreen.text(settings.window.decorView, "2.28.3").performClick()
        val message = dialog(settings).dialog as androidx.appcompat.app.AlertDialog
        assertTrue(SettingsScreen.texts(message.window!!.decorView).any { it.text.toString() == "Version 2.28.3" })
    }

    @Test
    fun signOutReturnsToTheLoginScreenWithoutMessage() {
        val settings = SettingsScreen.open().get()
        // Cleared first so a null latest toast means this sign-out showed none.
        ShadowToast.reset()
        SettingsScreen.text(settings.window.decorView, "Sign out").performClick()
        AppDriver.waitFor { AppDriver.started(settings, LoginActivity::class.java) }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The logout must still be recorded through createActivityLog with detail USER_OP_LOGOUT.
        assertTrue(Backend.calls.any { it.first == "createActivityLog" && it.second.toString().contains("detail=USER_OP_LOGOUT") })
    }

    @Test
    fun deletingInternalDataRestartsTheApp() {
        val settings = SettingsScreen.open().get()
        SettingsScreen.text(settings.window.decorView, "Delete internal data").performClick()
        val message = dialog(settings).dialog as androidx.appcompat.app.AlertDialog
        // Confirming is what triggers the delete; RestartActivity is only checked as a recorded
        // started intent.
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { AppDriver.started(settings, RestartActivity::class.java) }
    }
}
