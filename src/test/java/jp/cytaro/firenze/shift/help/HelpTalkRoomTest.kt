/*
 * Covers the link between a help recruitment's detail screen and its talk room under Robolectric,
 * with state seeded in Firestore and on the stub API server. openDetail() signs in and builds the
 * detail screen. putHelpRoom() writes a group room and marks it in the user's room list as
 * belonging to a recruitment. Screens that the app launches are rebuilt from the intents
 * Robolectric records. Dialogs are read one after another as the latest one shown, and shown()
 * forces a layout pass before it reads the Compose texts.
 */
package jp.cytaro.firenze.shift.help

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import backend.rest.StubApiServer
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.talk.TalkData
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HelpRecruitments
import jp.cytaro.firenze.testing.waitForFrames
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** A help recruitment's talk room with the shop, from the detail and back to it. */
@RunWith(RobolectricTestRunner::class)
class HelpTalkRoomTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Recruitments are seeded three days after this date, so they lie ahead.
     */
    private val day: LocalDate = LocalDate.now()

    @Before
    fun setUp() {
        AppDriver.seedCompany()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun messagingTheShopCreatesTheHelpTalkRoomAndOpensIt() {
        // Seeded with no talk room, so tapping the talk button has to create one.
        HelpRecruitments.add(9, day.plusDays(3), "Main Shop")
        val detail = openDetail(9)
        val talk = context.getString(R.string.help_recruitment_detail_help_go_to_talk)
        waitForFrames { shown(detail).takeIf { talk in it } }
        HelpRecruitments.click(detail.window.decorView, talk)
        val intent = waitForFrames { AppDriver.started(detail, TalkRoomActivity::class.java) }
        val room = Robolectric.buildActivity(TalkRoomActivity::class.java, intent).setup().get()
        assertEquals("Main Shop", room.title)
        // A room opened for a help recruitment shows the button that leads back to its detail.
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.help_recruitment_detail_button).visibility)
        // The stub server stores the new room's id on the recruitment: help_recruitment_9 for
        // recruitment 9.
        assertEquals("help_recruitment_9", StubApiServer.edit {
            StubApiServer.company(AppDriver.COMPANY).getJSONArray("help_recruitments").getJSONObject(0).getString("fs_talkroom_id")
        })
    }

    @Test
    fun theShopsFeedbackIsReadAndItsTalkRoomArchived() {
        // This time the recruitment already has a room, help_room_10, and the room entry that
        // putHelpRoom writes for the user points back to it.
        HelpRecruitments.add(10, day.plusDays(3), "Main Shop", talkRoomId = "help_room_10")
        putHelpRoom("help_room_10", 10)
        // The user's entry for recruitment 10 is keyed by its id as text. It is accepted with
        // status help_in and carries the shop's feedback message that the dialog shows.
        StubApiServer.edit {
            StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).put("help_entries", JSONObject().put("10", JSONObject()
                .put("id", 1).put("entry_status", "help_in")
                .put("feedback", JSONObject().put("id", 1).put("message_from_shop", "See you at ten"))))
        }
        val detail = openDetail(10)
        val comment = context.getString(R.string.help_recruitment_detail_help_comment_from_shop)
        waitForFrames { shown(detail).takeIf { comment in it } }
        HelpRecruitments.click(detail.window.decorView, comment)
        // Each dialogShowing waits for the newest dialog to show its text, so the three dialogs
        // are taken in the order they open: feedback, confirmation, result.
        HelpRecruitments.click(dialogShowing("See you at ten"), "この内容はアーカイブする")
        HelpRecruitments.click(dialogShowing("このトークルームをアーカイブしますか?"), "アーカイブする")
        dialogShowing("トークルームをアーカイブしました。")
        // The archive flag is set on the user's own room entry, not on the shared room.
        assertEquals(true, FirebaseFirestore.getInstance()
            .document("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/userTalkRooms/help_room_10").get().result.getBoolean("archived"))
        val archived = context.getString(R.string.help_recruitment_detail_help_deleted_talk_room_title)
        // The detail screen reflects the archive by showing its archived-room title.
        waitForFrames { shown(detail).takeIf { archived in it } }
    }

    @Test
    fun aHelpTalkRoomOpensItsRecruitmentDetail() {
        HelpRecruitments.add(11, day.plusDays(3), "Main Shop", talkRoomId = "help_room_11")
        putHelpRoom("help_room_11", 11)
        val room = TalkData.openRoom()
        room.findViewById<View>(R.id.help_recruitment_detail_button).performClick()
        val intent = AppDriver.waitFor { AppDriver.started(room, HelpRecruitmentDetailActivity::class.java) }
        val detail = Robolectric.buildActivity(HelpRecruitmentDetailActivity::class.java, intent).setup().get()
        val texts = waitForFrames { shown(detail).takeIf { "Back kitchen" in it } }
        // The detail reached from the room loads the same seeded recruitment that the list would
        // open.
        assertTrue(texts.toString(), texts.containsAll(listOf("Main Shop", "10:00 - 15:00", "Help with the dinner rush")))
    }

    /** Signs in and opens the detail of help recruitment [id] as the help list does. */
    private fun openDetail(id: Long): Activity {
        AppDriver.signIn()
        val intent = HelpRecruitmentDetailActivity.createIntent(context, HelpRecruitmentId(id))
        return Robolectric.buildActivity(HelpRecruitmentDetailActivity::class.java, intent).setup().get()
    }

    /** A help talk room of recruitment [id], as the backend keeps it, with the signed-in user in it. */
    private fun putHelpRoom(room: String, id: Long) {
        TalkData.putGroupRoom(room, "Main Shop")
        // merge keeps the room fields that putGroupRoom wrote and adds the help info beside them.
        FirebaseFirestore.getInstance().document("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/userTalkRooms/$room")
            .set(mapOf("helpTalkRoomInfo" to mapOf("helpRecruitmentId" to id, "recruitmentShopId" to AppDriver.SHOP)), SetOptions.merge())
    }

    /** The window of the newest dialog once it shows [text]. */
    private fun dialogShowing(text: String): View = waitForFrames {
        // Only the newest dialog is checked, so an older dialog that is still showing is ignored.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { text in shown(it) }
    }

    /** The texts Compose shows in [activity]'s window after a measure and layout pass (see HelpRecruitmentTest). */
    private fun shown(activity: Activity): List<String> = shown(activity.window.decorView)

    private fun shown(view: View): List<String> {
        val root = view.rootView
        fun force(v: View) { v.forceLayout(); if (v is ViewGroup) (0 until v.childCount).forEach { force(v.getChildAt(it)) } }
        force(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        return HelpRecruitments.texts(view)
    }
}
