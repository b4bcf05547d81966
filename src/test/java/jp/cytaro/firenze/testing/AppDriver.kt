/*
 * Shared setup and polling for the Robolectric tests. seedCompany resets the backend and writes
 * one company, shop, user and member; waitFor runs the main looper until a check yields a value;
 * launch, submit and signIn walk through LoginActivity. Activities are not started for real here,
 * so started collects every intent an activity asked to start and looks them up later. That list
 * lives in this object across tests and is emptied by seedCompany, so each test calls seedCompany
 * first.
 */
package jp.cytaro.firenze.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.Backend
import com.google.firebase.Timestamp
import com.squareup.picasso.PicassoProvider
import devicekeystore.AndroidKeyStoreProvider
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test data and steps shared by the job tests: a seeded company, the launcher, the sign-in form. */
object AppDriver {
    /**
     * signIn submits COMPANY, ACCOUNT and PASSWORD, and seedCompany registers that account with
     * Backend under UID.
     */
    const val COMPANY = "testco"
    const val ACCOUNT = "staff01"
    const val PASSWORD = "pass-0001"
    const val UID = "uid-staff01"
    const val SHOP = "shop01"

    /** Starts the backend stand-in afresh with one company, shop, user and member. */
    fun seedCompany(services: List<String> = listOf("talk", "shift", "coupon", "notice")) {
        // Drops intents recorded by an earlier test, since the list outlives each test.
        startedIntents.clear()
        // Endless animations (a loading spinner) would keep the main looper busy for ever.
        jp.cytaro.firenze.notice.NoticeData.noAnimations()
        AndroidKeyStoreProvider.install()
        // Robolectric creates no manifest provider at start, as a device does before the app runs.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "jp.cytaro.firenze.com.squareup.picasso")
        // Backend is reset and started again for every test, before any account or document is
        // added.
        Backend.reset()
        Backend.start()
        Backend.addAccount(COMPANY, ACCOUNT, PASSWORD, UID)
        // One timestamp serves every createdAt and updatedAt below.
        val now = Timestamp.now()
        put("companies/$COMPANY", mapOf("name" to "Test Company", "enabled" to true, "services" to services, "createdAt" to now, "updatedAt" to now))
        put("companies/$COMPANY/shops/$SHOP", mapOf("name" to "Main Shop", "managementCode" to "S01", "enabled" to true, "createdAt" to now, "updatedAt" to now))
        put("companies/$COMPANY/users/$UID", mapOf(
            "accountID" to ACCOUNT, "userCode" to "U01", "firstName" to "Hanako", "lastName" to "Sato",
            "firstNameKana" to "Hanako", "lastNameKana" to "Sato", "displayName" to "Hanako Sato",
            "enabled" to true, "createdAt" to now, "updatedAt" to now,
        ))
        put("companies/$COMPANY/members/m01", mapOf("userID" to UID, "shopID" to SHOP, "enabled" to true, "createdAt" to now, "updatedAt" to now))
    }

    fun put(path: String, fields: Map<String, Any?>) {
        // set replaces the whole document, so HomeData.seedRole's write to members/m01 replaces
        // the seeded member instead of only adding roleID.
        FirebaseFirestore.getInstance().document(path).set(fields)
    }

    /** Runs the main looper until [done] holds (background work included), at most [seconds]. */
    fun <T : Any> waitFor(seconds: Int = 60, done: () -> T?): T {
        // One round every 50 ms, 20 a second: the default 60 seconds gives 1200 rounds. Each round
        // runs the queued main-looper tasks and then checks done; the sleep gives background
        // threads time to post their results.
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        // A last run after the loop, so work that finished during the final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle()
        return done() ?: throw AssertionError("timed out")
    }

    /** Launches LoginActivity as the launcher does and waits for the sign-in form or the next screen. */
    fun launch(): LoginActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("jp.cytaro.firenze", LoginActivity::class.java.name)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // Either one ends the wait: the form's company field appears, or a HomeActivity intent has
        // been started.
        waitFor { activity.findViewById<View>(R.id.etCompanyId) ?: started(activity, HomeActivity::class.java) }
        return activity
    }

    /** The last intent [activity] started for [target] (permission requests and the like pass by). */
    fun started(activity: Activity, target: Class<out Activity>): Intent? = started(activity) { it.component?.className == target.name }

    private val startedIntents = mutableListOf<Intent>()

    /** The last intent started so far that matches [test]. */
    fun started(activity: Activity, test: (Intent) -> Boolean): Intent? {
        // Moves Robolectric's queue of started intents into startedIntents; nextStartedActivity
        // removes each one it returns, so without this list a later call could not see an intent
        // an earlier call already took.
        while (true) startedIntents.add(shadowOf(activity).nextStartedActivity ?: break)
        // The newest match wins: if the same screen was started twice, the second intent is
        // returned.
        return startedIntents.lastOrNull(test)
    }

    /** Fills the sign-in form and taps the log-in button. */
    fun submit(activity: Activity, company: String, account: String, password: String) {
        activity.findViewById<EditText>(R.id.etCompanyId).setText(company)
        activity.findViewById<EditText>(R.id.etAccountId).setText(account)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<View>(R.id.ibLogin).performClick()
    }

    /** Signs in with the seeded account and returns the intent the login screen started. */
    fun signIn(): Intent {
        val activity = launch()
        submit(activity, COMPANY, ACCOUNT, PASSWORD)
        return waitFor { started(activity, HomeActivity::class.java) }
    }
}
