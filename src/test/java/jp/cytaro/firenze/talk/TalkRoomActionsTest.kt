package jp.cytaro.firenze.talk

import android.app.Dialog
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.ui.ValvaTorMessageInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** T9, T6: a room's notification switch and sending a stamp from the attachment menu. */
@RunWith(RobolectricTestRunner::class)
class TalkRoomActionsTest {

    private val userRoom = "companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/userTalkRooms/room1"
    private val member = "companies/${AppDriver.COMPANY}/services/talk/talkRooms/room1/talkRoomMembers/${AppDriver.UID}"

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        TalkData.putGroupRoom("room1", "Kitchen")
        TalkData.putMessage("room1", "m1", "first")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun field(path: String, name: String) = FirebaseFirestore.getInstance().document(path).get().result.get(name)

    @Test
    fun notificationsCanBeTurnedOffAndOnAgain() {
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 1)
        shadowOf(room).clickMenuItem(R.id.talk_room_push_notification_off)
        AppDriver.waitFor { field(userRoom, "notificationable").takeIf { it == false } }
        assertEquals(false, field(member, "notificationable"))
        shadowOf(room).clickMenuItem(R.id.talk_room_push_notification_on)
        AppDriver.waitFor { field(member, "notificationable").takeIf { it == true } }
    }

    @Test
    fun stampPickedFromTheDefaultGroupIsSent() {
        AppDriver.put("stampGroups/default", mapOf("stamps" to mapOf("thanks" to "https://stamps.example/thanks.png")))
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 1)
        room.findViewById<ValvaTorMessageInput>(R.id.chatInput).children.filterIsInstance<ImageButton>().first().performClick()
        val menu = AppDriver.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        menu.listView.performItemClick(null, 2, 2)
        val grid = AppDriver.waitFor {
            (ShadowDialog.getLatestDialog() as Dialog).findViewById<GridView>(R.id.stampGridView)?.takeIf { it.adapter.count == 1 && it.onItemClickListener != null }
        }
        grid.performItemClick(null, 0, 0)
        val sent = AppDriver.waitFor {
            FirebaseFirestore.getInstance().collection("companies/${AppDriver.COMPANY}/services/talk/talkRooms/room1/talkMessages")
                .get().result.documents.firstOrNull { it.getString("messageType") == "stamp" }
        }
        assertEquals("https://stamps.example/thanks.png", sent.getString("content"))
    }
}
