/*
 * Robolectric tests that seed the stub server's user with notification histories, open the notice
 * screen and switch to its second tab, then check the listed messages and the screen each row
 * opens. Each history's data object carries the values its target reads, and a tap is judged by
 * the activity recorded as started plus the text of its extras. The `extras` helper flattens all
 * extras into one string so a test can look for a value without knowing its extra key. The
 * `findViewsWithId` helper searches the whole window, because the screen can hold more than one
 * view with `R.id.list`.
 */
package jp.cytaro.firenze.notice

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.rest.StubApiServer
import jp.cytaro.firenze.FromNotificationWebActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.coupon.feature.detail.CouponDetailActivity
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.testing.AppDriver
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The push history tab lists the user's notification histories; a tap opens its target. */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryTest {

    /**
     * Runs before each test, so every test starts from a freshly seeded company.
     */
    @Before
    fun setUp() {
        AppDriver.seedCompany()
    }

    @After
    fun tearDown() {
        // Stops the Koin context after each test so that a context started during the test does
        // not carry into the next one.
        stopKoin()
    }

    /**
     * Builds one history in the JSON shape the stub server returns. Every history gets the same
     * notified_at value. Only `feature`, `notification_key` and `data` differ between targets.
     */
    private fun history(id: Int, feature: String, key: String, message: String, data: JSONObject) = JSONObject()
        .put("id", id).put("feature", feature).put("notification_key", key).put("message", message)
        .put("notified_at", "2024-03-05T09:07:00+09:00").put("data", data)

    /** The extras of [intent] as text, to find the values the target screen receives. */
    private fun extras(intent: Intent) = intent.extras!!.keySet().joinToString { intent.extras!!.get(it).toString() }

    @Test
    fun pushHistoryListsAndEachRowOpensItsTarget() {
        // Serves four histories, one per target kind. Each `data` object holds the single value
        // the target screen is then checked for: the content path, the recruitment id 42, the
        // shop, or the coupon id 5.
        StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).put("notification_histories", JSONArray(listOf(
            history(1, "star", "STAR_POST_CREATE", "You got a star", JSONObject().put("shopID", AppDriver.SHOP).put("contentPath", "/stars/7")),
            history(2, "shift", "HELP_RECRUITMENT_START", "Help wanted", JSONObject().put("help_recruitment_id", 42)),
            history(3, "shift", "SHIFT", "Your shift is fixed", JSONObject().put("fsShopID", AppDriver.SHOP)),
            history(4, "coupon", "COUPON_RELEASE", "New coupon", JSONObject().put("couponID", 5)),
        )))
        val home = NoticeData.openNoticeTab().get()
        // Runs the work queued on the main looper so the tab layout is ready before tab index 1 is
        // selected.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Several views can carry `R.id.list`, so the one showing exactly four rows is taken. The
        // wait lasts until that list has laid out all four histories.
        val list = AppDriver.waitFor {
            home.window.decorView.findViewsWithId(R.id.list).firstOrNull { (it as RecyclerView).childCount == 4 } as RecyclerView?
        }
        // The rows must appear in the order the server sent them.
        assertEquals(listOf("You got a star", "Help wanted", "Your shift is fixed", "New coupon"),
            (0 until 4).map { list.getChildAt(it).findViewById<TextView>(R.id.message).text.toString() })

        // Rows are tapped in order. Each check finds the newest started activity of the expected
        // class, so the earlier taps do not satisfy a later wait.
        list.getChildAt(0).performClick()
        val web = AppDriver.waitFor { AppDriver.started(home, FromNotificationWebActivity::class.java) }
        assertTrue(extras(web), "/stars/7" in extras(web))
        list.getChildAt(1).performClick()
        val help = AppDriver.waitFor { AppDriver.started(home, HelpRecruitmentDetailActivity::class.java) }
        assertTrue(extras(help), "42" in extras(help))
        list.getChildAt(2).performClick()
        val shift = AppDriver.waitFor { AppDriver.started(home, ShiftActivity::class.java) }
        assertTrue(extras(shift), AppDriver.SHOP in extras(shift))
        list.getChildAt(3).performClick()
        val coupon = AppDriver.waitFor { AppDriver.started(home, CouponDetailActivity::class.java) }
        // The coupon screen is checked by its exact extra key rather than by the flattened extras
        // text.
        assertEquals(5, coupon.getIntExtra("key_coupon_id", 0))
    }

    @Test
    fun aBonusRowWithAShopIdThatIsNoNumberIsIgnored() {
        // Both rows are bonus histories. The first has the shop id "shop-a", which is not a
        // number; the second has "012", which is.
        StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).put("notification_histories", JSONArray(listOf(
            history(1, "bonus", "BONUS_RECEIVE", "Bonus for shop A", JSONObject().put("shopID", "shop-a").put("contentPath", "/bonus/1")),
            history(2, "bonus", "BONUS_RECEIVE", "Bonus for shop 12", JSONObject().put("shopID", "012").put("contentPath", "/bonus/2")),
        )))
        val home = NoticeData.openNoticeTab().get()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val list = AppDriver.waitFor {
            home.window.decorView.findViewsWithId(R.id.list).firstOrNull { (it as RecyclerView).childCount == 2 } as RecyclerView?
        }
        // After the tap and an idle looper, no web screen may have been started. This holds only
        // because nothing in this test started one earlier.
        list.getChildAt(0).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, AppDriver.started(home, FromNotificationWebActivity::class.java))
        // The row with the numeric shop id still opens the web screen with its own content path,
        // /bonus/2.
        list.getChildAt(1).performClick()
        val web = AppDriver.waitFor { AppDriver.started(home, FromNotificationWebActivity::class.java) }
        assertTrue(extras(web), "/bonus/2" in extras(web))
    }

    /**
     * Depth-first walk that collects every view whose id matches, including the receiver itself,
     * in tree order.
     */
    private fun View.findViewsWithId(id: Int): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.id == id) out += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(this)
        return out
    }
}
