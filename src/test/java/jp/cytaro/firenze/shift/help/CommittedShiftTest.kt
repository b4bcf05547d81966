/*
 * Drives the shift screen's COMMITTED tab under Robolectric against seeded data: one committed
 * shift with a memo on the term's first day, the shop's shift PDFs for the term, and a signed-in
 * user. Each test reads the tab's state from the fragment's view model, which it reaches by
 * reflection, and waits until that state is DisplayCommittedShift before it acts. Clicks go
 * through the view model's inputs only after ready() has waited for a subscriber and for the
 * throttle window to pass. Compose nodes are read after laidOut() forces a full layout pass. Koin
 * is stopped after every test so that the next app start can start it again.
 */
package jp.cytaro.firenze.shift.help

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.pdfviewer.PDFViewerDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedFragment
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftViewModel.ViewState
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftAssign
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HelpData
import jp.cytaro.firenze.testing.HelpRecruitments
import jp.cytaro.firenze.testing.ShiftData
import jp.cytaro.firenze.testing.waitForFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The COMMITTED tab lists the synced committed shifts and opens the shop's shift PDFs and a shift's memo. */
@RunWith(RobolectricTestRunner::class)
class CommittedShiftTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var activity: ShiftActivity

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        ShiftData.seedSettings()
        // Shift 71 runs from 10:00:00 to 18:30:00 on termStart, and the first test expects it as
        // 10:00 - 18:30, with the seconds dropped by hourMinute.
        ShiftData.seedCommitted(ShiftData.committed(71, ShiftData.termStart, "10:00:00", "18:30:00", memo = "Bring the apron"))
        HelpData.seedShiftPdfs(ShiftData.termStart, ShiftData.termEnd)
        AppDriver.signIn()
        // Starts the activity directly on the COMMITTED tab for the seeded shop, so no tab switch
        // is needed.
        val intent = ShiftActivity.newIntent(context, FirebaseShopId(AppDriver.SHOP), "Hanako Sato", ShiftType.COMMITTED)
        activity = Robolectric.buildActivity(ShiftActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() {
        // Koin's global context outlives the test; if it were not stopped, the next test's
        // application start would find Koin already started.
        stopKoin()
    }

    @Test
    fun theCommittedTabShowsTheShiftsSyncedOnOpen() {
        // waitFor returns the first non-null value of its block, so shown is the view model's
        // state once it has switched to the display state.
        val shown = AppDriver.waitFor { viewModel().state.value as? ViewState.DisplayCommittedShift }
        // The key is built from termStart's ISO text parsed as a threeten LocalDate, because the
        // model's Date is constructed from that type and not from java.time's.
        val day = shown.committedShiftList.get(Date(org.threeten.bp.LocalDate.parse(ShiftData.termStart.toString())))!!
        val assign = day.shiftAssign as ShiftAssign.TimeAssign
        assertEquals("10:00 - 18:30", "${assign.workingHours.startWorkTime.hourMinute} - ${assign.workingHours.endWorkTime.hourMinute}")
        assertEquals("Bring the apron", assign.memo.value)
        assertEquals("Main Shop", shown.shop.name)
    }

    @Test
    fun aTappedCellOpensTheShopShiftPdf() {
        val shown = AppDriver.waitFor { viewModel().state.value as? ViewState.DisplayCommittedShift }
        val day = shown.committedShiftList.get(Date(org.threeten.bp.LocalDate.parse(ShiftData.termStart.toString())))!!
        ready().onClickCommittedShiftCell(day)
        val daily = AppDriver.waitFor { pdfViewer() }
        // The viewer receives the PDF as a file Uri under the argument key ARG. A file length
        // equal to the seeded PDF's byte count shows that the whole file reached the viewer.
        assertEquals(HelpData.PDF.size.toLong(), java.io.File(daily.requireArguments().getParcelable<android.net.Uri>("ARG")!!.path!!).length())
        daily.dismissNow()
    }

    @Test
    fun aPickedTermOpensTheWeeklyShopShiftPdf() {
        val term = AppDriver.waitFor {
            ((viewModel().state.value as? ViewState.DisplayCommittedShift)?.entireShiftTableTermList as? EntireShift.EntireShiftTableTermList)?.value?.singleOrNull()
        }
        ready().onClickEntireShiftTerm(term)
        val weekly = AppDriver.waitFor { pdfViewer() }
        assertEquals(HelpData.PDF.size.toLong(), java.io.File(weekly.requireArguments().getParcelable<android.net.Uri>("ARG")!!.path!!).length())
        weekly.dismissNow()
    }

    @Test
    fun theMemoIconShowsTheShiftsMemo() {
        val shown = AppDriver.waitFor { viewModel().state.value as? ViewState.DisplayCommittedShift }
        // The seeded day's row index, matched on the dates' ISO text; scrollTo uses it to bring
        // that row into the composed range.
        val index = shown.committedShiftList.shiftDateList.indexOfFirst { it.date.value.toString() == ShiftData.termStart.toString() }
        val list = fragments().filterIsInstance<CommittedFragment>().first().requireView()
        // The list opens at today and composes only the rows on screen; the shift is next week, so
        // the list is scrolled to it (again, while the screen's own jump to today still runs).
        val icon = waitForFrames {
            // After each scroll attempt the block returns null, so the wait goes on. runCatching
            // drops a scroll that is tried before the list can take it.
            laidOut(list).firstOrNull { "メモです" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                ?: null.also { runCatching { HelpRecruitments.scrollTo(list, index) } }
        }
        ready()
        // The memo icon node may carry no click action itself, so the loop climbs parents to the
        // first node that has OnClick. If no ancestor has one, node ends as null and the !! fails
        // the test.
        var node: androidx.compose.ui.semantics.SemanticsNode? = icon
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // A forced layout pass is taken once a dialog's window has its size; one before would leave it empty. The
        // memo dialog is looked for among all shown dialogs: the screenshot guard's dialog may have shown after it.
        waitForFrames {
            // The check is the wait itself: the block stays null until the texts of some showing
            // dialog include the memo. Those texts are flattened from each node's Text list.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.takeIf { v -> v.width > 0 } }
                .flatMap { laidOut(it) }.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
                .takeIf { "Bring the apron" in it }
        }
    }

    /**
     * The view model's inputs once they take a click: the view model collects them on a background
     * coroutine (an earlier click is dropped), and throttleFirst drops a click within a second of
     * the screen's own jump to today, sent when the list is first composed.
     */
    private fun ready(): jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs {
        val inputs = viewModel().inputAction
        // Waits until something collects the inputs flow; the cast assumes a MutableSharedFlow,
        // whose subscriptionCount tells when a collector is there.
        AppDriver.waitFor { (inputs.inputs as kotlinx.coroutines.flow.MutableSharedFlow<*>).subscriptionCount.value.takeIf { it > 0 } }
        val list = fragments().filterIsInstance<CommittedFragment>().first().requireView()
        // The list exposes ScrollToIndex once it is composed, which is when the screen sends its
        // jump to today, so the throttle window is counted from here.
        waitForFrames { laidOut(list).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } }
        // Both clocks are moved past the one-second window, 1100 ms against 1000: real time by
        // sleeping, and the paused main looper's time by idleFor.
        Thread.sleep(1100)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        return inputs
    }

    /**
     * The semantics nodes under [view] after a measure and layout pass of its window: the lazy
     * rows are composed there, and the looper alone does not lay out the pager's pages.
     */
    private fun laidOut(view: View): List<androidx.compose.ui.semantics.SemanticsNode> {
        val root = view.rootView
        // forceLayout marks every view, so the measure below runs again instead of reusing a
        // result cached for the same specs.
        fun force(v: View) { v.forceLayout(); if (v is ViewGroup) (0 until v.childCount).forEach { force(v.getChildAt(it)) } }
        force(root)
        // EXACTLY specs at the window's current size keep that size and only redo measuring; a
        // window that is still 0 by 0 lays out nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        return HelpRecruitments.nodes(view)
    }

    /**
     * Only a viewer whose dialog is showing counts, so a fragment added before its dialog is up is
     * passed over.
     */
    private fun pdfViewer(): PDFViewerDialogFragment? =
        fragments().filterIsInstance<PDFViewerDialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    private fun viewModel(): CommittedShiftViewModel {
        val fragment = AppDriver.waitFor { fragments().filterIsInstance<CommittedFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // The view model is a delegated property, so its backing field carries the $delegate
        // suffix and holds a Lazy. Reading value creates the view model if it did not exist yet.
        val field = CommittedFragment::class.java.getDeclaredField("committedShiftViewModel\$delegate").apply { isAccessible = true }
        return (field.get(fragment) as Lazy<*>).value as CommittedShiftViewModel
    }

    private fun fragments(): List<Fragment> {
        val all = mutableListOf<Fragment>()
        // Child managers are walked only for added fragments, because childFragmentManager throws
        // for a fragment that is not attached to a host.
        fun walk(list: List<Fragment>) { list.forEach { all += it; if (it.isAdded) walk(it.childFragmentManager.fragments) } }
        walk(activity.supportFragmentManager.fragments)
        return all
    }
}
