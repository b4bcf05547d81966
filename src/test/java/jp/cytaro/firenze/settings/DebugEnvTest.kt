/*
 * Opens the debug screen, changes the checked API environment, opens the screen again to see the
 * choice persisted, and checks that the coupon client built without the stub server uses that
 * environment's host. Koin is stopped after each test.
 */
package jp.cytaro.firenze.settings

import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import jp.cytaro.firenze.debug.DebugActivity
import jp.cytaro.firenze.di.initCouponDefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The debug screen saves the chosen API environment, shows it checked when opened again, and the clients use it. */
@RunWith(RobolectricTestRunner::class)
class DebugEnvTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    /**
     * Builds a new DebugActivity each call, so a second call shows what was saved rather than the
     * old screen's state. The radio group is the content view's first child.
     */
    private fun open(): RadioGroup {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val debug = Robolectric.buildActivity(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).setup().get()
        return debug.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RadioGroup
    }

    /**
     * single throws unless exactly one button is checked.
     */
    private fun checked(group: RadioGroup) = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.single { it.isChecked }

    @Test
    fun chosenEnvironmentIsSaved() {
        AppDriver.signIn()
        val group = open()
        val before = checked(group)
        // Any button other than the one checked on opening, so the click is a real change.
        val other = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it !== before }
        other.performClick()
        assertEquals(other.text, checked(open()).text)
        // Away from the stub server, the coupon client's base URL is the chosen environment's host.
        val host = ApiEnvRepository.Env.values()[other.id - 1].toUrl()
        assertEquals("https://$host/api/v1", initCouponDefaultApi(GlobalContext.get().get(), usesStubAPIServer = false).baseUrl)
    }
}
