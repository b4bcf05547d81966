/*
 * Checks the room edit screen opened from a talk room's menu: a valid rename with a new logo is
 * saved to Firestore, reported to the backend and uploaded to Storage, while a name that is too
 * long is refused with a toast. openEditScreen builds the edit activity from the intent the room
 * started and returns only once the name field shows the loaded name, so a later setText is not
 * overwritten by it. Backend.calls is read as a list of name and argument pairs to see which
 * backend functions were called.
 */
package jp.cytaro.firenze.talk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomEditActivity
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** An owner renames a room and gives it a new logo from the edit screen. */
@RunWith(RobolectricTestRunner::class)
class TalkRoomEditTest {

    /**
     * Where the renamed room's name is read back.
     */
    private val userRoom = "companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/userTalkRooms/room1"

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

    /** Opens the room, then its edit screen from the menu; returns it with the name field once filled. */
    private fun openEditScreen(): Pair<Activity, EditText> {
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 1)
        shadowOf(room).clickMenuItem(R.id.talk_room_edit)
        val intent = AppDriver.waitFor { AppDriver.started(room, TalkRoomEditActivity::class.java) }
        // The room activity is not really started, so the captured intent is used to build the
        // edit activity.
        val edit = Robolectric.buildActivity(TalkRoomEditActivity::class.java, intent).setup().get()
        return edit to AppDriver.waitFor { edit.findViewById<EditText>(R.id.etTalkRoomName)?.takeIf { it.text.toString() == "Kitchen" } }
    }

    @Test
    fun newNameAndLogoReachTheRoom() {
        val (edit, name) = openEditScreen()
        name.setText("Kitchen crew")
        edit.findViewById<View>(R.id.tvTalkRoomLogoChange).performClick()
        // Tapping the logo change opens a list dialog; of all the dialogs shown, the last one
        // still showing with a list is taken, and its first item starts the GET_CONTENT chooser.
        AppDriver.waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.listView != null } }
            .listView.performItemClick(null, 0, 0)
        val chooser = AppDriver.waitFor { AppDriver.started(edit) { it.action == Intent.ACTION_GET_CONTENT } }
        // A real 40 by 40 JPEG is written to the cache and handed back as the chooser's result, so
        // the screen has an image to process.
        val logo = File(edit.cacheDir, "logo-pick.jpg")
        logo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(logo)))
        // Save is ignored while the picked logo is being processed.
        AppDriver.waitFor {
            // Save is tapped again on every pass until an updateTalkRoom call is recorded, so one
            // tap lands once processing has ended.
            edit.findViewById<View>(R.id.buttonSave).performClick()
            Backend.calls.firstOrNull { it.first == "updateTalkRoom" }
        }
        // The checks below run only after the screen has finished itself.
        AppDriver.waitFor { edit.isFinishing.takeIf { it } }

        assertEquals("Kitchen crew", FirebaseFirestore.getInstance().document(userRoom).get().result.getString("name"))
        // single fails if the logo update was reported other than once; the report's value map
        // names the room by documentID.
        val report = Backend.calls.single { it.first == "reportTalkRoomLogoUpdate" }.second as Map<*, *>
        assertEquals("room1", (report["value"] as Map<*, *>)["documentID"])
        val stored = FirebaseStorage.getInstance().reference.child("companies/${AppDriver.COMPANY}/talkRooms/room1/logo.jpg").downloadUrl
        // The download-URL task is polled until it completes, and the file at that URL must not be
        // empty.
        assertTrue(URL(AppDriver.waitFor { stored.takeIf { it.isComplete } }.result.toString()).readBytes().isNotEmpty())
    }

    @Test
    fun nameOver50CharactersIsRefusedWithAMessage() {
        val (edit, name) = openEditScreen()
        // 51 characters, one more than the limit in the test's name; the expected toast has that
        // length formatted into it.
        name.setText("n".repeat(51))
        edit.findViewById<View>(R.id.buttonSave).performClick()
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(edit.getString(R.string.talk_room_edit_warn_invalid_talk_room_name, 51), ShadowToast.getTextOfLatestToast())
        // The screen stays open and no update is sent.
        assertFalse(edit.isFinishing)
        assertFalse(Backend.calls.any { it.first == "updateTalkRoom" })
    }
}
