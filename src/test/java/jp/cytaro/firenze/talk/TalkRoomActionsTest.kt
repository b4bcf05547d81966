/*
 * Drives an opened talk room through its menu, the input's attachment button and the long-press
 * sheet, and checks the result in Firestore, on screen or on the clipboard. Each test starts from
 * setUp's seeded company, a group room named Kitchen and one message "first", and tearDown stops
 * Koin so the next test can start it again. The helpers work as a chain: row waits until the
 * messages list has a row with the given text, and longPressAndTap long-presses that row, waits
 * for the sheet that lists the item and clicks it. Firestore reads go through field, which reads
 * the result of get() at once, so tests poll it inside AppDriver.waitFor.
 */
package jp.cytaro.firenze.talk

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.GridView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.TalkRoomPermissionListActivity
import jp.cytaro.firenze.notice.NoticeData
import jp.cytaro.firenze.talk.talk_room.model.Emoji
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.waitForFrames
import jp.cytaro.firenze.ui.ValvaTorMessageInput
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

/**
 * A room's notification switch, sending a stamp from the attachment menu,
 * reacting to a message, copying and deleting messages, and the room's permission list.
 */
@RunWith(RobolectricTestRunner::class)
class TalkRoomActionsTest {

    /**
     * The signed-in user's own copy of room1; member is the same user's entry in the room's member
     * list, and both hold the notificationable flag the menu writes.
     */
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

    /**
     * Returns null while the document or field is absent; callers add takeIf so that waitFor keeps
     * polling until the expected value arrives.
     */
    private fun field(path: String, name: String) = FirebaseFirestore.getInstance().document(path).get().result.get(name)

    private fun message(id: String) = "companies/${AppDriver.COMPANY}/services/talk/talkRooms/room1/talkMessages/$id"

    /** The message row of [room] that shows [text]. */
    private fun row(room: TalkRoomActivity, text: String): View = AppDriver.waitFor {
        // Only rows the RecyclerView currently has as children are searched, so a row that is not
        // laid out is never found and waitFor times out.
        room.findViewById<RecyclerView>(R.id.messagesList).children
            .firstOrNull { it.findViewById<TextView>(R.id.messageText)?.text?.toString() == text }
    }

    /** Long-presses the row showing [text] and taps [item] in the sheet that opens. */
    private fun longPressAndTap(room: TalkRoomActivity, text: String, item: String) {
        row(room, text).performLongClick()
        // waitForFrames lets the clock run so the sheet gets drawn; the takeIf checks skip a
        // dialog that is no longer showing and one whose texts do not yet include the item.
        val sheet = waitForFrames {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { item in NoticeData.texts(it) }
        }
        NoticeData.click(sheet, item)
    }

    @Test
    fun notificationsCanBeTurnedOffAndOnAgain() {
        val room = TalkData.openRoom()
        // Called for its wait: the room must show its single message before the menu is used.
        TalkData.messageTexts(room, 1)
        shadowOf(room).clickMenuItem(R.id.talk_room_push_notification_off)
        // Turning notifications off is polled on the user's room copy; by then the member entry
        // must already hold false too.
        AppDriver.waitFor { field(userRoom, "notificationable").takeIf { it == false } }
        assertEquals(false, field(member, "notificationable"))
        // Turning them on again is checked on the member entry only.
        shadowOf(room).clickMenuItem(R.id.talk_room_push_notification_on)
        AppDriver.waitFor { field(member, "notificationable").takeIf { it == true } }
    }

    @Test
    fun stampPickedFromTheDefaultGroupIsSent() {
        // One stamp in the default group; its URL must come back as the content of the sent
        // message.
        AppDriver.put("stampGroups/default", mapOf("stamps" to mapOf("thanks" to "https://stamps.example/thanks.png")))
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 1)
        // The first image button in the input opens the attachment menu, and the item at position
        // 2, the third, opens the stamp picker.
        room.findViewById<ValvaTorMessageInput>(R.id.chatInput).children.filterIsInstance<ImageButton>().first().performClick()
        val menu = AppDriver.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        menu.listView.performItemClick(null, 2, 2)
        // The grid is ready only when its adapter holds the one seeded stamp and a click listener
        // is attached; an earlier click would not be handled.
        val grid = AppDriver.waitFor {
            (ShadowDialog.getLatestDialog() as Dialog).findViewById<GridView>(R.id.stampGridView)?.takeIf { it.adapter.count == 1 && it.onItemClickListener != null }
        }
        grid.performItemClick(null, 0, 0)
        // Sending is asynchronous, so the room's messages are polled for the first one of type
        // stamp.
        val sent = AppDriver.waitFor {
            FirebaseFirestore.getInstance().collection("companies/${AppDriver.COMPANY}/services/talk/talkRooms/room1/talkMessages")
                .get().result.documents.firstOrNull { it.getString("messageType") == "stamp" }
        }
        assertEquals("https://stamps.example/thanks.png", sent.getString("content"))
    }

    @Test
    fun reactionFromTheLongPressSheetIsToggled() {
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 1)
        // What the sheet shows for the first emoji (its name while the emoji codes are blank).
        val good = runCatching { Emoji.GOOD.emoji }.getOrElse { Emoji.GOOD.name }
        // The first tap adds the reaction: the reactions map lists the user's id under the GOOD
        // code.
        longPressAndTap(room, "first", good)
        AppDriver.waitFor { (field(message("m1"), "reactions") as? Map<*, *>)?.takeIf { it[Emoji.GOOD.code] == listOf(AppDriver.UID) } }
        // The row is looked up afresh on every pass; its reactions strip must hold exactly one
        // text, the emoji, a space and the count, as in "<emoji> 1".
        AppDriver.waitFor {
            TalkData.messageTexts(room, 1)
            row(room, "first").findViewById<LinearLayout>(R.id.messageReactions).children
                .map { (it as TextView).text.toString() }.toList().takeIf { it == listOf("$good 1") }
        }
        // A second tap on the same emoji takes the reaction back, leaving an empty list under the
        // code rather than removing the key.
        longPressAndTap(room, "first", good)
        AppDriver.waitFor { (field(message("m1"), "reactions") as? Map<*, *>)?.takeIf { it[Emoji.GOOD.code] == emptyList<String>() } }
    }

    @Test
    fun messageIsCopiedAndOwnMessageIsDeleted() {
        // m2 is posted by the signed-in user and is the message deleted below; m1 is only copied.
        TalkData.putMessage("room1", "m2", "mine", by = AppDriver.UID)
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 2)
        val context = ApplicationProvider.getApplicationContext<Context>()
        longPressAndTap(room, "first", context.getString(R.string.talk_room_reaction_copy))
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("first", clipboard.primaryClip!!.getItemAt(0).text)
        longPressAndTap(room, "mine", context.getString(R.string.talk_room_reaction_delete))
        // Delete first asks for confirmation in an AlertDialog, and its positive button carries
        // the deletion out.
        val confirm = AppDriver.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The message document is kept: it is disabled, postedBy becomes system, and exactly one
        // entry is written to its logs subcollection.
        AppDriver.waitFor { field(message("m2"), "enabled").takeIf { it == false } }
        assertEquals("system", field(message("m2"), "postedBy"))
        assertEquals(1, FirebaseFirestore.getInstance().collection("${message("m2")}/logs").get().result.documents.size)
    }

    @Test
    fun permissionListShowsTheRoomsMemberStatusesByPriority() {
        // merge keeps the seeded company fields while adding three statuses with priorities 2, 1
        // and 3.
        FirebaseFirestore.getInstance().document("companies/${AppDriver.COMPANY}").set(mapOf(
            "memberStatusEnabled" to true,
            "memberStatuses" to mapOf(
                "gold" to mapOf("enabled" to true, "name" to "Gold", "priority" to 2L),
                "silver" to mapOf("enabled" to true, "name" to "Silver", "priority" to 1L),
                "bronze" to mapOf("enabled" to true, "name" to "Bronze", "priority" to 3L),
            ),
        ), SetOptions.merge())
        // The room grants gold and silver and denies bronze, so Bronze must not be listed.
        FirebaseFirestore.getInstance().document(userRoom).update("permissions", mapOf("gold" to true, "silver" to true, "bronze" to false))
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 1)
        shadowOf(room).clickMenuItem(R.id.talk_room_permission_list)
        val intent = AppDriver.waitFor { AppDriver.started(room, TalkRoomPermissionListActivity::class.java) }
        // The room activity is not really started, so the permission list is built from the intent
        // the room asked to start.
        val list = Robolectric.buildActivity(TalkRoomPermissionListActivity::class.java, intent).setup().get().findViewById<ListView>(R.id.listView)
        // The ListView creates no child rows until it is measured and laid out; 1000 by 2000
        // leaves room for every row.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Only granted statuses appear, in ascending priority: Silver (1) before Gold (2).
        assertEquals(listOf("Silver", "Gold"), list.children.map { (it as TextView).text.toString() }.toList())
    }
}
