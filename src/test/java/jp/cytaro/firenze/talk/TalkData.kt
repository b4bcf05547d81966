/*
 * Seeds talk data and opens talk screens for the talk tests. The put functions write Firestore
 * documents through AppDriver in the shapes the talk screens read. Group rooms take three
 * documents: the room, its member entries and each user's list entry. Messages and users each take
 * one or two documents. openTalkTab signs in and selects the talk tab, and roomList waits on its
 * list. openRoom and openRoomController tap a listed room and build TalkRoomActivity from the
 * started intent. messageTexts waits until a room shows a given number of text rows. Seeding has
 * to happen before openTalkTab, because the screens read what is already stored.
 */
package jp.cytaro.firenze.talk

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomActivity
import android.widget.TextView
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.AppDriver.COMPANY
import jp.cytaro.firenze.testing.AppDriver.UID
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Talk test data: group rooms as the talk backend keeps them, and the way to the talk tab. */
object TalkData {

    /** A group room with the signed-in user as its owner: room, member and user-room documents. */
    fun putGroupRoom(id: String, name: String, unread: Int = 0, latest: String? = null, at: Timestamp = Timestamp.now()) {
        // The room document; memberCount 1 because only the signed-in user is added here.
        val talk = "companies/$COMPANY/services/talk/talkRooms/$id"
        AppDriver.put(talk, mapOf("name" to name, "shopID" to AppDriver.SHOP, "memberCount" to 1, "createdAt" to at, "updatedAt" to at))
        // The signed-in user is the room's owner, which the member screens rely on for add and
        // remove.
        AppDriver.put("$talk/talkRoomMembers/$UID", mapOf(
            "name" to "Hanako Sato", "role" to "owner", "notificationable" to true, "createdAt" to at, "updatedAt" to at,
        ))
        // The signed-in user's list entry, which the talk tab lists. latestMessage is null when
        // latest is not given. unread sets unreadCount.
        AppDriver.put("companies/$COMPANY/users/$UID/userTalkRooms/$id", mapOf(
            "name" to name, "shopID" to AppDriver.SHOP, "memberCount" to 1, "archived" to false,
            "latestMessageTime" to at, "unreadCount" to unread, "notificationable" to true,
            "latestMessage" to latest?.let { mapOf("content" to it, "messageType" to "text", "postedBy" to UID, "type" to "text") },
            "createdAt" to at, "updatedAt" to at,
        ))
    }

    /** Adds [uid] to group room [room] as a member, with its own list entry. */
    fun putRoomMember(room: String, uid: String, name: String, at: Timestamp = Timestamp.now()) {
        // The member entry gets the "member" role, not "owner".
        AppDriver.put("companies/$COMPANY/services/talk/talkRooms/$room/talkRoomMembers/$uid", mapOf(
            "name" to name, "role" to "member", "notificationable" to true, "createdAt" to at, "updatedAt" to at,
        ))
        // The added user's own list entry uses "room" as its name, whatever the room is called,
        // and memberCount 2.
        AppDriver.put("companies/$COMPANY/users/$uid/userTalkRooms/$room", mapOf(
            "name" to "room", "memberCount" to 2, "archived" to false, "latestMessageTime" to at, "createdAt" to at, "updatedAt" to at,
        ))
    }

    /** A text message in group room [room], posted by [by] at [at]. */
    fun putMessage(room: String, id: String, text: String, by: String = "uid-other", at: Timestamp = Timestamp.now()) {
        // A plain text message with no detail; it defaults to another user's post at the current
        // time.
        AppDriver.put("companies/$COMPANY/services/talk/talkRooms/$room/talkMessages/$id", mapOf(
            "type" to "text", "messageType" to "text", "content" to text, "detail" to null, "postedBy" to by,
            "createdAt" to at, "updatedAt" to at, "enabled" to true,
        ))
    }

    /** Opens the talk tab, taps the only room in the list and starts the talk room screen it asks for. */
    fun openRoom(): TalkRoomActivity = openRoomController().get()

    /**
     * Returns the controller after setup, so callers can drive the room's lifecycle further.
     */
    fun openRoomController(): ActivityController<TalkRoomActivity> {
        val home = openTalkTab()
        // Taps the first row and expects exactly one room, so it fails to find the list if more
        // rooms were seeded.
        roomList(home, 1).getChildAt(0).performClick()
        val intent = AppDriver.waitFor { AppDriver.started(home, TalkRoomActivity::class.java) }
        // The room screen is built from the captured intent, as Android would start it.
        return Robolectric.buildActivity(TalkRoomActivity::class.java, intent).setup()
    }

    /** The texts of the message rows [room] shows, top to bottom, once there are [count]. */
    fun messageTexts(room: TalkRoomActivity, count: Int): List<String> = AppDriver.waitFor {
        // Laid out 5000 pixels tall so every seeded row is created; rows without a messageText
        // view, such as images, are skipped and not counted.
        room.findViewById<RecyclerView>(R.id.messagesList)?.let { list ->
            list.measure(0, 0); list.layout(0, 0, 1000, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
                .mapNotNull { it.findViewById<TextView>(R.id.messageText)?.text?.toString() }
                .takeIf { it.size == count }
        }
    }

    /** Another user of the company, member of the seeded shop. */
    fun putUser(uid: String, memberID: String, firstName: String, lastName: String) {
        // Both documents share one timestamp.
        val now = Timestamp.now()
        // The kana names repeat the given names, and displayName is first name then last name.
        AppDriver.put("companies/$COMPANY/users/$uid", mapOf(
            "accountID" to uid, "userCode" to uid, "firstName" to firstName, "lastName" to lastName,
            "firstNameKana" to firstName, "lastNameKana" to lastName, "displayName" to "$firstName $lastName",
            "enabled" to true, "createdAt" to now, "updatedAt" to now,
        ))
        // The member document puts the user in AppDriver.SHOP; a test can rewrite it to move the
        // user to another shop.
        AppDriver.put("companies/$COMPANY/members/$memberID", mapOf("userID" to uid, "shopID" to AppDriver.SHOP, "enabled" to true, "createdAt" to now, "updatedAt" to now))
    }

    /** Signs in, opens HomeActivity and selects the talk tab; returns the home screen. */
    fun openTalkTab(): HomeActivity {
        // Library manifests are not merged into the test manifest's start-up, so Picasso's provider
        // is started here as Android would start it with the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "jp.cytaro.firenze.com.squareup.picasso")
        // signIn returns the intent that opens HomeActivity for the signed-in user.
        val intent: Intent = AppDriver.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Selecting the bottom navigation item switches to the talk tab right away; the list it
        // shows loads later, so roomList waits for it.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_talk
        return home
    }

    /** The talk room list shown on [home] once it holds [count] rows. */
    fun roomList(home: HomeActivity, count: Int): RecyclerView = AppDriver.waitFor {
        // Accepted only when the adapter holds exactly count rooms; it is then laid out so its
        // children can be tapped.
        home.findViewById<RecyclerView>(R.id.list)?.takeIf { it.adapter?.itemCount == count }
            ?.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
    }
}
