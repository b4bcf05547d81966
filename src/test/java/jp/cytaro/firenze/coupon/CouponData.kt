/*
 * Puts coupon records into StubApiServer for the seeded company and gives the coupon tests shared
 * steps for opening and inspecting the coupon screen. seed must run before openCoupons so the
 * category, the shop and Picasso's provider exist when CouponActivity loads. coupon then adds
 * records that refer to the seeded category 1 and shop 1. The text and fragment helpers walk views
 * and fragment managers recursively and read their state in place.
 */
package jp.cytaro.firenze.coupon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import backend.rest.StubApiServer
import com.squareup.picasso.PicassoProvider
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.list.CouponActivity
import jp.cytaro.firenze.testing.AppDriver
import org.json.JSONObject
import org.robolectric.Robolectric

/** Coupon test data on the REST stand-in and steps shared by the coupon job tests. */
object CouponData {
    /**
     * Company key other than AppDriver.COMPANY; passing it as company to coupon files a coupon
     * under that company.
     */
    const val OTHER = "groupco"

    /** Adds a coupon of [company] at shop 1 ("Main Shop") in category 1. */
    fun coupon(id: Int, title: String, company: String = AppDriver.COMPANY, personLimit: Int = 0, categoryId: Int = 1) =
        StubApiServer.add(
            company, "coupons",
            JSONObject().put("id", id).put("company_id", company).put("shop_id", 1).put("fs_shop_id", AppDriver.SHOP)
                .put("shop_name", "Main Shop").put("title", title).put("coupon_code", "CODE$id").put("explanation", "About $title")
                .put("coupon_category_id", categoryId).put("coupon_category_name", "Food").put("coupon_type", 1)
                .put("coupon_type_name", "Discount").put("coupon_value", "10%").put("person_limit", personLimit)
                .put("available_start", "2020-01-01 00:00").put("available_end", "2099-12-31 23:59"),
        )

    /** One category, one shop and a banner for the seeded company. */
    fun seed() {
        // Library manifests are not merged into the test start-up, so Picasso's provider is started here.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "jp.cytaro.firenze.com.squareup.picasso")
        // Category 1 named "Food" matches coupon's default categoryId and its
        // coupon_category_name.
        StubApiServer.add(AppDriver.COMPANY, "coupon_categories", JSONObject().put("id", 1).put("code", "food").put("name", "Food").put("order", 1))
        // Shop 1 "Main Shop" matches the shop_id and shop_name that every coupon carries.
        StubApiServer.add(AppDriver.COMPANY, "coupon_shops", JSONObject().put("id", 1).put("company_id", AppDriver.COMPANY)
            .put("fs_shop_id", AppDriver.SHOP).put("name", "Main Shop").put("management_code", "S01").put("coupon_shop_info", JSONObject()))
        StubApiServer.edit { StubApiServer.company(AppDriver.COMPANY).put("name", "Test Company") }
    }

    /** Signs in and opens the coupons with the intent the home screen's coupon entry starts (HomeFragment.navigateToCoupon). */
    fun openCoupons(): CouponActivity {
        // Signing in comes before the activity is built, so CouponActivity starts with a signed-in
        // user.
        AppDriver.signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponActivity::class.java)
        return Robolectric.buildActivity(CouponActivity::class.java, intent).setup().get()
    }

    /** All texts shown under [root]. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches whole texts exactly, not substrings. Because texts checks no visibility, hidden
     * views count as showing. Dialogs have their own windows and are not searched.
     */
    fun shows(activity: Activity, text: String): Boolean = text in texts(activity.window.decorView)

    /** The fragment of type [T] shown anywhere in [activity] (nested fragments included). */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        allFragments(activity.supportFragmentManager).firstNotNullOfOrNull { it as? T }

    /**
     * Pre-order: each fragment comes before its children, so fragment returns the first match in
     * that order.
     */
    fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Texts of a fragment's view once it shows [text], else null. */
    inline fun <reified T : Fragment> fragmentShows(activity: FragmentActivity, text: String): Boolean? =
        fragment<T>(activity)?.view?.let { text in texts(it) }?.takeIf { it }

    /** The REST stand-in's state of the signed-in user. */
    fun user(): JSONObject = StubApiServer.user(AppDriver.COMPANY, AppDriver.UID)
}
