/*
 * Tests the member list of a group room and an owner's add and remove actions on it. setUp makes
 * uid-staff02 a member of "Kitchen" and uid-staff03 a user who is not a member. openMemberList
 * goes from the talk room's menu to TalkMemberListActivity and waits for its ListView. The tests
 * then open the add screen or switch to remove mode. They check the Backend call made, the list
 * count and, for removal, the Firestore documents. The add screen's result has to be delivered
 * back to the list screen by hand before the list refreshes.
 */
package jp.cytaro.firenze.talk

import android.app.Activity
import android.content.DialogInterface
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkMemberAddActivity
import jp.cytaro.firenze.TalkMemberListActivity
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The room's member list, and an owner removing members from it and adding them. */
@RunWith(RobolectricTestRunner::class)
class TalkMemberListTest {

    @Before
    fun setUp() {
        // Seeds the company and shop that the talk data below refers to.
        AppDriver.seedCompany()
        TalkData.putUser("uid-staff02", "m02", "Taro", "Suzuki")
        TalkData.putGroupRoom("room1", "Kitchen")
        TalkData.putRoomMember("room1", "uid-staff02", "Taro Suzuki")
        TalkData.putMessage("room1", "m1", "first")
        // Jiro Tanaka is a company user but no room member, so he is the one the add screen
        // offers.
        TalkData.putUser("uid-staff03", "m03", "Jiro", "Tanaka")
    }

    @After
    fun tearDown() {
        // Stops the global Koin context so the next test can start the app again.
        stopKoin()
    }

    private fun names(list: ListView): List<String> {
        // Measures and lays out the list so its child rows exist without a window.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Reads each row's full name text, in child order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.memberFullName).text.toString() }
    }

    /** Opens the room, then its member list once it shows [count] members. */
    private fun openMemberList(count: Int): Pair<TalkMemberListActivity, ListView> {
        val room = TalkData.openRoom()
        // Waits for the one message so the room is loaded before its menu is used.
        TalkData.messageTexts(room, 1)
        shadowOf(room).clickMenuItem(R.id.talk_room_member_list)
        // The member list screen is started by the room and built from the captured intent.
        val intent = AppDriver.waitFor { AppDriver.started(room, TalkMemberListActivity::class.java) }
        val screen = Robolectric.buildActivity(TalkMemberListActivity::class.java, intent).setup().get()
        // The member ListView counts as ready once its adapter holds count entries.
        return screen to AppDriver.waitFor { screen.findViewById<ListView>(R.id.talkRoom)?.takeIf { it.adapter?.count == count } }
    }

    @Test
    fun ownerAddsAMemberAndTheListShowsIt() {
        // Two members: the signed-in owner and Taro Suzuki.
        val (screen, list) = openMemberList(2)
        shadowOf(screen).clickMenuItem(R.id.memberAdd)
        val intent = AppDriver.waitFor { AppDriver.started(screen, TalkMemberAddActivity::class.java) }
        val add = Robolectric.buildActivity(TalkMemberAddActivity::class.java, intent).setup().get()
        val picker = AppDriver.waitFor {
            // Waits for candidates to load, then lays the picker out so rows can be read and
            // clicked.
            add.findViewById<ListView>(R.id.list)?.takeIf { it.adapter != null && it.adapter.count > 0 }?.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        }
        val shown = (0 until picker.childCount).map { picker.getChildAt(it).findViewById<TextView>(R.id.memberFullName).text.toString() }
        // The non-member is offered exactly once.
        assertEquals(1, shown.count { it.contains("Tanaka") })
        // Existing members, such as Suzuki, are not offered.
        assertFalse(shown.any { it.contains("Suzuki") })
        val row = shown.indexOfFirst { it.contains("Tanaka") }
        // Selects Tanaka's row through the ListView item click, with the adapter's item ID.
        picker.performItemClick(picker.getChildAt(row), row, picker.adapter.getItemId(row))
        shadowOf(add).clickMenuItem(R.id.addTalkToolbarNextButton)
        AppDriver.waitFor {
            // Clicks next again on every retry, until a call named addTalkRoomMembers is recorded.
            shadowOf(add).clickMenuItem(R.id.addTalkToolbarNextButton)
            Backend.calls.firstOrNull { it.first == "addTalkRoomMembers" }
        }
        AppDriver.waitFor { add.isFinishing.takeIf { it } }
        // The add screen finishes with RESULT_OK once the members are added.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Hands that result to the list screen as Android would, which makes it reload its
        // members.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null)
        // The list holds three entries once the reload lands.
        AppDriver.waitFor { list.adapter.count.takeIf { it == 3 } }
        assertEquals(1, names(list).count { it.contains("Tanaka") })
    }

    @Test
    fun ownerRemovesAMemberFromTheList() {
        // Starts from the owner and Taro Suzuki.
        val (screen, list) = openMemberList(2)
        assertEquals(2, names(list).size)
        // Switches the member list into remove mode.
        shadowOf(screen).clickMenuItem(R.id.memberRemove)
        AppDriver.waitFor { true }
        // Lays the list out again so its rows reflect remove mode before one is tapped.
        names(list)
        val row = (0 until list.childCount).first { list.getChildAt(it).findViewById<TextView>(R.id.memberFullName).text.contains("Suzuki") }
        // The tap goes to the row's item layout, which asks for confirmation.
        list.getChildAt(row).findViewById<android.view.View>(R.id.talkMemberListItemLayout).performClick()
        val dialog = AppDriver.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Confirms the removal in the alert.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the owner is left.
        AppDriver.waitFor { list.adapter.count.takeIf { it == 1 } }
        // The backend gets one entry per removed member, keyed by "documentID".
        assertEquals(listOf(mapOf("documentID" to "uid-staff02")), (Backend.calls.single { it.first == "removeTalkRoomMembers" }.second as Map<*, *>)["values"])
        // The removed user's own list entry for room1 is deleted as well.
        assertFalse(FirebaseFirestore.getInstance().document("companies/${AppDriver.COMPANY}/users/uid-staff02/userTalkRooms/room1").get().result.exists())
    }
}
