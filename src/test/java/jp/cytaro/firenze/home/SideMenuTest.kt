/*
 * Robolectric tests for choosing the active shop and for the side menu. Two shops are seeded so
 * the shop picker and the header's shop list each offer a second row to switch to. The UI tests
 * check the shown title and then read back the stored active shop through the Koin-provided
 * ConfigRepositoryContract. The last test works at the use-case level without opening home: it
 * observes SideMenuUseCase's active shop and AuthRepository's sign-in state, and checks that
 * logging out clears the active shop.
 */
package jp.cytaro.firenze.home

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import jp.cytaro.firenze.EditMyProfileActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.SettingsActivity
import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.SideMenuUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Switch the active shop, side menu header and entries. */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        HomeData.seedRole()
        // Without the second shop, the picker and the header list would have no other row to
        // switch to.
        HomeData.seedSecondShop()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun shopPickerSwitchesTheActiveShop() {
        val home = HomeData.openHome()
        val title = home.findViewById<TextView>(R.id.tvShopName)
        AppDriver.waitFor { title.text.toString().takeIf { it == "Main Shop" } }

        title.performClick()
        val picker = AppDriver.waitFor { home.supportFragmentManager.findFragmentByTag("ShopList") as DialogFragment? }
        val list = (picker.dialog as AlertDialog).listView
        // Position 1 is the second row, which the test expects to be "Second Shop".
        list.performItemClick(null, 1, 1)

        AppDriver.waitFor { title.text.toString().takeIf { it == "Second Shop" } }
        val config = GlobalContext.get().get<ConfigRepositoryContract>()
        // Reading back through the repository proves the choice was stored, not only shown;
        // "shop02" is the ID the test expects for the second shop.
        val active = runBlocking { config.getActiveShop(AuthInfo(AppDriver.COMPANY, AppDriver.UID)) }
        assertEquals("shop02", active!!.shopID)
    }

    @Test
    fun sideMenuShowsTheUserAndOpensProfileAndSettings() {
        val home = HomeData.openHome()
        val nav = home.findViewById<NavigationView>(R.id.navView)
        val header = nav.getHeaderView(0)
        AppDriver.waitFor { header.findViewById<TextView>(R.id.tvCompany).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Test Company", header.findViewById<TextView>(R.id.tvCompany).text.toString())
        assertEquals("Hanako Sato", header.findViewById<TextView>(R.id.tvDisplayName).text.toString())
        // No other company is registered on the device, so there is nothing to switch to.
        assertEquals(View.INVISIBLE, header.findViewById<View>(R.id.companyIdSwitchButton).visibility)
        val shops = header.findViewById<ListView>(R.id.listMyPageShop)
        // The list fills asynchronously; the poll waits for both seeded shops.
        AppDriver.waitFor { shops.adapter.count.takeIf { it == 2 } }

        // A tap on a shop row makes it the active shop, like the picker.
        shops.adapter.getView(1, null, shops).performClick()
        AppDriver.waitFor { home.findViewById<TextView>(R.id.tvShopName).text.toString().takeIf { it == "Second Shop" } }

        nav.menu.performIdentifierAction(R.id.nav_profile, 0)
        // Robolectric records launches, so started finds the intent the menu item sent.
        assertNotNull(AppDriver.started(home, EditMyProfileActivity::class.java))
        nav.menu.performIdentifierAction(R.id.nav_setting, 0)
        assertNotNull(AppDriver.started(home, SettingsActivity::class.java))
    }

    /** Signed out, the side menu's active shop is null and every later observer hears the sign-out. */
    @Test
    fun activeShopBecomesNullOnLogOut() {
        AppDriver.signIn()
        val koin = GlobalContext.get()
        val sideMenu = koin.get<SideMenuUseCase>()
        // The shop is stored as active first so that the LiveData holds a non-null value that the
        // sign-out must clear.
        val shop = MyPageShop(AppDriver.COMPANY, AppDriver.UID, AppDriver.SHOP, "Main Shop", "S01", "r01", "Staff", "m01", false)
        runBlocking { sideMenu.upsertOrDeleteActiveShop(shop) }
        val values = mutableListOf<MyPageShop?>()
        // observeForever needs no lifecycle owner, so every value is collected while the test
        // thread polls.
        sideMenu.activeShopLiveData.observeForever { values += it }
        val signedIn = mutableListOf<AuthInfo?>()
        koin.get<AuthRepository>().getAuthInfoLiveData().observeForever { signedIn += it }
        // Returns only once a non-null active shop has been delivered, so the later null cannot be
        // the initial value.
        AppDriver.waitFor { values.lastOrNull() }

        // logOut is launched on GlobalScope so the test thread stays free to poll; the assertion
        // below requires the active shop to be null no later than the auth LiveData reports the
        // sign-out.
        GlobalScope.launch { koin.get<LogInUseCase>().logOut() }
        AppDriver.waitFor { signedIn.takeIf { it.last() == null } }
        assertNull(values.last())
    }
}
