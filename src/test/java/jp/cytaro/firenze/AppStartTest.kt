/*
 * Starts the app under Robolectric with no one signed in and checks that the launcher activity
 * shows the sign-in form with its default English labels. Each test first seeds a company through
 * AppDriver. Koin's process-wide context is stopped afterwards, so the next test's application
 * starts without one left running.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The real ValvaTorApplication starts and the launcher shows the sign-in form. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherShowsSignInFormWhenSignedOut() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is ValvaTorApplication)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("jp.cytaro.firenze", LoginActivity::class.java.name)
        // setup() runs the activity through create, start and resume, but the form is not there
        // yet.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        // The signed-in check runs off the main thread (with its retries) before the form is added.
        var company: EditText? = null
        // Polls up to 600 times, 100 ms apart, for about a minute, idling the main looper each
        // round so work posted from the background thread runs.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            company = activity.findViewById(R.id.etCompanyId)
            if (company != null) break
            Thread.sleep(100)
        }
        // If the field never appeared, this fails the test with a NullPointerException.
        company!!
        assertEquals(View.VISIBLE, company.visibility)
        assertEquals("Company key", company.hint.toString())
        assertEquals("Login ID", activity.findViewById<EditText>(R.id.etAccountId).hint.toString())
        assertEquals("Password", activity.findViewById<TextInputLayout>(R.id.layout_password).hint.toString())
        assertEquals("Log in", activity.findViewById<Button>(R.id.ibLogin).text.toString())
    }
}
