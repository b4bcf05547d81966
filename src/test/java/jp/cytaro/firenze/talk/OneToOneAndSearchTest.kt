/*
 * Exercises two talk flows end to end on Robolectric: creating a one-to-one room with a user of
 * another shop, and searching rooms and messages. Each test seeds Firestore documents through
 * AppDriver, TalkData and HomeData, then drives real activities and dialogs. Screens that an
 * activity starts are rebuilt from the captured intent with Robolectric.buildActivity. Results are
 * checked in three places: the calls recorded by Backend, the rows shown, and the TalkRoomArgument
 * passed to the room screen. The helpers rows, page and argument lean on AppDriver.waitFor, whose
 * blocks return null until the state they look for exists.
 */
package jp.cytaro.firenze.talk

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Timestamp
import jp.cytaro.firenze.OneToOneTalkRoomAddActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.TalkSearchActivity
import jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel
import jp.cytaro.firenze.talk.talk_room.TalkRoomArgument
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import jp.cytaro.firenze.ui.ImageFlipSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Create a one-to-one room from the talk tab's 1:1 page; search rooms and messages and open a hit. */
@RunWith(RobolectricTestRunner::class)
class OneToOneAndSearchTest {

    @After
    fun tearDown() {
        // Each test starts Koin again through the app, so the global Koin context is stopped after
        // every test to let the next one start it.
        stopKoin()
    }

    /** The rows [list] shows once it holds [count], top to bottom. */
    private fun rows(list: () -> RecyclerView?, count: Int): List<View> = AppDriver.waitFor {
        // Until the adapter reports exactly count items the block yields null. The list is then
        // measured and laid out in a fixed 1000×2000 box so that it creates child views without a
        // window. Children are sorted by their top edge because child order need not match screen
        // order. The final size check rejects a pass in which fewer rows than items are laid out.
        list()?.takeIf { it.adapter?.itemCount == count }?.let { l ->
            l.measure(0, 0); l.layout(0, 0, 1000, 2000)
            (0 until l.childCount).map { l.getChildAt(it) }.sortedBy { it.top }.takeIf { it.size == count }
        }
    }

    /**
     * Throws if row has no TextView with id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** The page ViewPager2 built for [position] under the fragment in [container] of [activity]. */
    private fun page(activity: FragmentActivity, container: Int, position: Int): View? =
        activity.supportFragmentManager.findFragmentById(container)?.let { host ->
            (host.childFragmentManager.fragments.firstOrNull { it.view?.findViewById<View>(R.id.view_pager) != null } ?: host)
                .childFragmentManager.findFragmentByTag("f$position")?.view
        }

    /**
     * Waits until the activity has started TalkRoomActivity, then reads the TalkRoomArgument it
     * passed under the extra key "ARG".
     */
    private fun argument(activity: Activity): TalkRoomArgument =
        AppDriver.waitFor { AppDriver.started(activity, TalkRoomActivity::class.java)?.getParcelableExtra<TalkRoomArgument>("ARG") }

    @Test
    fun oneToOneRoomWithAUserOfAnotherShopIsCreatedAndListed() {
        // The company enables both "talk" and "oneToOneTalk"; the second is what lets the 1:1 page
        // appear.
        AppDriver.seedCompany(listOf("talk", "oneToOneTalk"))
        HomeData.seedRole()
        HomeData.seedSecondShop()
        TalkData.putUser("uid-staff02", "m03", "Taro", "Suzuki")
        TalkData.putUser("uid-staff03", "m04", "Jiro", "Kato")
        // putUser above put member m04 in the seeded shop; rewriting the same document moves
        // uid-staff03 to shop02, so it only appears after switching shops.
        AppDriver.put("companies/${AppDriver.COMPANY}/members/m04", mapOf("userID" to "uid-staff03", "shopID" to "shop02", "enabled" to true, "createdAt" to Timestamp.now(), "updatedAt" to Timestamp.now()))
        val home = HomeData.openHome()
        // The talk tab offers the 1:1 page once the company is known to use one-to-one talk.
        val talk = ViewModelProvider(home)[TalkRoomListSharedStateViewModel::class.java]
        AppDriver.waitFor { talk.isOneToOneTalkRoomValid.takeIf { it } }
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_talk
        // Tab 1 is the 1:1 page; the tab layout exists only once the talk tab's fragment is shown.
        AppDriver.waitFor { home.findViewById<TabLayout>(R.id.tab_layout) }.getTabAt(1)!!.select()
        // The add button lives in the ViewPager2 page for position 1 under the list_main fragment,
        // so the search waits until that page is built.
        AppDriver.waitFor { page(home, R.id.list_main, 1)?.findViewById<View>(R.id.imageAddTalkRoom) }.performClick()
        val intent = AppDriver.waitFor { AppDriver.started(home, OneToOneTalkRoomAddActivity::class.java) }
        // The add screen is built from the captured intent, as Android would start it.
        val screen = Robolectric.buildActivity(OneToOneTalkRoomAddActivity::class.java, intent).setup().get()

        // The active shop's staff are listed; the shop button picks the second shop instead.
        fun list() = screen.findViewById<RecyclerView>(R.id.list)
        // Only uid-staff02 is in the active shop, so the list holds one row.
        assertEquals("Taro Suzuki", text(rows(::list, 1).single(), R.id.memberDisplayName))
        screen.findViewById<Button>(R.id.btnShopSelect).performClick()
        // Another screen's alert may show later than the shop list; the list is the dialog with a list view.
        AppDriver.waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.listView != null } }
            .listView.performItemClick(null, 1, 1)
        // Waits for the shop choice to reach the button before reading the list, since the list
        // reloads after the shop changes.
        AppDriver.waitFor { screen.findViewById<Button>(R.id.btnShopSelect).text.takeIf { it.startsWith("Second Shop") } }
        // The list still holds one row while it reloads, so the wait is for that row to name the
        // other shop's user.
        val row = AppDriver.waitFor { rows(::list, 1).single().takeIf { text(it, R.id.memberDisplayName) == "Jiro Kato" } }
        row.performClick()
        // Tapping a row flips its avatar switch; waiting for it to be checked makes sure the
        // selection is taken before the create menu is used.
        AppDriver.waitFor { row.findViewById<ImageFlipSwitch>(R.id.ifsAvatar).isChecked.takeIf { it } }
        shadowOf(screen).clickMenuItem(R.id.one_to_one_talk_room_add)
        AppDriver.waitFor { screen.isFinishing.takeIf { it } }

        // Backend.calls holds name-to-payload pairs; the payload's "values" list carries one
        // request per room.
        val request = (Backend.calls.single { it.first == "createOneToOneTalkRoom" }.second as Map<*, *>)["values"] as List<*>
        assertEquals(mapOf("requestUserID" to AppDriver.UID, "targetUserID" to "uid-staff03"), request.single())
        // The new room must show up on the home screen's 1:1 page, which is still built under
        // list_main.
        val listed = rows({ page(home, R.id.list_main, 1)?.findViewById(R.id.list) }, 1).single()
        // The row shows the other user's name followed by "(2)".
        assertEquals("Jiro Kato(2)", text(listed, R.id.companyNameText))
    }

    @Test
    fun roomsByNameAndMessagesByTextAreFoundAndAHitOpensItsRoom() {
        AppDriver.seedCompany()
        TalkData.putGroupRoom("room1", "Kitchen")
        TalkData.putGroupRoom("room2", "Floor")
        // Only m1 contains "kitchen"; m2 must not match, and room2's name "Floor" does not match
        // either.
        TalkData.putMessage("room2", "m1", "the kitchen closes early", at = Timestamp(1_700_000_000, 0))
        TalkData.putMessage("room2", "m2", "see you tomorrow")
        val home = TalkData.openTalkTab()
        // Waits until both rooms are listed, so the toolbar menu belongs to a loaded talk tab.
        TalkData.roomList(home, 2)
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        AppDriver.waitFor { toolbar.menu.findItem(R.id.search) }
        // The search item is added to the toolbar menu asynchronously, hence the wait before
        // invoking it.
        toolbar.menu.performIdentifierAction(R.id.search, 0)
        val intent = AppDriver.waitFor { AppDriver.started(home, TalkSearchActivity::class.java) }
        // A rotation recreates the screen on the restored search destination.
        val screen = Robolectric.buildActivity(TalkSearchActivity::class.java, intent).setup().recreate().get()
        // The query is upper case while the stored name and text are mixed or lower case; one room
        // hit and one message hit are expected, so matching ignores case.
        screen.findViewById<SearchView>(R.id.searchView).setQuery("KITCHEN", true)

        // The room and message searches answer apart; each tab shows its count once its own result is in.
        val tabs = AppDriver.waitFor {
            // Each tab title carries its count only after its own search has answered, so both
            // titles are checked together.
            screen.findViewById<TabLayout>(R.id.tab_layout)?.takeIf { it.getTabAt(0)?.text == "Rooms (1)" && it.getTabAt(1)?.text == "Messages (1)" }
        }
        // The room hits are on page 0 of the pager inside nav_host_fragment.
        rows({ page(screen, R.id.nav_host_fragment, 0)?.findViewById(R.id.list) }, 1).single().performClick()
        val room = argument(screen)
        // A room hit opens the room with no message to scroll to.
        assertEquals("Kitchen" to null, room.talkRoomName to room.initialDisplayingTalkMessageID)

        tabs.getTabAt(1)!!.select()
        val hit = rows({ page(screen, R.id.nav_host_fragment, 1)?.findViewById(R.id.list) }, 1).single()
        assertEquals("the kitchen closes early", text(hit, R.id.talkRoomLastMessage))
        hit.performClick()
        // started may still return the intent from the room hit, so the wait is for an argument
        // that carries a message ID.
        val message = AppDriver.waitFor { argument(screen).takeIf { it.initialDisplayingTalkMessageID != null } }
        // The message hit opens the room that holds the message, positioned at m1.
        assertEquals("Floor" to "m1", message.talkRoomName to message.initialDisplayingTalkMessageID)
    }
}
