/*
 * Opens the signed-in home screen for a company with six services and checks the shop title, the
 * state that HomeFragment's view model exposes, and the activities that its coupon and shift
 * actions launch. Assertions read viewState directly, and launches are found through the intents
 * AppDriver records.
 */
package jp.cytaro.firenze.home

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.coupon.feature.list.CouponActivity
import jp.cytaro.firenze.home.feature.LoadingState
import jp.cytaro.firenze.home.model.ShopList
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** After sign-in the home screen shows the seeded company's active shop and services. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Before
    fun setUp() {
        // The service keys decide what home offers: "shift" and "coupon" enable those features,
        // and "note" and "task" become the two web services checked below.
        AppDriver.seedCompany(listOf("talk", "shift", "coupon", "notice", "note", "task"))
        HomeData.seedRole()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun homeShowsTheActiveShopAndOpensTheServices() {
        val home = HomeData.openHome()
        val title = home.findViewById<TextView>(R.id.tvShopName)
        AppDriver.waitFor { title.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Main Shop", title.text.toString())

        // The Compose HomeScreen renders this state: company services, shop list, feature buttons.
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val viewModel = fragment.homeViewModel
        // The flags and the web list may arrive in separate state updates, so the poll waits until
        // all three are set before taking the state.
        val state = AppDriver.waitFor { viewModel.viewState.value.takeIf { it.shouldShowShift && it.shouldShowCoupon && it.webServiceList.isNotEmpty() } }
        assertEquals(listOf("Note", "Task"), state.webServiceList.map { it.title })
        // The two pages are prefetched into the screen's own layout.
        assertEquals(2, (fragment.view as ViewGroup).children.count { it is WebView })
        assertEquals("Test Company", (state.serviceList as LoadingState.Loaded).values.name)
        assertEquals("Main Shop", ((state.shopList as LoadingState.Loaded).values as ShopList.BelongToShop).activeShop.name)

        viewModel.onClickCoupon()
        AppDriver.waitFor { AppDriver.started(home, CouponActivity::class.java) }
        viewModel.onClickShift()
        val shift = AppDriver.waitFor { AppDriver.started(home, ShiftActivity::class.java) }
        // Only the presence of extras on the shift intent is checked, not their keys or values.
        assertTrue(shift.extras!!.keySet().isNotEmpty())
    }
}
