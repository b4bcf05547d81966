/*
 * Robolectric tests for the profile editor, reached from the side menu of the signed-in home
 * screen, checked against the Firestore document and Storage object it writes. Each test seeds the
 * company and role first and stops Koin afterwards. openEditor returns both the home and editor
 * activities and waits until the editor has loaded the stored name. One test saves a new name and
 * a picked avatar, then replays the result on home. The other submits two invalid forms and checks
 * that the stored document keeps its old name.
 */
package jp.cytaro.firenze.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import jp.cytaro.firenze.EditMyProfileActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import jp.cytaro.firenze.ui.ListDialogFragment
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Edit my profile from the side menu; name and avatar reach Firestore and Storage. */
@RunWith(RobolectricTestRunner::class)
class EditMyProfileTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        HomeData.seedRole()
    }

    @After
    fun tearDown() {
        // Ends the global Koin context after each test so the next test does not run against the
        // previous test's container.
        stopKoin()
    }

    /**
     * The signed-in user's document under the seeded company; both tests read displayName from it
     * to see what was or was not saved.
     */
    private fun userDoc() = FirebaseFirestore.getInstance().document("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}")

    /**
     * Polls until the task is complete, then returns its result; Task.getResult throws if the task
     * failed, so a failed read fails the test instead of returning null.
     */
    private fun <T> done(task: Task<T>): T = AppDriver.waitFor { task.takeIf { it.isComplete } }.result

    /** Opens the profile editor from the side menu of a signed-in home screen. */
    private fun openEditor(): Pair<Activity, EditMyProfileActivity> {
        val home = HomeData.openHome()
        home.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.nav_profile, 0)
        // Robolectric records started activities instead of running them, so the editor is built
        // by hand from the recorded intent; the !! fails the test if the menu launched nothing.
        val intent = AppDriver.started(home, EditMyProfileActivity::class.java)!!
        val editor = Robolectric.buildActivity(EditMyProfileActivity::class.java, intent).setup().get()
        val name = editor.findViewById<EditText>(R.id.etDisplayName)
        // The editor fills the name field asynchronously, so the edits below wait for "Hanako
        // Sato" to land first; otherwise the late load could overwrite them.
        AppDriver.waitFor { name.text.toString().takeIf { it == "Hanako Sato" } }
        return home to editor
    }

    @Test
    fun savedNameAndAvatarReachFirestoreAndStorage() {
        val (home, editor) = openEditor()
        editor.findViewById<EditText>(R.id.etDisplayName).setText("Hana")

        // Pick a file as the avatar.
        editor.findViewById<android.view.View>(R.id.tvEditProfileImage).performClick()
        // Tapping the image label opens a list dialog tagged "ListDialog"; row 0 is the option
        // that leads to the ACTION_GET_CONTENT chooser awaited below.
        val options = AppDriver.waitFor { editor.supportFragmentManager.findFragmentByTag("ListDialog") as ListDialogFragment? }
        (options.dialog as AlertDialog).listView.performItemClick(null, 0, 0)
        val file = File(editor.cacheDir, "avatar-source.jpg")
        // An 8x8 JPEG gives the editor a real, decodable image to upload.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val chooser = AppDriver.waitFor { AppDriver.started(editor) { it.action == Intent.ACTION_GET_CONTENT } }
        // The chooser never runs under Robolectric, so its result is delivered straight to the
        // editor with the file's Uri.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val submit = editor.findViewById<android.view.View>(R.id.editMyProfileSubmit)
        // Submit is clicked again on every poll until the editor finishes, so the test does not
        // depend on exactly when the editor becomes ready to save.
        AppDriver.waitFor { submit.performClick(); editor.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Hana", done(userDoc().get()).getString("displayName"))
        val avatar = FirebaseStorage.getInstance().reference.child("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/avatar.jpg")
        // Downloading through the URL proves that a non-empty object exists at avatar.jpg for this
        // user.
        assertTrue(URL(done(avatar.downloadUrl).toString()).readBytes().isNotEmpty())

        // Back on the home screen the success toast shows.
        shadowOf(home).receiveResult(Intent(home, EditMyProfileActivity::class.java), Activity.RESULT_OK, null)
        assertEquals("Changes saved.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyNameAndOverLongCommentShowWarningsAndSaveNothing() {
        val (_, editor) = openEditor()
        val submit = editor.findViewById<android.view.View>(R.id.editMyProfileSubmit)

        editor.findViewById<EditText>(R.id.etDisplayName).setText("")
        submit.performClick()
        assertEquals("Enter a display name.", ShadowToast.getTextOfLatestToast())

        editor.findViewById<EditText>(R.id.etDisplayName).setText("Hana")
        // The name is valid again here, so only the 1,001-character comment can cause the second
        // warning.
        editor.findViewById<EditText>(R.id.etComment).setText("x".repeat(1_001))
        submit.performClick()
        assertEquals("Enter at most 1001 characters.", ShadowToast.getTextOfLatestToast())

        // One waitFor pass lets any work the two clicks might have queued run before the checks
        // below.
        AppDriver.waitFor { true }
        assertFalse(editor.isFinishing)
        // The stored name is still the seeded one, so neither rejected submit wrote to Firestore.
        assertEquals("Hanako Sato", done(userDoc().get()).getString("displayName"))
    }
}
