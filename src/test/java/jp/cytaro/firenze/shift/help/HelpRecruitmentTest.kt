/*
 * Robolectric tests for the help recruitments on the shift screen's VACANCY tab: paging through
 * them, filtering them by shop, opening one, and applying. Each test seeds recruitments through
 * `HelpRecruitments`, then calls `openList`. `openList` builds a `ShiftActivity` and stores it in
 * `activity`, and `fragments()` and the toolbar lookups read that field, so `openList` must come
 * first. The rows are drawn by Compose, so `shown` forces a measure and layout pass before reading
 * the texts. `waitForFrames` polls until its lambda returns non-null. `settle` keeps the app
 * running a while longer so a late page can still appear before a check that something is absent.
 */
package jp.cytaro.firenze.shift.help

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.rest.StubApiServer
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.notice.NoticeData
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListFragment
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterFragment
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HelpRecruitments
import jp.cytaro.firenze.testing.ShiftData
import jp.cytaro.firenze.testing.waitForFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

/** The VACANCY tab pages help recruitments, filters them by shop, opens one and applies. */
@RunWith(RobolectricTestRunner::class)
class HelpRecruitmentTest {

    /**
     * Read through a getter, so each use returns the application context of the current
     * Robolectric run.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Set by `openList` and reassigned each time it is called. Reading it before the first call
     * throws.
     */
    private lateinit var activity: ShiftActivity
    /**
     * Recruitment dates are offsets from this day, such as day+1 to day+21 in the paging test.
     */
    private val day: LocalDate = LocalDate.now()

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        ShiftData.seedSettings()
        AppDriver.signIn()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theVacancyTabPagesThroughEveryRecruitmentOnce() {
        (1..21).forEach { HelpRecruitments.add(it.toLong(), day.plusDays(it.toLong()), "Help $it") }
        val list = openList()
        // Waits until the first page has loaded.
        waitForFrames { names(list).takeIf { "Help 1" in it } }
        // The second page (the 21st recruitment) is there once the list can scroll to it.
        waitForFrames { runCatching { HelpRecruitments.scrollTo(list, 20) }.isSuccess.takeIf { it } }
        // Index 20 in the previous scroll is the 21st row. This wait confirms its text has been
        // composed.
        waitForFrames { names(list).takeIf { "Help 21" in it } }
        // Gives the app time to deliver any extra or repeated page before the checks. A page
        // loaded twice would show names twice and fail the distinct check.
        settle(list)
        val shown = names(list)
        assertEquals("Help 21", shown.last())
        assertEquals(shown.distinct(), shown)
    }

    @Test
    fun theShopFilterNarrowsTheListAndIsKept() {
        val now = com.google.firebase.Timestamp.now()
        // Adds a second enabled shop document with the fields the shop lookup reads, so the filter
        // has two shops to list.
        AppDriver.put("companies/${AppDriver.COMPANY}/shops/shop02", mapOf("name" to "Second Shop", "managementCode" to "S02", "enabled" to true, "createdAt" to now, "updatedAt" to now))
        HelpRecruitments.add(1, day.plusDays(1), "Main Shop")
        // Only this recruitment is placed at shop02. The other uses the default shop.
        HelpRecruitments.add(2, day.plusDays(2), "Second Shop", fsShopId = "shop02")
        var list = openList()
        waitForFrames { shown(list).takeIf { "Main Shop" in it && "Second Shop" in it } }
        // The filter button is the first tappable thing above the rows.
        HelpRecruitments.nodes(list).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The filter fragment can be nested inside other fragments, so the whole nested tree is
        // searched. The wait lasts until that fragment is resumed.
        val filter = AppDriver.waitFor { fragments().filterIsInstance<ShopFilterFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val rows = filter.requireView().findViewById<RecyclerView>(R.id.list)
        // Every shop is selected the first time.
        assertEquals(listOf("Main Shop" to true, "Second Shop" to true), waitForFrames { switches(rows).takeIf { it.size == 2 } }.map { it.text.toString() to it.isChecked })
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The search item appears on the toolbar once the filter is shown. Expanding it creates
        // the `SearchView` used below.
        val search = AppDriver.waitFor { toolbar.menu.findItem(R.id.shop_search) }.also { it.expandActionView() }.actionView as SearchView
        // Sets the query without submitting it. A query of "Second" leaves exactly one switch.
        search.setQuery("Second", false)
        assertEquals(listOf("Second Shop"), waitForFrames { switches(rows).takeIf { it.size == 1 } }.map { it.text.toString() })
        // The close button clears the query, which brings both shops back.
        search.findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick()
        // Tapping the "Second Shop" row turns its switch off. Apply then keeps only the main shop.
        waitForFrames { switches(rows).takeIf { it.size == 2 } }.single { it.text == "Second Shop" }.performClick()
        toolbar.menu.performIdentifierAction(R.id.apply, 0)
        // After apply, the list fragment's view is looked up again rather than reused.
        list = AppDriver.waitFor { fragments().filterIsInstance<HelpRecruitmentListFragment>().firstOrNull()?.takeIf { it.isResumed }?.view }
        waitForFrames { shown(list).takeIf { "Main Shop" in it && "Second Shop" !in it } }
        // The filter is kept (local_config.db): the screen opened again shows the same shops.
        activity.finish()
        list = openList()
        waitForFrames { shown(list).takeIf { "Main Shop" in it } }
        // Lets a late page arrive, so the absence of "Second Shop" is not checked too early.
        settle(list)
        assertTrue(shown(list).toString(), "Second Shop" !in shown(list))
    }

    @Test
    fun aTappedRecruitmentOpensItsDetail() {
        // Apart from the shop name and string resources, the expected detail texts are values
        // seeded by `HelpRecruitments.add`.
        HelpRecruitments.add(7, day.plusDays(3), "Main Shop")
        val list = openList()
        waitForFrames { shown(list).takeIf { "Main Shop" in it } }
        HelpRecruitments.click(list, "Main Shop")
        // Robolectric records a started activity instead of launching it. The recorded intent is
        // therefore used to build the detail screen by hand.
        val intent = AppDriver.waitFor { AppDriver.started(activity, HelpRecruitmentDetailActivity::class.java) }
        val detail = Robolectric.buildActivity(HelpRecruitmentDetailActivity::class.java, intent).setup().get()
        // "Back kitchen" only appears once the detail has loaded, so the wait ends there before
        // the full check.
        val texts = waitForFrames { shown(detail.window.decorView).takeIf { "Back kitchen" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf(
            context.getString(R.string.help_recruitment_detail_help_application_status_no_member),
            "Main Shop", "10:00 - 15:00", "Back kitchen", "Help with the dinner rush",
            context.getString(R.string.help_recruitment_detail_help_working_detail),
        )))
    }

    @Test
    fun applyingEntersOnceAndASecondApplicationIsRefused() {
        HelpRecruitments.add(8, day.plusDays(4), "Main Shop")
        // Opens two detail screens on the same recruitment. Both load and show the apply button
        // before either screen applies.
        val intent = HelpRecruitmentDetailActivity.createIntent(context, HelpRecruitmentId(8))
        val first = Robolectric.buildActivity(HelpRecruitmentDetailActivity::class.java, intent).setup().get()
        val second = Robolectric.buildActivity(HelpRecruitmentDetailActivity::class.java, intent).setup().get()
        val apply = context.getString(R.string.help_recruitment_detail_application_button_label)
        // The status text formatted with the count 1 is what the first screen should show after
        // its entry.
        val applied = context.getString(R.string.help_recruitment_detail_help_application_status_format, 1L)
        waitForFrames { shown(second.window.decorView).takeIf { apply in it } }
        waitForFrames { shown(first.window.decorView).takeIf { apply in it } }
        HelpRecruitments.click(first.window.decorView, apply)
        // Waits until the first screen shows the applied status and no longer offers the button.
        waitForFrames { shown(first.window.decorView).takeIf { applied in it && apply !in it } }
        // The other screen still offers the button; the server refuses the second entry.
        HelpRecruitments.click(second.window.decorView, apply)
        // The refused second application must show a dialog that contains the error text.
        val dialog = waitForFrames { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(shown(dialog.window!!.decorView).contains("エラー"))
        // Reads the stored entries inside `StubApiServer.edit`. A count of 1 means only the first
        // application was kept.
        assertEquals(1, StubApiServer.edit {
            StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).getJSONObject("help_entries").length()
        })
    }

    /** Opens the shift screen on its VACANCY tab and returns the help list's view. */
    private fun openList(): View {
        // Opens the shift screen for the seeded shop, directly on the VACANCY tab.
        val intent = ShiftActivity.newIntent(context, FirebaseShopId(AppDriver.SHOP), "Hanako Sato", ShiftType.VACANCY)
        activity = Robolectric.buildActivity(ShiftActivity::class.java, intent).setup().get()
        // Waits until the help list fragment inside the shift screen is resumed, then returns its
        // view.
        return AppDriver.waitFor { fragments().filterIsInstance<HelpRecruitmentListFragment>().firstOrNull()?.takeIf { it.isResumed }?.view }
    }

    /**
     * The texts Compose shows under [view] after a measure and layout pass of its window: the
     * lazy rows are composed there, and the looper alone does not lay out the pager's pages.
     */
    private fun shown(view: View): List<String> {
        val root = view.rootView
        // `forceLayout` marks every view in the tree, so the measure below runs again even if
        // nothing asked for a new layout.
        fun force(v: View) { v.forceLayout(); if (v is ViewGroup) (0 until v.childCount).forEach { force(v.getChildAt(it)) } }
        force(root)
        // Measures the root at its current size with `EXACTLY`, then lays it out. This composes
        // the lazy rows that are now in view.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        return HelpRecruitments.texts(view)
    }

    /** The recruitments' shop names the list shows, top to bottom. */
    private fun names(list: View): List<String> = shown(list).filter { it.matches(Regex("Help \\d+")) }

    /**
     * Lays out the filter rows first. Only the child rows that exist after that pass are read, so
     * the count matches the shops currently shown.
     */
    private fun switches(rows: RecyclerView): List<SwitchCompat> {
        shown(rows)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<SwitchCompat>(R.id.switchItem) }
    }

    /** Lets the app run on for a second, frames included, so a late page would show under [view]. */
    private fun settle(view: View) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        shown(view)
        Thread.sleep(50)
    }

    /**
     * Lists the fragments depth-first, each parent before its children. Only fragments that are
     * added have their child managers walked.
     */
    private fun fragments(): List<Fragment> {
        val all = mutableListOf<Fragment>()
        fun walk(list: List<Fragment>) { list.forEach { all += it; if (it.isAdded) walk(it.childFragmentManager.fragments) } }
        walk(activity.supportFragmentManager.fragments)
        return all
    }
}
