/*
 * Exercises the coupon list screen opened through CouponData.openCoupons, using two seeded coupons
 * in different categories. Loading is asynchronous, so every check goes through AppDriver.waitFor
 * with a lambda that gives null until its condition holds; Boolean checks use takeIf { it } so
 * only true ends the wait. Tests drive RecyclerViews, ViewPager2 tabs and fragments directly and
 * read back both the screen and StubApiServer's JSON. Some tests change that JSON before the
 * screen opens, so the app meets a broken or missing field on its first request.
 */
package jp.cytaro.firenze.coupon

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.rest.StubApiServer
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.list.main.CouponMainFragment
import jp.cytaro.firenze.coupon.feature.list.main.CouponMainViewModel
import jp.cytaro.firenze.coupon.feature.list.main.category.CouponCategoryFragment
import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteFragment
import jp.cytaro.firenze.coupon.feature.list.shop.CouponShopFragment
import jp.cytaro.firenze.coupon.feature.list.shopsearch.CouponAllShopFragment
import jp.cytaro.firenze.testing.AppDriver
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The coupon screen's lists, reached from the home screen's coupon entry. */
@RunWith(RobolectricTestRunner::class)
class CouponListTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        CouponData.seed()
        CouponData.coupon(1, "Lunch 10% off")
        // Coupon 2 gets category 2 while coupon 1 keeps CouponData's default, so the category tab
        // can be checked to list one and not the other.
        CouponData.coupon(2, "Free drink", categoryId = 2)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The coupon home shows the company's coupons, its banner and its shop icons. */
    @Test
    fun couponHomeShowsCouponsBannersAndShops() {
        // Appends a banner that has an end date to the company's coupon_banners.
        StubApiServer.add(AppDriver.COMPANY, "coupon_banners", JSONObject().put("id", 1).put("title", "Spring fair").put("available_end", "2099-12-31"))
        val activity = CouponData.openCoupons()
        // takeIf turns false into null, so the wait only ends once the text is actually shown.
        AppDriver.waitFor { CouponData.shows(activity, "Lunch 10% off").takeIf { it } }
        AppDriver.waitFor { CouponData.shows(activity, "Spring fair").takeIf { it } }
        // The shop icons come from a request of their own; the coupons and banner may show first.
        AppDriver.waitFor { activity.findViewById<RecyclerView>(R.id.shopIconRecyclerview).adapter?.itemCount?.takeIf { it > 0 } }
        // Exactly one icon, for the one shop CouponData seeds; Station Shop is only added in
        // shopSearchFindsByKeyword.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.shopIconRecyclerview).adapter?.itemCount)
    }

    /** A banner without an end date is shown with its title. */
    @Test
    fun bannerWithoutEndDateIsShown() {
        // Same banner as in the home test but without available_end.
        StubApiServer.add(AppDriver.COMPANY, "coupon_banners", JSONObject().put("id", 1).put("title", "Spring fair"))
        val activity = CouponData.openCoupons()
        AppDriver.waitFor { CouponData.shows(activity, "Spring fair").takeIf { it } }
    }

    /** When the categories fail, the coupon home keeps its all and favourites tabs and lists the coupons. */
    @Test
    fun failedCategoriesLeaveTheAllAndFavouritesTabs() {
        // Appends the string "broken" to coupon_categories, so the array holds an entry that is
        // not a category object and the categories load fails.
        StubApiServer.edit { StubApiServer.company(AppDriver.COMPANY).getJSONArray("coupon_categories").put("broken"); Unit }
        val activity = CouponData.openCoupons()
        // Two pages means only the all and favourites tabs are left; with categories loaded there
        // are three, as categoryTabListsItsCoupons expects.
        AppDriver.waitFor { activity.findViewById<ViewPager2>(R.id.viewPager)?.takeIf { it.adapter?.itemCount == 2 } }
        AppDriver.waitFor { CouponData.shows(activity, "Lunch 10% off").takeIf { it } }
    }

    /** Two quick requests for the next page load that page once, so the page after it comes next. */
    @Test
    fun nextPageIsLoadedOnceForTwoQuickRequests() {
        (3..45).forEach { CouponData.coupon(it, "Extra $it") }
        // With coupons 1 and 2 from setUp there are 45 coupons in all.
        val activity = CouponData.openCoupons()
        val main = AppDriver.waitFor { CouponData.fragment<CouponMainFragment>(activity)?.takeIf { it.view != null } }
        // The first page holds 20 coupons.
        val list = AppDriver.waitFor { main.requireView().findViewById<RecyclerView>(R.id.couponSummaryRecyclerview)?.takeIf { it.adapter?.itemCount == 20 } }
        val viewModel = main.getViewModel<CouponMainViewModel>()
        // Two calls made back to back, before the first load can finish; the count should then
        // reach 40 (20 + 20), one page more, not two.
        viewModel.fetchCoupons(false)
        viewModel.fetchCoupons(false)
        AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it >= 40 } }
        // Letting the main looper run for a second gives any duplicate load time to land before
        // the next step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The third call should bring only the last 5 coupons (45 - 40), which is the page after
        // the one the pair loaded.
        viewModel.fetchCoupons(false)
        AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it >= 45 } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Exactly 45 shows that no page was added twice.
        assertEquals(45, list.adapter?.itemCount)
    }

    /** The category tab lists only that category's coupons. */
    @Test
    fun categoryTabListsItsCoupons() {
        val activity = CouponData.openCoupons()
        // Page 0 is all, 1 is favourites and 2 is the seeded category.
        val pager = AppDriver.waitFor { activity.findViewById<ViewPager2>(R.id.viewPager)?.takeIf { it.adapter?.itemCount == 3 } }
        // setCurrentItem sits inside the wait so the switch is retried on every poll until the
        // category fragment shows the coupon.
        AppDriver.waitFor { pager.setCurrentItem(2, false); CouponData.fragmentShows<CouponCategoryFragment>(activity, "Lunch 10% off") }
        // Free drink is in category 2, so it must be missing from this category's list.
        assertFalse("Free drink" in CouponData.texts(CouponData.fragment<CouponCategoryFragment>(activity)!!.requireView()))
    }

    /** The heart marks a favourite on the stand-in, and the favourites tab lists it. */
    @Test
    fun favouriteIsKeptAndListed() {
        val activity = CouponData.openCoupons()
        val list = AppDriver.waitFor { activity.findViewById<RecyclerView>(R.id.couponSummaryRecyclerview)?.takeIf { it.childCount == 2 } }
        list.getChildAt(0).findViewById<android.view.View>(R.id.favoriteImage).performClick()
        // The tap must reach StubApiServer, which then holds one entry in the user's
        // coupon_favorites.
        AppDriver.waitFor { CouponData.user().optJSONArray("coupon_favorites")?.takeIf { it.length() == 1 } }
        // The mark's picture turns to its favourite (selected) state.
        AppDriver.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.ImageView>(R.id.favoriteImage)?.drawable?.state?.contains(android.R.attr.state_selected)?.takeIf { it } }
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // Page 1 is the favourites tab, which should now list the coupon marked above.
        AppDriver.waitFor { pager.setCurrentItem(1, false); CouponData.fragmentShows<CouponFavoriteFragment>(activity, "Lunch 10% off") }
    }

    /** A shop icon opens that shop's coupons. */
    @Test
    fun shopIconOpensShopCoupons() {
        val activity = CouponData.openCoupons()
        val icons = AppDriver.waitFor { activity.findViewById<RecyclerView>(R.id.shopIconRecyclerview)?.takeIf { it.childCount == 1 } }
        icons.getChildAt(0).performClick()
        // The shop's own coupon list opens in CouponShopFragment and must show Free drink.
        AppDriver.waitFor { CouponData.fragmentShows<CouponShopFragment>(activity, "Free drink") }
    }

    /** The shop search finds shops by keyword. */
    @Test
    fun shopSearchFindsByKeyword() {
        // A second shop gives the keyword filter a row that it has to remove.
        StubApiServer.add(AppDriver.COMPANY, "coupon_shops", JSONObject().put("id", 2).put("company_id", AppDriver.COMPANY).put("name", "Station Shop").put("management_code", "S02"))
        val activity = CouponData.openCoupons()
        AppDriver.waitFor { activity.findViewById<android.view.View>(R.id.shopSearchText) }.performClick()
        // Before any typing, the search lists every shop, Station Shop included.
        AppDriver.waitFor { CouponData.fragmentShows<CouponAllShopFragment>(activity, "Station Shop") }
        // "Main" matches Main Shop and not Station Shop.
        activity.findViewById<EditText>(R.id.searchEditText).setText("Main")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // the search waits for typing to pause
        // Gives the fragment's texts only once Station Shop has gone from them, so the wait ends
        // on the filtered list.
        AppDriver.waitFor { CouponData.fragment<CouponAllShopFragment>(activity)?.view?.let { v -> CouponData.texts(v).takeIf { "Station Shop" !in it } } }
        assertEquals(true, CouponData.fragmentShows<CouponAllShopFragment>(activity, "Main Shop"))
    }
}
