/*
 * Shared steps for the settings tests. open signs in and drives SettingsActivity through setup,
 * then settle idles the main looper so work started on resume can post back. reset undoes
 * process-wide state after each test, and text and texts search a view tree for labels.
 */
package jp.cytaro.firenze.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.cytaro.firenze.SettingsActivity
import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.testing.AppDriver
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps shared by the settings and account tests. */
object SettingsScreen {

    /** Signs in and opens the settings screen as the side menu's nav_setting item does. */
    fun open(): ActivityController<SettingsActivity> {
        AppDriver.signIn()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup()
        settle()
        return controller
    }

    /**
     * Per-process state that outlives a test's Application under Robolectric: the local broadcast
     * manager keeps every earlier Application's and Activity's receivers, and the login-transition
     * flag stays set until a login screen resumes. Called after each test.
     */
    fun reset() {
        // The field is static, hence the null receiver; clearing it makes the next getInstance
        // build a manager without receivers left from earlier tests.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        BaseActivity.isLoginScreenMoving.set(false)
    }

    /** Lets the background checks a screen starts on resume finish. */
    fun settle(millis: Long = 1500) {
        // This is a wall-clock loop. With the default 1500 ms and 50 ms sleeps, the main looper is
        // idled about 30 times, giving background threads real time to post their results.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The text view showing [text] in [root]'s view tree. */
    fun text(root: View, text: String): TextView = texts(root).first { it.text.toString() == text }

    /**
     * Walks depth-first, parent before children, appending to the one shared out list; buttons and
     * edit texts count as TextView too. text builds on it and throws NoSuchElementException when
     * no label matches, which the tests use as an assertion.
     */
    fun texts(v: View, out: MutableList<TextView> = mutableListOf()): MutableList<TextView> {
        if (v is TextView) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
