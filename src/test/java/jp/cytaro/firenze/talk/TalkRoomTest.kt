/*
 * Exercises a talk room seeded with two messages 100 seconds apart and one unread: display order,
 * marking as read, sending, the 1000-character limit and keeping a draft. send types into the
 * input's text field and taps its second image button, and messagesIn reads what actually reached
 * Firestore for the room.
 */
package jp.cytaro.firenze.talk

import android.view.View
import android.widget.ImageButton
import androidx.core.view.children
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.talk.talk_room.UserInputUseCase
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.ui.ValvaTorMessageInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Open a room from the list, read its messages, send a text. */
@RunWith(RobolectricTestRunner::class)
class TalkRoomTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        TalkData.putGroupRoom("room1", "Kitchen", unread = 1, latest = "second")
        TalkData.putMessage("room1", "m1", "first", at = Timestamp(1_700_000_000, 0))
        TalkData.putMessage("room1", "m2", "second", at = Timestamp(1_700_000_100, 0))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun send(room: TalkRoomActivity, text: String) {
        val input = room.findViewById<ValvaTorMessageInput>(R.id.chatInput)
        input.getMessageInput().setText(text)
        // Index 1 is the second ImageButton among the input's children; the first one opens the
        // attachment menu.
        input.children.filterIsInstance<ImageButton>().toList()[1].performClick()
    }

    private fun messagesIn(room: String) = FirebaseFirestore.getInstance().collection(
        "companies/${AppDriver.COMPANY}/services/talk/talkRooms/$room/talkMessages").get().result.documents

    @Test
    fun openingARoomShowsItsMessagesAndMarksItRead() {
        val room = TalkData.openRoom()
        assertEquals(listOf("first", "second"), TalkData.messageTexts(room, 2))
        // Opening the room brings the user's unreadCount from 1 down to 0; the write is polled
        // until it shows.
        AppDriver.waitFor {
            FirebaseFirestore.getInstance().document("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/userTalkRooms/room1")
                .get().result.getLong("unreadCount")?.takeIf { it == 0L }
        }
    }

    @Test
    fun sentTextReachesTheRoomAndIsShown() {
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 2)
        send(room, "hello kitchen")
        // The sent text comes after the two seeded messages, and it is stored with the signed-in
        // user as poster.
        assertEquals(listOf("first", "second", "hello kitchen"), TalkData.messageTexts(room, 3))
        val sent = messagesIn("room1").single { it.getString("content") == "hello kitchen" }
        assertEquals(AppDriver.UID, sent.getString("postedBy"))
    }

    @Test
    fun textLongerThan1000CharactersIsRefusedAndKept() {
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 2)
        // 1001 characters is refused: the text stays in the input and nothing is stored.
        send(room, "a".repeat(1001))
        assertEquals("a".repeat(1001), room.findViewById<ValvaTorMessageInput>(R.id.chatInput).getMessageInput().text.toString())
        // An empty send is refused too; the check below expects two toasts in all.
        send(room, "")
        send(room, "b".repeat(1000))
        TalkData.messageTexts(room, 3)
        // Sorting by length gives first (5), second (6), then the 1000 b's, so the check does not
        // depend on query order.
        assertEquals(listOf("first", "second", "b".repeat(1000)), messagesIn("room1").map { it.getString("content") }.sortedBy { it!!.length })
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun draftIsKeptWhenTheRoomIsLeft() {
        val controller = TalkData.openRoomController()
        val room = controller.get()
        TalkData.messageTexts(room, 2)
        room.findViewById<ValvaTorMessageInput>(R.id.chatInput).getMessageInput().setText("half written")
        val intent = room.intent
        controller.pause()
        // The draft is stored in the background when the room pauses; the screen goes once it is there.
        val drafts = GlobalContext.get().get<UserInputUseCase>()
        AppDriver.waitFor { runBlocking { drafts.restoreText(AppDriver.COMPANY, AppDriver.UID, "room1") } }
        // Only after the draft is stored is the activity stopped and destroyed; a new one built
        // from the same intent must put the draft back into its input.
        controller.stop().destroy()
        val again = Robolectric.buildActivity(TalkRoomActivity::class.java, intent).setup().get()
        AppDriver.waitFor {
            again.findViewById<ValvaTorMessageInput>(R.id.chatInput).getMessageInput().text.toString().takeIf { it == "half written" }
        }
    }
}
