package jp.cytaro.firenze.shift

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ShiftActivity
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListFragment
import jp.cytaro.firenze.shift.model.FirebaseShopId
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
import java.time.format.DateTimeFormatter

/** J2, J3 and J4: the REGULAR tab lists the open term; requests are entered for one day or several. */
@RunWith(RobolectricTestRunner::class)
class ShiftRequestTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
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
        stopKoin()
    }

    @Test
    fun theListShowsTheOpenTermWithItsDeadline() {
        val list = shiftList()
        val fmt = DateTimeFormatter.ofPattern("uuuu/M/d")
        val root = list.requireView()
        assertEquals("${ShiftData.termStart.format(fmt)} - ${ShiftData.termEnd.format(fmt)}", root.findViewById<TextView>(R.id.tvInputTerm).text.toString())
        assertEquals("${ShiftData.termStart.minusDays(2).format(fmt)} 24:00", root.findViewById<TextView>(R.id.tvAcceptDeadline).text.toString())
        assertEquals(7, root.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
    }

    @Test
    fun aDayRequestEnteredInTheDialogShowsInItsRow() {
        val dialog = openInputDialog(0)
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
    fun anInvalidTimeRangeShowsItsMessageAndKeepsTheDialogOpen() {
        val dialog = openInputDialog(0)
        val error = dialog.findViewById<TextView>(R.id.textView5)!!
        fun shows(message: Int) = AppDriver.waitFor {
            error.text.toString().takeIf { it == context.getString(message, "09:00", "22:00") }
        }
        pick(dialog, R.id.npStartHour, "12")
        pick(dialog, R.id.npEndHour, "12")
        shows(R.string.shift_input_error_start_eq_end)
        pick(dialog, R.id.npEndHour, "11")
        shows(R.string.shift_input_error_start_gt_end)
        pick(dialog, R.id.npEndHour, "22")
        pick(dialog, R.id.npEndMinute, "15")
        shows(R.string.shift_input_error_not_in_shift_duration)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { true }
        assertEquals(true, dialog.isShowing)
    }

    private fun shiftList(): ShiftListFragment = AppDriver.waitFor {
        fragments().filterIsInstance<ShiftListFragment>().firstOrNull()
            ?.takeIf { it.isResumed && it.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 0 }
    }

    private fun fragments(): List<Fragment> {
        val all = mutableListOf<Fragment>()
        fun walk(list: List<Fragment>) = list.forEach { all += it; if (it.isAdded) walkChildren(it, all) }
        walk(activity.supportFragmentManager.fragments)
        return all
    }

    private fun walkChildren(f: Fragment, all: MutableList<Fragment>) {
        f.childFragmentManager.fragments.forEach { all += it; walkChildren(it, all) }
    }

    /** Taps the row at [position] and returns the input dialog it opens. */
    private fun openInputDialog(position: Int): AlertDialog {
        val rows = shiftList().requireView().findViewById<RecyclerView>(R.id.list)
        AppDriver.waitFor { rows.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        return AppDriver.waitFor {
            fragments().filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }?.dialog as AlertDialog?
        }
    }

    /** Turns a picker to [value] as a user's swipe does. */
    private fun pick(dialog: AlertDialog, id: Int, value: String) = pick(dialog.window!!.decorView, id, value)

    private fun pick(view: View, id: Int, value: String) {
        val picker = view.findViewById<NumberPicker>(id)!!
        val old = picker.value
        picker.value = picker.displayedValues.indexOf(value)
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, picker.value)
        AppDriver.waitFor { true }
    }
}
