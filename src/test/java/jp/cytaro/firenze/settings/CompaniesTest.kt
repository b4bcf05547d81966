/*
 * Seeds a second company with its own account, shop, user, role and membership, then works the UI.
 * Settings leads to the company register screen, which submits that company's credentials. The
 * home screen that follows must name that company. The switch screen then lists both companies and
 * returns to the first one. Robolectric only records started activities, so the tests build each
 * next activity from the recorded intent. lastHome remembers the last home intent, so a new one
 * can be told apart by identity.
 */
package jp.cytaro.firenze.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.navigation.NavigationView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.register_company.RegisterCompanyActivity
import jp.cytaro.firenze.switch_company.SwitchCompanyActivity
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Register another company, switch company. */
@RunWith(RobolectricTestRunner::class)
class CompaniesTest {

    private val other = "otherco"
    private val otherUid = "uid-staff02"

    /** The home screen intent started before, to tell it from the next one. */
    private var lastHome: Intent? = null

    @Before
    fun setUp() {
        // Seeds the first company, named "Test Company", and its role before the second company is
        // added.
        AppDriver.seedCompany()
        HomeData.seedRole()
        // A second company the same person has an account in.
        Backend.addAccount(other, "staff02", "pass-0002", otherUid)
        // One timestamp serves for every createdAt and updatedAt below.
        val now = Timestamp.now()
        AppDriver.put("companies/$other", mapOf("name" to "Other Company", "enabled" to true, "services" to listOf("notice"), "createdAt" to now, "updatedAt" to now))
        AppDriver.put("companies/$other/shops/shop09", mapOf("name" to "Other Shop", "managementCode" to "S09", "enabled" to true, "createdAt" to now, "updatedAt" to now))
        AppDriver.put("companies/$other/users/$otherUid", mapOf(
            "accountID" to "staff02", "userCode" to "U02", "firstName" to "Taro", "lastName" to "Ito", "firstNameKana" to "Taro",
            "lastNameKana" to "Ito", "displayName" to "Taro Ito", "enabled" to true, "createdAt" to now, "updatedAt" to now,
        ))
        AppDriver.put("companies/$other/roles/r09", mapOf("name" to "Staff", "claims" to emptyList<String>(), "enabled" to true, "createdAt" to now, "updatedAt" to now))
        AppDriver.put("companies/$other/members/m09", mapOf("userID" to otherUid, "shopID" to "shop09", "roleID" to "r09", "enabled" to true, "createdAt" to now, "updatedAt" to now))
    }

    @After
    fun tearDown() {
        SettingsScreen.reset()
        stopKoin()
    }

    /** Settings' "Switch company" item opens the company register screen; submits the other company's account. */
    private fun register(password: String): RegisterCompanyActivity {
        val settings = SettingsScreen.open().get()
        // Record the home intent already started before submitting. nextHome and the
        // wrong-password check compare against it.
        lastHome = AppDriver.started(settings, HomeActivity::class.java)
        SettingsScreen.text(settings.window.decorView, "Switch company").performClick()
        val intent = AppDriver.waitFor { AppDriver.started(settings, RegisterCompanyActivity::class.java) }
        // The register screen is built by hand from the intent settings started.
        val screen = Robolectric.buildActivity(RegisterCompanyActivity::class.java, intent).setup().get()
        // Lets pending work on the new screen finish before fields are filled in.
        SettingsScreen.settle()
        screen.findViewById<EditText>(R.id.etCompanyId).setText(other)
        screen.findViewById<EditText>(R.id.etAccountId).setText("staff02")
        screen.findViewById<EditText>(R.id.etPassword).setText(password)
        screen.findViewById<View>(R.id.ibAdd).performClick()
        return screen
    }

    /** Opens the next home screen [from] starts and waits for its side menu to show [company]. */
    private fun nextHome(from: Activity, company: String): HomeActivity {
        // Identity comparison with lastHome skips a home intent seen earlier, so only the one
        // caused by the latest action counts.
        val intent = AppDriver.waitFor { AppDriver.started(from, HomeActivity::class.java)?.takeIf { it !== lastHome } }
        lastHome = intent
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val name = home.findViewById<NavigationView>(R.id.navView).getHeaderView(0).findViewById<TextView>(R.id.tvCompany)
        // The header's company name fills in asynchronously, so wait until it equals the expected
        // company.
        AppDriver.waitFor { name.text.toString().takeIf { it == company } }
        return home
    }

    @Test
    fun registeringAnotherCompanySignsInToIt() {
        val home = nextHome(register("pass-0002"), "Other Company")
        // Registering also signs in as the other company's user.
        assertEquals(otherUid, FirebaseAuth.getInstance().currentUser!!.uid)
        // Both companies are now kept on the device, so the side menu offers switching.
        AppDriver.waitFor { home.findViewById<View>(R.id.companyIdSwitchButton).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun wrongPasswordKeepsTheCurrentCompany() {
        val screen = register("wrong")
        // Waits for the sign-in failure toast shown for the wrong password.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Sign-in failed. Check the company key, login ID and password." } }
        assertEquals(AppDriver.UID, FirebaseAuth.getInstance().currentUser!!.uid)
        // The latest started home intent is still the one recorded before submitting, so no new
        // home screen was opened.
        assertTrue(AppDriver.started(screen, HomeActivity::class.java) === lastHome)
    }

    @Test
    fun switchingCompanyShowsTheOtherCompanyAtHome() {
        val home = nextHome(register("pass-0002"), "Other Company")
        home.findViewById<View>(R.id.companyIdSwitchButton).performClick()
        val intent = AppDriver.started(home, SwitchCompanyActivity::class.java)
        val switch = Robolectric.buildActivity(SwitchCompanyActivity::class.java, intent).setup().get()
        SettingsScreen.settle()
        val list = switch.findViewById<RecyclerView>(R.id.recycler)
        // Both the original and the registered company must be listed before rows are looked for.
        AppDriver.waitFor { list.adapter!!.itemCount.takeIf { it == 2 } }
        // Without measure and layout the RecyclerView creates no child views, and childCount would
        // be 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.companyKeyText).text.toString() == AppDriver.COMPANY }
            .performClick()
        // Choosing the original company's row returns home to "Test Company", the name AppDriver
        // seeds.
        nextHome(switch, "Test Company")
        assertEquals(AppDriver.UID, FirebaseAuth.getInstance().currentUser!!.uid)
    }
}
