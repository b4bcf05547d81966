package jp.cytaro.firenze.shift.help

import android.content.Context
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
import jp.cytaro.firenze.testing.ShiftData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J8 and J9: the COMMITTED tab lists the synced committed shifts and opens the shop's shift PDFs. */
@RunWith(RobolectricTestRunner::class)
class CommittedShiftTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var activity: ShiftActivity

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        ShiftData.seedSettings()
        ShiftData.seedCommitted(ShiftData.committed(71, ShiftData.termStart, "10:00:00", "18:30:00", memo = "Bring the apron"))
        HelpData.seedShiftPdfs(ShiftData.termStart, ShiftData.termEnd)
        AppDriver.signIn()
        val intent = ShiftActivity.newIntent(context, FirebaseShopId(AppDriver.SHOP), "Hanako Sato", ShiftType.COMMITTED)
        activity = Robolectric.buildActivity(ShiftActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theCommittedTabShowsTheShiftsSyncedOnOpen() {
        val shown = AppDriver.waitFor { viewModel().state.value as? ViewState.DisplayCommittedShift }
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
        viewModel().inputAction.onClickCommittedShiftCell(day)
        val daily = AppDriver.waitFor { pdfViewer() }
        assertEquals(HelpData.PDF.size.toLong(), java.io.File(daily.requireArguments().getParcelable<android.net.Uri>("ARG")!!.path!!).length())
        daily.dismissNow()
    }

    private fun pdfViewer(): PDFViewerDialogFragment? =
        fragments().filterIsInstance<PDFViewerDialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    private fun viewModel(): CommittedShiftViewModel {
        val fragment = AppDriver.waitFor { fragments().filterIsInstance<CommittedFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val field = CommittedFragment::class.java.getDeclaredField("committedShiftViewModel\$delegate").apply { isAccessible = true }
        return (field.get(fragment) as Lazy<*>).value as CommittedShiftViewModel
    }

    private fun fragments(): List<Fragment> {
        val all = mutableListOf<Fragment>()
        fun walk(list: List<Fragment>) { list.forEach { all += it; if (it.isAdded) walk(it.childFragmentManager.fragments) } }
        walk(activity.supportFragmentManager.fragments)
        return all
    }
}
