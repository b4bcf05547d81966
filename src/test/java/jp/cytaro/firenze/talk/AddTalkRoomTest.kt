/*
 * Robolectric tests for creating a group talk room. From the talk tab, a tap on the add icon
 * records an intent, which is used to build `AddTalkRoomActivity`. A member is picked (or none),
 * the Next menu item leads to naming the room, and `confirm` taps Next until `Backend.calls`
 * records a `createTalkRoom` call. The success test checks that call's members, the room document
 * stored for the picked member, and the room's label on the home list. The other tests check that
 * the search word and chosen shop narrow the candidates, and that a room with only the owner
 * leaves the screen open with no room stored.
 */
package jp.cytaro.firenze.talk

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.AddTalkRoomActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Create a group room from the talk tab: pick members, then name it and confirm. */
@RunWith(RobolectricTestRunner::class)
class AddTalkRoomTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        // Seeds a second user, so there is one candidate besides the signed-in owner.
        TalkData.putUser("uid-staff02", "m02", "Taro", "Suzuki")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openCreateScreen(): Pair<jp.cytaro.firenze.HomeActivity, AddTalkRoomActivity> {
        val home = TalkData.openTalkTab()
        // Taps the add icon on the talk tab, then builds the create screen from the intent
        // Robolectric recorded.
        AppDriver.waitFor { home.findViewById<View>(R.id.imageAddTalkRoom) }.performClick()
        val intent = AppDriver.waitFor { AppDriver.started(home, AddTalkRoomActivity::class.java) }
        return home to Robolectric.buildActivity(AddTalkRoomActivity::class.java, intent).setup().get()
    }

    /**
     * A `ListView` creates its child rows only after a layout. Measuring and laying it out at a
     * fixed 1000 by 2000 lets tests read `getChildAt` once the adapter has at least one item.
     */
    private fun candidates(screen: Activity): ListView = AppDriver.waitFor {
        screen.findViewById<ListView>(R.id.list)?.takeIf { it.adapter != null && it.adapter.count > 0 }
            ?.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
    }

    /** Taps the create button until the screen, done loading, takes it (taps while loading are ignored). */
    private fun confirm(screen: Activity) = AppDriver.waitFor {
        shadowOf(screen).clickMenuItem(R.id.addTalkToolbarNextButton)
        Backend.calls.firstOrNull { it.first == "createTalkRoom" }
    }

    @Test
    fun roomWithAPickedMemberIsCreatedAndListed() {
        val (home, screen) = openCreateScreen()
        val list = candidates(screen)
        // Finds the row of the seeded staff02 member by the surname shown in its full-name text.
        val row = (0 until list.childCount).first { list.getChildAt(it).findViewById<TextView>(R.id.memberFullName).text.contains("Suzuki") }
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        // The first Next moves to the naming step. `confirm` then sends the room.
        shadowOf(screen).clickMenuItem(R.id.addTalkToolbarNextButton)
        AppDriver.waitFor { screen.findViewById<EditText>(R.id.talkRoomNameEditText) }.setText("Night shift")
        confirm(screen)
        // The screen finishes with `RESULT_OK` once the room is created.
        AppDriver.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        val created = Backend.calls.single { it.first == "createTalkRoom" }.second as Map<*, *>
        // The call's members minus the owner must leave exactly the picked member.
        assertEquals(listOf("uid-staff02"), ((created["value"] as Map<*, *>)["members"] as List<*>).filter { it != AppDriver.UID })
        // The new room also appears under the picked member's own userTalkRooms, with the typed
        // name.
        val rooms = FirebaseFirestore.getInstance().collection("companies/${AppDriver.COMPANY}/users/uid-staff02/userTalkRooms").get().result.documents
        assertEquals("Night shift", rooms.single().getString("name"))
        val shown = TalkData.roomList(home, 1).getChildAt(0).findViewById<TextView>(R.id.companyNameText).text.toString()
        // The row shows the room name followed by the member count in parentheses: the owner plus
        // staff02 makes 2.
        assertEquals("Night shift(2)", shown)
    }

    @Test
    fun theSearchWordNarrowsTheMembersOfTheChosenShops() {
        // A third user gives the search something to exclude: with "Tanaka" typed, only one of the
        // two candidates should remain.
        TalkData.putUser("uid-staff03", "m03", "Jiro", "Tanaka")
        val (_, screen) = openCreateScreen()
        candidates(screen)
        screen.findViewById<EditText>(R.id.searchEditAddTalk).setText("Tanaka")
        AppDriver.waitFor { screen.findViewById<View>(R.id.shopSelectBtn).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val dialog = AppDriver.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        // Picks the first shop in the dialog. The list must then narrow to exactly one row
        // matching the search word.
        dialog.listView.performItemClick(null, 0, 0)
        val names = AppDriver.waitFor {
            val list = candidates(screen)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.memberFullName).text.toString() }
                .takeIf { it.size == 1 }
        }
        assertTrue(names.toString(), names.single().contains("Tanaka"))
    }

    @Test
    fun roomWithNoOneButTheOwnerIsRefusedAndTheScreenStays() {
        val (_, screen) = openCreateScreen()
        candidates(screen)
        // No member is picked before Next, so the room would hold only the owner.
        shadowOf(screen).clickMenuItem(R.id.addTalkToolbarNextButton)
        AppDriver.waitFor { screen.findViewById<EditText>(R.id.talkRoomNameEditText) }.setText("Just me")
        // `confirm` returns once the call has been made. The refusal is therefore judged
        // afterwards, by the screen still being open and the owner having no stored rooms.
        confirm(screen)
        AppDriver.waitFor { true }
        assertFalse(screen.isFinishing)
        assertEquals(0, FirebaseFirestore.getInstance().collection("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/userTalkRooms").get().result.size())
    }
}
