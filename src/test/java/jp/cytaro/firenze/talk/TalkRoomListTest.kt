/*
 * Opens the talk tab with two group rooms and checks their order, the first row's texts, its
 * unread count and the badge on the tab.
 */
package jp.cytaro.firenze.talk

import android.widget.TextView
import com.google.firebase.Timestamp
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.list.TalkRoomListAdapter
import jp.cytaro.firenze.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The talk tab lists the user's group rooms, newest message first, with unread counts. */
@RunWith(RobolectricTestRunner::class)
class TalkRoomListTest {

    @Before
    fun setUp() = AppDriver.seedCompany()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun talkTabListsRoomsNewestFirstWithUnreadCount() {
        // room1 gets the earlier time and no unread count; room2 is 500 seconds later with 3
        // unread, so room2 must come first.
        TalkData.putGroupRoom("room1", "Kitchen", latest = "old news", at = Timestamp(1_700_000_000, 0))
        TalkData.putGroupRoom("room2", "Floor", unread = 3, latest = "hello all", at = Timestamp(1_700_000_500, 0))
        val home = TalkData.openTalkTab()
        // Waits for the list to hold two rooms before rows are read.
        val list = TalkData.roomList(home, 2)
        val first = list.getChildAt(0)
        // The title is the room name with "(1)" after it.
        assertEquals("Floor(1)", first.findViewById<TextView>(R.id.companyNameText).text.toString())
        assertEquals("hello all", first.findViewById<TextView>(R.id.talkRoomLastMessage).text.toString())
        // The unread count from the seeded room is shown as plain text.
        assertEquals("3", first.findViewById<TextView>(R.id.unreadTextView).text.toString())
        // Each row fills the list; the second row holds the older room.
        assertEquals("Kitchen", (list.adapter as TalkRoomListAdapter).currentList[1].name)
        // An unread room puts the badge on the talk tab.
        assertTrue(home.findViewById<BottomNavigationView>(R.id.bottomNavigation).getBadge(R.id.navigation_talk)!!.isVisible)
    }
}
