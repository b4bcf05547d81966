/*
 * Drives the launcher's sign-in screen under Robolectric, with a seeded company and no one signed
 * in. AppDriver launches the screen, fills in and submits the company key, login ID and password,
 * and reports which activity the app started. Backend.calls records each backend call by name
 * together with its argument, and the tests read it to see what was sent. The company-key field
 * offers, through an autocomplete dropdown, the keys used in earlier sign-in attempts, failed ones
 * included.
 */
package jp.cytaro.firenze.signin

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Launch, sign in with company key, login ID and password, help links. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun seededLoginReachesHomeAndRegistersThePushToken() {
        // signIn returns the intent that the sign-in screen started.
        val next = AppDriver.signIn()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // With CLEAR_TASK set, the sign-in screen is not left under home in the back stack.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(AppDriver.UID, FirebaseAuth.getInstance().currentUser!!.uid)
        // The push token is registered in the background, so the test waits until the call has
        // been recorded.
        AppDriver.waitFor { Backend.calls.firstOrNull { it.first == "updateSecureDefaultToken" } }

        // Signed in, the launcher goes straight on to the home screen.
        val again = AppDriver.launch()
        AppDriver.started(again, HomeActivity::class.java)!!
    }

    @Test
    fun wrongPasswordShowsTheFailureAndStaysSignedOut() {
        val activity = AppDriver.launch()
        AppDriver.submit(activity, AppDriver.COMPANY, AppDriver.ACCOUNT, "wrong")
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals("ログイン失敗", ShadowToast.getTextOfLatestToast())
        assertNull(AppDriver.started(activity, HomeActivity::class.java))
        assertNull(FirebaseAuth.getInstance().currentUser)

        // The company key typed is offered again on the next visit.
        val next = AppDriver.launch()
        val company = next.findViewById<AutoCompleteTextView>(R.id.etCompanyId)
        // The first four characters are enough for the field to filter its stored keys and offer
        // suggestions.
        company.setText(AppDriver.COMPANY.take(4))
        AppDriver.waitFor { company.adapter.count.takeIf { it > 0 } }
        assertEquals(AppDriver.COMPANY, company.adapter.getItem(0))
    }

    @Test
    fun signedInCompanyKeysAreSuggestedPickedAndDeleted() {
        val first = AppDriver.launch()
        val other = "${AppDriver.COMPANY}2"
        // Two failed attempts, first with the other key and then with the seeded one, so that both
        // keys are stored before the next launch.
        for ((i, key) in listOf(other, AppDriver.COMPANY).withIndex()) {
            AppDriver.submit(first, key, AppDriver.ACCOUNT, "wrong")
            // A toast count of i + 1, that is 1 and then 2, marks the end of each attempt before
            // the next one is sent.
            AppDriver.waitFor { ShadowToast.shownToastCount().takeIf { it == i + 1 } }
        }

        // Typing part of a key lists both keys in the field's dropdown.
        val next = AppDriver.launch()
        val company = next.findViewById<AutoCompleteTextView>(R.id.etCompanyId)
        // Each call types the prefix again, so the adapter filters anew and the dropdown is
        // rebuilt after a pick or a delete has changed the field.
        fun rows(count: Int): List<View> {
            company.requestFocus()
            company.setText(AppDriver.COMPANY.take(4))
            AppDriver.waitFor { company.adapter.count.takeIf { it == count } }
            if (!company.isPopupShowing) company.showDropDown()
            // The dropdown's ListView is reached through the field's private popup field.
            val list = ReflectionHelpers.getField<ListPopupWindow>(company, "mPopup").listView as ListView
            return AppDriver.waitFor { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == count } }
        }
        fun row(rows: List<View>, key: String) = rows.single { it.findViewById<TextView>(R.id.tvText).text.toString() == key }
        val shown = rows(2)
        assertEquals(setOf(AppDriver.COMPANY, other), shown.map { it.findViewById<TextView>(R.id.tvText).text.toString() }.toSet())

        // Tapping a key fills the company field.
        row(shown, other).performClick()
        AppDriver.waitFor { company.text.toString().takeIf { it == other } }

        // Its delete button asks first; OK removes it from the suggestions.
        row(rows(2), other).findViewById<View>(R.id.ivDelete).performClick()
        val ask = AppDriver.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the delete, only the seeded key matches the prefix.
        AppDriver.waitFor { company.adapter.count.takeIf { it == 1 } }
        assertEquals(AppDriver.COMPANY, company.adapter.getItem(0))
    }

    @Test
    fun emptyFieldSendsNothing() {
        val activity = AppDriver.launch()
        AppDriver.submit(activity, AppDriver.COMPANY, AppDriver.ACCOUNT, "")
        AppDriver.waitFor { true }
        // An empty password stops the form before the sign-in call is made.
        assertTrue(Backend.calls.none { it.first == "signInCallable" })
    }

    @Test
    fun helpLinksOpenTheBrowser() {
        val activity = AppDriver.launch()
        activity.findViewById<android.view.View>(R.id.ibInquiry).performClick()
        val inquiry = AppDriver.waitFor { AppDriver.started(activity) { it.action == Intent.ACTION_VIEW } }
        // Only the scheme of the opened address is checked.
        assertTrue(inquiry.dataString!!.startsWith("https://"))
    }
}
