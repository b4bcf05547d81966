/*
 * Exercises the REGULAR shift-request screen of ShiftActivity under Robolectric. setUp seeds the
 * company and shift settings, signs in and builds the activity. Each test then finds fragments by
 * walking every fragment manager from the activity down, waiting until the wanted one is resumed
 * and has content. Requests are entered in a single-day dialog or the multi-day input, submitted
 * with a comment from the confirm screen and checked in the stub REST server; weekday auto-input
 * is set and applied after a confirmation dialog. Picker and row helpers reproduce user swipes
 * that Robolectric does not trigger on its own.
 */
package jp.cytaro.firenze.shift

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.rest.StubApiServer
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigAdapter
import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigFragment
import jp.cytaro.firenze.shift.feature.shiftlist.confirm.ShiftConfirmFragment
import jp.cytaro.firenze.shift.feature.shiftlist.input.multi.ShiftInputMultiFragment
import jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.notselectable.ShiftNotSelectableScheduleInputDialogFragment
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListFragment
import jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm.ShiftUpdateConfirmDialogFragment
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.settings.SettingsScreen
import jp.cytaro.firenze.testing.AppDriver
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
import org.threeten.bp.DayOfWeek
import java.time.format.DateTimeFormatter

/**
 * The REGULAR tab lists the open term; requests are entered for one day or several and
 * submitted with a comment; weekday auto-input settings are made and applied to the term.
 */
@RunWith(RobolectricTestRunner::class)
class ShiftRequestTest {

    /**
     * A getter, so each use reads the current application context.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Reassigned when a test rebuilds the screen; fragments() always walks the instance held here.
     */
    private lateinit var activity: ShiftActivity

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        ShiftData.seedSettings()
        AppDriver.signIn()
        val intent = ShiftActivity.newIntent(context, FirebaseShopId(AppDriver.SHOP), "Hanako Sato", ShiftType.REGULAR)
        activity = Robolectric.buildActivity(ShiftActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() {
        // Stops Koin so the next test's Application can start it again.
        stopKoin()
    }

    @Test
    fun theListShowsTheOpenTermWithItsDeadline() {
        val list = shiftList()
        // uuuu/M/d gives the year, the unpadded month and the unpadded day, the form the term
        // label uses.
        val fmt = DateTimeFormatter.ofPattern("uuuu/M/d")
        val root = list.requireView()
        assertEquals("${ShiftData.termStart.format(fmt)} - ${ShiftData.termEnd.format(fmt)}", root.findViewById<TextView>(R.id.tvInputTerm).text.toString())
        // The deadline shown is two days before the term starts, at 24:00 of that day.
        assertEquals("${ShiftData.termStart.minusDays(2).format(fmt)} 24:00", root.findViewById<TextView>(R.id.tvAcceptDeadline).text.toString())
        // Shows one row per day of the seeded term; the multi-day tests address the same seven
        // days as rows 1 to 7.
        assertEquals(7, root.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
    }

    @Test
    fun aDayRequestEnteredInTheDialogShowsInItsRow() {
        val dialog = openInputDialog(0)
        // Only the hours are turned; the expected row text has both minutes at 00.
        pick(dialog, R.id.npStartHour, "10")
        pick(dialog, R.id.npEndHour, "15")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val rows = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        AppDriver.waitFor {
            rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvWorkDurationOrRest)
                ?.text?.toString()?.takeIf { it == "10:00 - 15:00" }
        }
    }

    @Test
    fun aDayOffChosenInTheDialogShowsItsKindInTheRow() {
        val dialog = openInputDialog(0)
        // The day-off choice has its share of the toggle's width, so a user can tap it.
        val rest = AppDriver.waitFor { dialog.findViewById<View>(R.id.mbRestRequest)?.takeIf { it.width > 0 } }
        rest.performClick()
        // While it is checked the working hours are hidden and the kind of day off is offered.
        AppDriver.waitFor { dialog.findViewById<View>(R.id.npHolidayType)?.takeIf { it.isShown } }
        assertEquals(false, dialog.findViewById<View>(R.id.npStartHour)!!.isShown)
        val paid = context.getString(R.string.shift_input_paid_holiday)
        // The picker is matched by its displayed text, here the paid-holiday label.
        pick(dialog, R.id.npHolidayType, paid)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val rows = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        AppDriver.waitFor { shown(rows, 0)?.takeIf { it == paid } }
    }

    @Test
    fun aShiftPatternPickedInTheDialogShowsInItsRow() {
        // The shop works with shift patterns; the screen is opened again on those settings.
        ShiftData.seedSettings(usePatterns = true)
        val intent = ShiftActivity.newIntent(context, FirebaseShopId(AppDriver.SHOP), "Hanako Sato", ShiftType.REGULAR)
        // Assigning to activity makes fragments() search the new screen rather than the one from
        // setUp.
        activity = Robolectric.buildActivity(ShiftActivity::class.java, intent).setup().get()
        val dialog = openInputDialog(0)
        // Waits until both seeded patterns are laid out as rows.
        val patterns = AppDriver.waitFor { dialog.findViewById<RecyclerView>(R.id.shiftPatternList)?.takeIf { it.childCount == 2 } }
        fun texts() = (0..1).map { row(patterns, it).findViewById<TextView>(R.id.shiftTitle).text.toString() }
        fun checks() = (0..1).map { row(patterns, it).findViewById<CheckBox>(R.id.checkBox).isChecked }
        assertEquals(listOf("Early 09:00-15:00", "Late 15:00-22:00"), texts())
        // While "Shift pattern" is checked the patterns stand in place of the working hours.
        assertEquals(false, dialog.findViewById<View>(R.id.npStartHour)!!.isShown)
        row(patterns, 1).performClick()
        // Tapping the second row checks it and leaves the first unchecked.
        AppDriver.waitFor { checks().takeIf { it == listOf(false, true) } }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val rows = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        // The row shows the pattern's name, Late, not its time range.
        AppDriver.waitFor { shown(rows, 0)?.takeIf { it == "Late" } }
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun anInvalidTimeRangeShowsItsMessageAndKeepsTheDialogOpen() {
        val dialog = openInputDialog(0)
        val error = dialog.findViewById<TextView>(R.id.textView5)!!
        // The messages are formatted with the shift's 09:00 and 22:00 bounds, the same range the
        // multi-day test fills in.
        fun shows(message: Int) = AppDriver.waitFor {
            error.text.toString().takeIf { it == context.getString(message, "09:00", "22:00") }
        }
        pick(dialog, R.id.npStartHour, "12")
        // The three cases are checked in turn. 12:00 to 12:00 gives the equal-times message and
        // 12:00 to 11:00 the start-after-end one. 12:00 to 22:15 falls outside the 09:00-22:00
        // shift time.
        pick(dialog, R.id.npEndHour, "12")
        shows(R.string.shift_input_error_start_eq_end)
        pick(dialog, R.id.npEndHour, "11")
        shows(R.string.shift_input_error_start_gt_end)
        pick(dialog, R.id.npEndHour, "22")
        pick(dialog, R.id.npEndMinute, "15")
        shows(R.string.shift_input_error_not_in_shift_duration)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { true }
        // An invalid range keeps the positive button from dismissing the dialog.
        assertEquals(true, dialog.isShowing)
    }

    @Test
    fun oneRequestEnteredForSeveralDaysShowsInEachCheckedRow() {
        val rows = openMultiInput()
        // Row 0 is the input header; the days follow.
        listOf(1, 3).forEach { row(rows, it).performClick() }
        // The start and end pickers sit in the header row, not in a dialog.
        val header = row(rows, 0)
        pick(header, R.id.npStartHour, "11")
        pick(header, R.id.npEndHour, "16")
        // The complete menu item applies the header's times to every checked day.
        shadowOf(activity).clickMenuItem(R.id.complete)

        val list = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        // Multi-day row n is list position n - 1, so checking rows 1 and 3 fills list positions 0
        // and 2 and leaves position 1 without a request.
        AppDriver.waitFor { (shown(list, 0) == "11:00 - 16:00" && shown(list, 2) == "11:00 - 16:00").takeIf { it } }
        assertEquals(null, shown(list, 1))
    }

    @Test
    fun theRequestIsSubmittedWithTheCommentKeptAsADraft() {
        // Every day of the term gets the whole shift time through the multi-day input.
        val rows = openMultiInput()
        (1..7).forEach { row(rows, it).performClick() }
        // No picker is turned, so the header's default applies; the last row, list position 6,
        // must show the whole 09:00-22:00 shift.
        shadowOf(activity).clickMenuItem(R.id.complete)
        val list = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        AppDriver.waitFor { shown(list, 6)?.takeIf { it == "09:00 - 22:00" } }

        shadowOf(activity).clickMenuItem(R.id.request)
        // The request menu item leads to the confirm screen, found once its day list is filled.
        val draft = openConfirm()
        // Typed once the screen has shown (and written back) the stored draft, as a user would;
        // each write runs on its own, so an earlier one could otherwise land last.
        SettingsScreen.settle()
        draft.findViewById<EditText>(R.id.etComment).setText("Evenings preferred")
        // 18 is the length of "Evenings preferred", so this waits until the counter has taken the
        // typed comment.
        val length = context.getString(R.string.shift_confirm_comment_length, 18)
        AppDriver.waitFor { draft.findViewById<TextView>(R.id.tvCommentLength).text.toString().takeIf { it == length } }
        // Gives the draft write for the comment time to finish before the screen is left.
        SettingsScreen.settle()
        // Leaving and reopening the confirm screen checks that the comment was kept as a draft.
        activity.onBackPressedDispatcher.onBackPressed()
        shiftList()
        shadowOf(activity).clickMenuItem(R.id.request)
        val confirm = openConfirm()
        val comment = confirm.findViewById<EditText>(R.id.etComment)
        AppDriver.waitFor { comment.text.toString().takeIf { it == "Evenings preferred" } }
        confirm.findViewById<View>(R.id.btnConfirmSubmit).performClick()

        // The list shows the request as the REST stand-in now returns it.
        val submitted = context.getString(R.string.shift_list_submitted_shift)
        val next = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        AppDriver.waitFor { row(next, 0).findViewById<TextView>(R.id.tvShiftState)?.text?.toString()?.takeIf { it == submitted } }
        // Reads the stored user record inside StubApiServer.edit and takes the first
        // shift_requests entry.
        val stored = StubApiServer.edit {
            StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).getJSONArray("shift_requests").getJSONObject(0)
        }
        assertEquals("Evenings preferred", stored.getJSONObject("shift_request").getString("comment"))
        // Seven days, one for each day of the term filled above.
        assertEquals(7, stored.getJSONArray("shift_request_days").length())
    }

    @Test
    fun aWeekdayAutoInputSettingShowsInItsRow() {
        assertEquals("10:00 - 15:00", setMondayAutoInput())
    }

    @Test
    fun autoInputSettingsAreAppliedToTheTermAfterConfirmation() {
        setMondayAutoInput()
        activity.onBackPressedDispatcher.onBackPressed()
        // The confirmation lists the days the settings fill: the one Monday of the term.
        val confirm = AppDriver.waitFor {
            // Found by type among all fragments; the block returns null until its dialog is
            // showing.
            fragments().filterIsInstance<ShiftUpdateConfirmDialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } as AlertDialog?
        }
        // One listed day means the settings touch only one date, the term's Monday.
        assertEquals(1, confirm.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val list = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        AppDriver.waitFor { shown(list, 0)?.takeIf { it == "10:00 - 15:00" } }
        // Row 0 is that Monday, and the next day stays without a request.
        assertEquals(null, shown(list, 1))
    }

    /**
     * Waits for the list fragment to be resumed with at least one row. The elvis binds tighter
     * than >, so a missing adapter counts as zero rows.
     */
    private fun shiftList(): ShiftListFragment = AppDriver.waitFor {
        fragments().filterIsInstance<ShiftListFragment>().firstOrNull()
            ?.takeIf { it.isResumed && it.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 0 }
    }

    private fun fragments(): List<Fragment> {
        val all = mutableListOf<Fragment>()
        // Only added fragments are descended into, since reading childFragmentManager of a
        // fragment that is not attached throws.
        fun walk(list: List<Fragment>) = list.forEach { all += it; if (it.isAdded) walkChildren(it, all) }
        walk(activity.supportFragmentManager.fragments)
        return all
    }

    private fun walkChildren(f: Fragment, all: MutableList<Fragment>) {
        // Collects depth-first, parent before its children, into the caller's list.
        f.childFragmentManager.fragments.forEach { all += it; walkChildren(it, all) }
    }

    /** The work time or holiday a row of the shift list shows (null for a day without a request). */
    private fun shown(list: RecyclerView, position: Int) =
        row(list, position).findViewById<TextView>(R.id.tvWorkDurationOrRest)?.text?.toString()

    /** Opens the first day's input dialog and its multi-day input; returns the multi-day rows. */
    private fun openMultiInput(): RecyclerView {
        // The neutral button of the day dialog leads to the multi-day input.
        openInputDialog(0).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        return AppDriver.waitFor {
            fragments().filterIsInstance<ShiftInputMultiFragment>().firstOrNull()?.takeIf { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }
        }
    }

    private fun openConfirm(): View = AppDriver.waitFor {
        // Ready only once the confirm screen has filled its tvList with the days.
        fragments().filterIsInstance<ShiftConfirmFragment>().firstOrNull()?.takeIf { it.isResumed }?.view
            ?.takeIf { it.findViewById<TextView>(R.id.tvList).text.isNotEmpty() }
    }

    /** Opens the auto-input settings from the list menu, sets Mondays to 10:00-15:00 and returns what Monday's row shows then. */
    private fun setMondayAutoInput(): String {
        shiftList()
        shadowOf(activity).clickMenuItem(R.id.autoInputConfig)
        val rows = AppDriver.waitFor {
            fragments().filterIsInstance<ShiftAutoInputConfigFragment>().firstOrNull()?.takeIf { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.adapter?.itemCount == 7 }
        }
        // Monday's index is looked up in the adapter's list rather than assumed from the weekday
        // order.
        val monday = (rows.adapter as ShiftAutoInputConfigAdapter).currentList.indexOfFirst { it.value == DayOfWeek.MONDAY }
        row(rows, monday).performClick()
        val dialog = AppDriver.waitFor {
            fragments().filterIsInstance<ShiftNotSelectableScheduleInputDialogFragment>().firstOrNull()
                ?.dialog?.takeIf { it.isShowing } as AlertDialog?
        }
        pick(dialog, R.id.npStartHour, "10")
        pick(dialog, R.id.npEndHour, "15")
        pick(dialog, R.id.npEndMinute, "00")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val unset = context.getString(R.string.shift_unset)
        return AppDriver.waitFor {
            // Returns the first text that is no longer the unset label, so the caller sees what
            // the setting produced.
            row(rows, monday).findViewById<TextView>(R.id.tvWorkDurationOrRest).text.toString().takeIf { it != unset }
        }
    }

    /** The row at [position], scrolled into view as a user's swipe does. */
    private fun row(rows: RecyclerView, position: Int): View = AppDriver.waitFor {
        // Scrolls again while a list update still moves the list to its own start position.
        rows.findViewHolderForAdapterPosition(position) ?: run { rows.scrollToPosition(position); null }
    }.itemView

    /** Taps the row at [position] and returns the input dialog it opens. */
    private fun openInputDialog(position: Int): AlertDialog {
        val rows = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        // Waits for the holder without scrolling, so this suits rows already on screen, such as
        // position 0.
        AppDriver.waitFor { rows.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        return AppDriver.waitFor {
            // Takes the first dialog fragment whose dialog is showing and casts that dialog to the
            // appcompat AlertDialog.
            fragments().filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }?.dialog as AlertDialog?
        }
    }

    /** Turns a picker to [value] as a user's swipe does. */
    private fun pick(dialog: AlertDialog, id: Int, value: String) = pick(dialog.window!!.decorView, id, value)

    /**
     * Setting the value from code does not fire the change listener. The shadow's recorded
     * listener is therefore called with the old and new index, as a swipe would.
     */
    private fun pick(view: View, id: Int, value: String) {
        val picker = view.findViewById<NumberPicker>(id)!!
        val old = picker.value
        // The index of the displayed label is the picker value, so pickers are driven by the text
        // they show.
        picker.value = picker.displayedValues.indexOf(value)
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, picker.value)
        AppDriver.waitFor { true }
    }
}
