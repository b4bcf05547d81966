/*
 * Drives the coupon detail screen end to end under Robolectric against the JSON that StubApiServer
 * serves. Each test seeds a company and coupon 1, opens the detail from the list as a user would,
 * then taps buttons and checks views, toasts and the user record StubApiServer keeps. Tests that
 * expect the ticket straight away first give the user a coupon_user_info record. Without that
 * record, the use button opens the terms dialog instead, as firstUseRegistersTheUser shows. Koin
 * is stopped after every test so the next application start can build its graph again.
 */
package jp.cytaro.firenze.coupon

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.rest.StubApiServer
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.detail.CouponDetailActivity
import jp.cytaro.firenze.coupon.feature.detail.CouponDetailFragment
import jp.cytaro.firenze.coupon.feature.list.CouponActivity
import jp.cytaro.firenze.coupon.feature.list.term.CouponTermsFragment
import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireFragment
import jp.cytaro.firenze.coupon.feature.ticket.CouponTicketDialogFragment
import jp.cytaro.firenze.testing.AppDriver
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A coupon's detail, using it, its questionnaire and the first-use registration. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        CouponData.seed()
        // personLimit = 1 is what makes the use count read 1/1 after one use and makes the second
        // use in useShowsTicketOnceThenRefusal go over the limit.
        CouponData.coupon(1, "Lunch 10% off", personLimit = 1)
    }

    @After
    fun tearDown() {
        // Koin refuses to start while a context is already running, so each test's application
        // start needs the previous one stopped here.
        stopKoin()
    }

    /** Opens coupon 1 from the list as the user does and returns the detail screen. */
    private fun openDetail(): CouponDetailActivity {
        val list = CouponData.openCoupons()
        // Waiting for exactly one bound child means the single seeded coupon is on screen before
        // it is clicked; clicking an empty list would hit nothing.
        val items = AppDriver.waitFor { list.findViewById<RecyclerView>(R.id.couponSummaryRecyclerview)?.takeIf { it.childCount == 1 } }
        items.getChildAt(0).performClick()
        // Robolectric records the started intent rather than launching it, so the detail is built
        // from that same intent, with setup running it through create, start and resume.
        val intent = AppDriver.waitFor { AppDriver.started(list, CouponDetailActivity::class.java) }
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        // A non-empty title shows the coupon data has arrived, so callers can check texts without
        // waiting again.
        AppDriver.waitFor { detail.findViewById<android.widget.TextView>(R.id.tvCouponDetailTitle)?.text?.takeIf { it.isNotEmpty() } }
        return detail
    }

    /**
     * Uses the same sex and postcode values that firstUseRegistersTheUser enters through the form,
     * so both paths leave an equal record.
     */
    private fun registerUser() = StubApiServer.edit { CouponData.user().put("coupon_user_info", JSONObject().put("sex", 1).put("postcode", 1000001)); Unit }

    /**
     * Gives null while no ticket dialog is attached, which the refusal check relies on after the
     * second use.
     */
    private fun ticket(detail: CouponDetailActivity) = CouponData.fragment<CouponTicketDialogFragment>(detail)

    /** A coupon without an end date opens its detail. */
    @Test
    fun couponWithoutEndDateOpensItsDetail() {
        // Drops available_end from the only seeded coupon, so the detail has to cope with a
        // missing end date.
        StubApiServer.edit { StubApiServer.company(AppDriver.COMPANY).getJSONArray("coupons").getJSONObject(0).remove("available_end"); Unit }
        assertTrue(CouponData.shows(openDetail(), "Lunch 10% off"))
    }

    /** A coupon in the list opens its detail; a coupon push opens it straight away. */
    @Test
    fun detailShowsTheCoupon() {
        val detail = openDetail()
        assertTrue(CouponData.shows(detail, "Lunch 10% off"))
        assertTrue(CouponData.shows(detail, "Main Shop"))
        // Builds CouponActivity directly with the coupon id extra, the way a push opens it, with
        // no list click, so the detail fragment must appear inside that activity by itself.
        val pushed = Robolectric.buildActivity(CouponActivity::class.java,
            Intent().putExtra(CouponActivity.KEY_COUPON_COUPON_ID, 1)).setup().get()
        AppDriver.waitFor { CouponData.fragmentShows<CouponDetailFragment>(pushed, "Lunch 10% off") }
    }

    /** Using a coupon shows its ticket and is counted; a second use is refused by the stand-in. */
    @Test
    fun useShowsTicketOnceThenRefusal() {
        registerUser()
        val detail = openDetail()
        detail.findViewById<View>(R.id.btnCouponUse).performClick()
        val ticket = AppDriver.waitFor { ticket(detail)?.view }
        assertTrue("CODE1" in CouponData.texts(ticket))
        // The coupon_usage key joins the company and the coupon id; 1 means StubApiServer counted
        // exactly this one use.
        assertEquals(1, CouponData.user().getJSONObject("coupon_usage").getInt("testco:1"))
        ticket.findViewById<View>(R.id.ticketCloseImage).performClick()
        // After the ticket closes the count reads 1/1, that is one use out of personLimit 1.
        AppDriver.waitFor { detail.findViewById<android.widget.TextView>(R.id.tvCouponDetailUseLimit).text.toString().takeIf { it == "1/1" } }
        // The count is taken before the second tap so the wait below only ends on a toast that tap
        // caused, not on an older one.
        val toasts = ShadowToast.shownToastCount()
        detail.findViewById<View>(R.id.btnCouponUse).performClick()
        AppDriver.waitFor { ShadowToast.shownToastCount().takeIf { it > toasts } }
        assertTrue(ShadowToast.getTextOfLatestToast(), "422" in ShadowToast.getTextOfLatestToast()) // the client error the stand-in's refusal gives
        assertEquals(null, ticket(detail))
    }

    /** After a survey coupon's ticket, the questionnaire opens on this machine's server. */
    @Test
    fun questionnaireOpensAfterUse() {
        registerUser()
        // Changes the seeded coupon's coupon_code_type, the setting under which closing the ticket
        // leads on to the questionnaire in this test.
        StubApiServer.edit { StubApiServer.company(AppDriver.COMPANY).getJSONArray("coupons").getJSONObject(0).put("coupon_code_type", 4) }
        val detail = openDetail()
        // The active shop the home screen stores for the signed-in user (home issue: not set yet in this build).
        runBlocking {
            // The active shop is stored before the use tap so the questionnaire URL can carry
            // AppDriver.SHOP as its shopID.
            GlobalContext.get().get<ConfigRepositoryContract>().upsertActiveShop(
                MyPageShop(AppDriver.COMPANY, AppDriver.UID, AppDriver.SHOP, "Main Shop", "S01", "r1", "staff", "m01", false))
        }
        detail.findViewById<View>(R.id.btnCouponUse).performClick()
        // Closing the ticket, not the use tap, is what opens the questionnaire fragment.
        AppDriver.waitFor { ticket(detail)?.view }!!.findViewById<View>(R.id.ticketCloseImage).performClick()
        val web = AppDriver.waitFor { CouponData.fragment<CouponQuestionnaireFragment>(detail)?.view?.findViewById<WebView>(R.id.couponQuestionnaireWebView) }
        // lastLoadedUrl stays null until the WebView has been told to load, so the wait polls
        // until then.
        val url = AppDriver.waitFor { shadowOf(web).lastLoadedUrl }
        // Only the prefix is checked because the token value after it is not fixed.
        assertTrue(url, url.startsWith("http://localhost:48859/surveys/1?shopID=${AppDriver.SHOP}&token="))
    }

    /** A first use asks for sex and postcode, registers them, then shows the ticket. */
    @Test
    fun firstUseRegistersTheUser() {
        val detail = openDetail()
        // No registerUser here, so this tap opens the terms dialog rather than the ticket.
        detail.findViewById<View>(R.id.btnCouponUse).performClick()
        // Waits until the dialog holds the show-coupon button, then takes its root view so the
        // other form fields can be found from it.
        val terms = AppDriver.waitFor { CouponData.fragment<CouponTermsFragment>(detail)?.dialog?.findViewById<View>(R.id.btnTermShowCoupon)?.rootView }
        terms.findViewById<View>(R.id.tvSexSelectFemale).performClick()
        // The postcode is typed as text but is checked below as an integer in the stored record.
        terms.findViewById<EditText>(R.id.edPostCode).setText("1000001")
        terms.findViewById<CheckBox>(R.id.cbAgree).performClick()
        terms.findViewById<View>(R.id.btnTermShowCoupon).performClick()
        // optJSONObject gives null until the registration request lands, so the wait polls on it.
        val info = AppDriver.waitFor { CouponData.user().optJSONObject("coupon_user_info") }
        assertEquals(1000001, info.getInt("postcode"))
        // The ticket appears once registration is done, with no second tap.
        AppDriver.waitFor { ticket(detail)?.view }
    }
}
