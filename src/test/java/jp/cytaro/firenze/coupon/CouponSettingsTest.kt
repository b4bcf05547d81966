/*
 * Covers the coupon screen's toolbar setting, the group company picker and its coupons, the review
 * check and analytics logging. setUp seeds the own company and a second company, CouponData.OTHER,
 * named Group Company with one coupon and one shop, and lists it in the own company's
 * group_companies so the header picker offers it. The helpers read CouponViewModel's couponState,
 * a LoadingState whose Loaded case carries a CouponState. switchToGroupCompany chains picker, tap
 * and a wait for the GroupCompanyCoupon state, and every test that taps the setting first waits
 * for a loaded state or a switch. The picker is Compose, so its rows are tapped through the
 * semantics tree rather than through Views.
 */
package jp.cytaro.firenze.coupon

import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import backend.rest.StubApiServer
import com.google.firebase.analytics.FirebaseAnalytics
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.list.CouponActivity
import jp.cytaro.firenze.coupon.feature.list.CouponState
import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import jp.cytaro.firenze.coupon.feature.list.company.SelectGroupCompanyFragment
import jp.cytaro.firenze.coupon.feature.list.group.GroupCouponFragment
import jp.cytaro.firenze.coupon.feature.list.main.setting.CouponSettingDialogFragment
import jp.cytaro.firenze.coupon.feature.list.shop.CouponShopFragment
import jp.cytaro.firenze.coupon.feature.list.main.setting.GroupCouponSettingDialogFragment
import jp.cytaro.firenze.coupon.model.CouponCompany
import jp.cytaro.firenze.home.feature.LoadingState
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.ui.OKDialogFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** Coupon settings, group companies and their coupons, the review prompt and analytics. */
@RunWith(RobolectricTestRunner::class)
class CouponSettingsTest {

    /**
     * A getter, so each use asks FirebaseAnalytics for the instance tied to the test's application
     * context.
     */
    private val analytics get() = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        CouponData.seed()
        CouponData.coupon(1, "Lunch 10% off")
        // A group company with one coupon and one shop, which the seeded company's users may browse.
        CouponData.coupon(11, "Group dinner", company = CouponData.OTHER)
        // Shop id 5 is the id the edit below puts into the group coupon's shop_id, which ties that
        // coupon to Group Shop.
        StubApiServer.add(CouponData.OTHER, "coupon_shops", JSONObject().put("id", 5).put("company_id", CouponData.OTHER)
            .put("fs_shop_id", "gshop").put("name", "Group Shop").put("management_code", "G01"))
        // Names the other company, links its only coupon (coupon 11) to shop 5, and makes the own
        // company's group_companies hold just OTHER.
        StubApiServer.edit {
            StubApiServer.company(CouponData.OTHER).put("name", "Group Company")
                .getJSONArray("coupons").getJSONObject(0).put("shop_id", 5).put("shop_name", "Group Shop")
            StubApiServer.company(AppDriver.COMPANY).put("group_companies", JSONArray().put(CouponData.OTHER))
        }
        // Clears the events already recorded so screensAreLogged only sees events from its own
        // test.
        analytics.clearRecorded()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The coupon user record the stand-in keeps once the user has registered. */
    private fun registerUser() = StubApiServer.edit {
        // A full record with id, company, user and timestamps, unlike CouponDetailTest's
        // registerUser, which sets only sex and postcode.
        CouponData.user().put("coupon_user_info", JSONObject().put("id", 1).put("company_id", AppDriver.COMPANY).put("user_id", AppDriver.UID)
            .put("sex", 1).put("postcode", 1000001).put("created_at", "2020-01-01 00:00").put("updated_at", "2020-01-01 00:00"))
        Unit
    }

    /**
     * value may be null before the view model has emitted anything.
     */
    private fun state(activity: CouponActivity) = activity.getViewModel<CouponViewModel>().couponState.value

    /**
     * Gives null unless the state is Loaded, which lets waitFor(loaded) act as a wait for the
     * first load.
     */
    private fun loaded(activity: CouponActivity): CouponState? = (state(activity) as? LoadingState.Loaded)?.values

    /** Taps the toolbar's coupon setting item (what Robolectric's clickMenuItem does). */
    private fun tapSetting(activity: CouponActivity) {
        // Feeds the menu id through onMenuItemSelected with the options-panel feature, the same
        // route a toolbar tap takes, so no inflated menu is needed.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.menu_coupon_setting))
    }

    /** Opens the company picker from the header (the own company is shown there first). */
    private fun openPicker(activity: CouponActivity): SelectGroupCompanyFragment {
        // The header shows the own company's name once the company list has loaded, so waiting on
        // that text also waits for the load.
        val header = AppDriver.waitFor { activity.findViewById<TextView>(R.id.couponGroup)?.takeIf { it.text == "Test Company" } }
        header.performClick()
        // The fragment is returned only once it has a view, because the caller casts that view to
        // ComposeView.
        return AppDriver.waitFor { CouponData.fragment<SelectGroupCompanyFragment>(activity)?.takeIf { it.view != null } }
    }

    /**
     * Flattens the tree depth first, each node before its children, so a search sees every node.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Taps the picker row showing [name] through the Compose semantics tree. */
    private fun tapCompany(picker: SelectGroupCompanyFragment, name: String) {
        // The ComposeView's first child is the Compose root view, which implements ViewRootForTest
        // and exposes semanticsOwner.
        val root = (picker.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        val row = AppDriver.waitFor {
            // Takes the first node whose own config carries both a text equal to name and a click
            // action; the unmerged tree is searched, so both must sit on the same node.
            nodes(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull {
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == name } == true &&
                    it.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        // Invokes the row's click action directly, as a tap on it would.
        row.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Steps: picks the group company in the picker and waits for its coupons' state. */
    private fun switchToGroupCompany(activity: CouponActivity) {
        tapCompany(openPicker(activity), "Group Company")
        // The switch is complete only when the loaded state turns into GroupCompanyCoupon.
        AppDriver.waitFor { loaded(activity) as? CouponState.GroupCompanyCoupon }
    }

    /** The setting dialog shows the stored notify flag; turning it off reaches the stand-in. */
    @Test
    fun notificationSettingIsSaved() {
        // The user is registered, so the setting opens its dialog rather than the alert that
        // notificationSettingNeedsRegistration expects.
        registerUser()
        val activity = CouponData.openCoupons()
        AppDriver.waitFor { loaded(activity) }
        tapSetting(activity)
        val dialog = AppDriver.waitFor { CouponData.fragment<CouponSettingDialogFragment>(activity)?.view }
        val notify = dialog.findViewById<CompoundButton>(R.id.toggleSwitchNotify)
        // The switch starts on, so the single tap below turns it off before saving.
        assertTrue(notify.isChecked)
        notify.performClick()
        dialog.findViewById<View>(R.id.buttonCouponSettingSave).performClick()
        // opt gives the raw stored value; the wait ends only on exactly false.
        AppDriver.waitFor { CouponData.user().opt("coupon_notify")?.takeIf { it == false } }
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Coupon settings saved." } }
    }

    /** Error path: a user not registered for coupons gets the alert instead of the dialog. */
    @Test
    fun notificationSettingNeedsRegistration() {
        // Unregistered user: no coupon_user_info record is set.
        val activity = CouponData.openCoupons()
        AppDriver.waitFor { loaded(activity) }
        tapSetting(activity)
        // Reads the alert through its window's decor view, where the dialog's texts live.
        val alert = AppDriver.waitFor { CouponData.fragment<OKDialogFragment>(activity)?.dialog?.window?.decorView }
        assertTrue("Coupon settings are available once you have agreed to the coupon terms." in CouponData.texts(alert))
        assertEquals(null, CouponData.fragment<CouponSettingDialogFragment>(activity))
    }

    /** The header opens the picker listing the own and the group company; a tap switches to it. */
    @Test
    fun pickerSwitchesToGroupCompany() {
        val activity = CouponData.openCoupons()
        val picker = openPicker(activity)
        // couponCompanyList splits the companies into belongCompany, the own one, and others, the
        // group ones.
        val companies = loaded(activity)!!.couponCompanyList
        assertEquals(CouponCompany(AppDriver.COMPANY, "Test Company"), companies.belongCompany)
        assertEquals(listOf(CouponCompany(CouponData.OTHER, "Group Company")), companies.others)
        tapCompany(picker, "Group Company")
        AppDriver.waitFor { activity.findViewById<TextView>(R.id.couponGroup)?.takeIf { it.text == "Group Company" } }
        // The loaded state's current company must follow the tap, not just the header text.
        assertEquals(CouponData.OTHER, loaded(activity)!!.currentCouponCompany.id)
    }

    /** After the switch the list shows the group company's coupons and shops; its shop icon opens that shop's coupons. */
    @Test
    fun groupCompanyShowsItsCouponsAndShops() {
        val activity = CouponData.openCoupons()
        switchToGroupCompany(activity)
        AppDriver.waitFor { CouponData.fragmentShows<GroupCouponFragment>(activity, "Group dinner") }
        val view = CouponData.fragment<GroupCouponFragment>(activity)!!.requireView()
        // After the switch the own company's coupon is no longer listed.
        assertFalse("Lunch 10% off" in CouponData.texts(view))
        // One icon, for Group Shop, the group company's only shop.
        val icons = AppDriver.waitFor { view.findViewById<RecyclerView>(R.id.shopIconRecyclerview)?.takeIf { it.childCount == 1 } }
        icons.getChildAt(0).performClick()
        // Group dinner is listed under its shop because its shop_id was set to 5 in setUp.
        AppDriver.waitFor { CouponData.fragmentShows<CouponShopFragment>(activity, "Group dinner") }
    }

    /** The group setting dialog saves show-above and notify, and the company moves to the favourites. */
    @Test
    fun groupSettingIsSaved() {
        val activity = CouponData.openCoupons()
        switchToGroupCompany(activity)
        tapSetting(activity)
        val dialog = AppDriver.waitFor { CouponData.fragment<GroupCouponSettingDialogFragment>(activity)?.view }
        val favorite = dialog.findViewById<CompoundButton>(R.id.toggleSwitchFavorite)
        val notify = dialog.findViewById<CompoundButton>(R.id.toggleSwitchNotify)
        // Both switches start off for a group company that has no saved settings.
        assertFalse(favorite.isChecked || notify.isChecked)
        favorite.performClick()
        notify.performClick()
        dialog.findViewById<View>(R.id.buttonCouponSettingSave).performClick()
        // Saved settings are keyed by company id under group_coupon_settings in the user record.
        val saved = AppDriver.waitFor { CouponData.user().optJSONObject("group_coupon_settings")?.optJSONObject(CouponData.OTHER) }
        // The toggles are stored as 1 rather than as booleans.
        assertEquals(1, saved.getInt("show_above"))
        assertEquals(1, saved.getInt("notify_enabled"))
        // Turning show-above on puts the company into favoriteCompany once the state reloads.
        AppDriver.waitFor { loaded(activity)?.couponCompanyList?.favoriteCompany?.takeIf { it.isNotEmpty() } }
        // A successful save closes the dialog.
        assertEquals(null, CouponData.fragment<GroupCouponSettingDialogFragment>(activity))
    }

    /** Error path: a company no longer in the group gives the stand-in's refusal as a toast. */
    @Test
    fun groupSettingRefusedShowsError() {
        val activity = CouponData.openCoupons()
        switchToGroupCompany(activity)
        // OTHER leaves the group after the switch, so the setting request is refused with a 403,
        // shown as a toast, and no dialog opens.
        StubApiServer.edit { StubApiServer.company(AppDriver.COMPANY).put("group_companies", JSONArray()) }
        tapSetting(activity)
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { "403" in it } }
        assertEquals(null, CouponData.fragment<GroupCouponSettingDialogFragment>(activity))
    }

    /** A user who has used a coupon is asked once whether they are a review target. */
    @Test
    fun reviewTargetIsChecked() {
        // One recorded use of coupon 1 marks the user as someone who has used a coupon.
        StubApiServer.edit { CouponData.user().put("coupon_usage", JSONObject().put("${AppDriver.COMPANY}:1", 1)); Unit }
        val activity = CouponData.openCoupons()
        // review_view_count reaching 1 shows the review check was recorded exactly once.
        AppDriver.waitFor { CouponData.user().optInt("review_view_count").takeIf { it == 1 } }
        AppDriver.waitFor { activity.getViewModel<CouponViewModel>().isReviewTarget.value?.takeIf { !it } } // cleared once the prompt starts
    }

    /** The list, the setting dialog and a tab change are logged. */
    @Test
    fun screensAreLogged() {
        registerUser()
        val activity = CouponData.openCoupons()
        AppDriver.waitFor { loaded(activity) }
        tapSetting(activity)
        AppDriver.waitFor { CouponData.fragment<CouponSettingDialogFragment>(activity)?.view }
        // Page 1 is the favourites tab, which is logged under the tab name Favorites.
        AppDriver.waitFor { activity.findViewById<ViewPager2>(R.id.viewPager)?.takeIf { it.adapter != null } }.setCurrentItem(1, false)
        // Looks for any recorded event with this name whose string parameter under key equals
        // value.
        fun logged(name: String, key: String, value: String) = analytics.loggedEvents.any { it.name == name && it.params?.getString(key) == value }
        AppDriver.waitFor { logged("screen_view", "screen_name", "coupon_list").takeIf { it } }
        AppDriver.waitFor { logged("dialog_view", "dialog_name", "coupon_setting").takeIf { it } }
        AppDriver.waitFor { logged("tab_view", "tab_name", "Favorites").takeIf { it } }
    }
}
