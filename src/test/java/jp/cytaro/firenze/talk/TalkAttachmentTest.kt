package jp.cytaro.firenze.talk

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import jp.cytaro.firenze.PDFViewerActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkImageSwipeActivity
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.pdfviewer.PDFViewerFragment
import jp.cytaro.firenze.services.PreviewDialogFragment
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HelpData
import jp.cytaro.firenze.ui.ValvaTorMessageInput
import jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel
import jp.cytaro.firenze.talk.talk_room.TalkRoomArgument
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.testing.HomeData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Images and PDFs sent from the attachment menu, and opening them from their messages. */
@RunWith(RobolectricTestRunner::class)
class TalkAttachmentTest {

    /**
     * Firestore collection of room1's messages; sent reads from it and putFileMessage writes to
     * it.
     */
    private val messages = "companies/${AppDriver.COMPANY}/services/talk/talkRooms/room1/talkMessages"

    @Before
    fun setUp() {
        // Each test gets a company, the group room "Kitchen" and one text message, so an opened
        // room always has a row to wait for.
        AppDriver.seedCompany()
        TalkData.putGroupRoom("room1", "Kitchen")
        TalkData.putMessage("room1", "m1", "first", at = Timestamp(1_700_000_000, 0))
    }

    /** The document provider a system picker answers with: the test's files under their own names. */
    class Picked : ContentProvider() {
        /**
         * The provider is registered under AUTHORITY only when uri is first needed, and the file's
         * own path becomes the URI path; query, openFile and getType map that path back to the
         * file.
         */
        companion object {
            private const val AUTHORITY = "picker.test.documents"
            fun uri(file: File): Uri {
                // Registering on every call lets each test start from a fresh Robolectric
                // environment without extra setup.
                Robolectric.setupContentProvider(Picked::class.java, AUTHORITY)
                return Uri.Builder().scheme("content").authority(AUTHORITY).path(file.path).build()
            }
        }
        /**
         * Returning true reports a successful start; the provider keeps no state.
         */
        override fun onCreate() = true
        /**
         * Ignores projection, selection and sort and always returns one row with the file's name
         * and its length in bytes, which is what a picker's result offers.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(File(uri.path!!).name, File(uri.path!!).length())) }
        /**
         * Opens the real file read-only; the mode argument is not checked.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Type comes only from the path's ending: ".pdf" gives application/pdf, anything else
         * image/png.
         */
        override fun getType(uri: Uri) = if (uri.path!!.endsWith(".pdf")) "application/pdf" else "image/png"
        /**
         * The provider is only read, so the write operations change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Picks attachment menu entry [item], answers the picker it starts (action [action]) with [file] as a
     * picker would (a content URI with a display name), and confirms the preview.
     */
    private fun attach(room: TalkRoomActivity, item: Int, action: String, file: File) {
        // The first ImageButton inside the message input opens the attachment menu.
        room.findViewById<ValvaTorMessageInput>(R.id.chatInput).children.filterIsInstance<ImageButton>().first().performClick()
        // The menu is an AlertDialog whose list row item is clicked; the row position doubles as
        // its id.
        AppDriver.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
            .listView.performItemClick(null, item, item.toLong())
        // The picker is found by intent action rather than class, since it is a system activity.
        val picker = AppDriver.waitFor { AppDriver.started(room) { it.action == action } }
        // Delivers RESULT_OK to the room with the content URI as data, as the system would after a
        // pick.
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Picked.uri(file)))
        val preview = AppDriver.waitFor {
            // The preview is a dialog fragment; its AlertDialog exists only once the fragment has
            // shown it.
            room.supportFragmentManager.fragments.filterIsInstance<PreviewDialogFragment>().firstOrNull()?.dialog as? AlertDialog
        }
        // Confirming the preview is what sends the file.
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The message written to room1 with [type], once there. */
    private fun sent(type: String): DocumentSnapshot = AppDriver.waitFor {
        // get() on the emulated Firestore is read straight from result; a null from firstOrNull
        // makes the wait try again.
        FirebaseFirestore.getInstance().collection(messages).get().result.documents.firstOrNull { it.getString("messageType") == type }
    }

    /** The shown message rows of [room] that hold a view [id], top to bottom, once there are [count]. */
    private fun rowViews(room: TalkRoomActivity, id: Int, count: Int): List<View> = AppDriver.waitFor {
        // The list is laid out 5000 pixels tall so that every seeded row is created. Rows without
        // a view id are dropped, and the list is accepted only once exactly count rows carry it.
        room.findViewById<RecyclerView>(R.id.messagesList)?.let { list ->
            list.measure(0, 0); list.layout(0, 0, 1000, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
                .mapNotNull { it.findViewById<View>(id) }.takeIf { it.size == count }
        }
    }

    /** Puts [bytes] into the Storage stand-in at [path] and returns its download URL. */
    private fun stored(path: String, bytes: ByteArray): String {
        val ref = FirebaseStorage.getInstance().reference.child(path)
        val upload = ref.putBytes(bytes)
        // The download URL is only asked for after the upload task completes.
        AppDriver.waitFor { upload.takeIf { it.isComplete } }
        // Returns the URL as text, so messages can store it as a plain string.
        return AppDriver.waitFor { ref.downloadUrl.takeIf { it.isComplete } }.result.toString()
    }

    /** A message of [type] from another member whose file is at [url], as the app writes it. */
    private fun putFileMessage(id: String, type: String, url: String, at: Long) {
        // The file URL goes into both "content" and "detail". "type" is "photo" only for photos
        // and "text" for every other kind, while "messageType" keeps the exact kind. postedBy is
        // another user, so the rows are not the signed-in user's.
        AppDriver.put("$messages/$id", mapOf(
            "type" to if (type == "photo") "photo" else "text", "messageType" to type, "content" to url, "detail" to url, "postedBy" to "uid-other",
            "createdAt" to Timestamp(at, 0), "updatedAt" to Timestamp(at, 0), "enabled" to true,
        ))
    }

    /** Native graphics: the preview decodes the picked image with ImageDecoder, which legacy mode lacks. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedImageIsUploadedAndShownInTheRoom() {
        // Opens the talk tab, taps the only room and builds TalkRoomActivity from the intent.
        val room = TalkData.openRoom()
        // Waits for m1 so the room is loaded before the attachment menu is used.
        TalkData.messageTexts(room, 1)
        val png = File(room.cacheDir, "picked.png")
        // A real 40×30 PNG, so the preview has an image it can decode.
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Menu row 1 starts an ACTION_GET_CONTENT picker.
        attach(room, 1, Intent.ACTION_GET_CONTENT, png)

        val photo = sent("photo")
        assertEquals(AppDriver.UID, photo.getString("postedBy"))
        val url = photo.getString("content")!!
        // The stored path ends in photo.jpg under the new message's ID, even though a PNG was
        // picked.
        assert(url.contains("talkRooms/room1/talkMessages/${photo.id}/photo.jpg")) { url }
        assert(URL(url).readBytes().isNotEmpty())
        // The new photo message shows one image row.
        rowViews(room, R.id.image, 1)
    }

    @Test
    fun pickedPdfIsUploadedByTheWorkerAndShownWithItsName() {
        val room = TalkData.openRoom()
        TalkData.messageTexts(room, 1)
        val pdf = File(room.cacheDir, "menu.pdf").apply { writeBytes(HelpData.PDF) }
        // Menu row 3 starts an ACTION_OPEN_DOCUMENT picker.
        attach(room, 3, Intent.ACTION_OPEN_DOCUMENT, pdf)

        val message = sent("pdf")
        assertEquals(AppDriver.UID, message.getString("postedBy"))
        // For PDFs the URL is read from "detail".
        val url = message.getString("detail")!!
        // The stored file keeps the display name the provider reported, under the message's ID.
        assert(url.endsWith("talkRooms/room1/talkMessages/${message.id}/menu.pdf")) { url }
        // The uploaded bytes must equal the picked file exactly.
        assertArrayEquals(HelpData.PDF, URL(url).readBytes())
        // The row shows the PDF's name, taken from the provider's display name.
        val name = rowViews(room, R.id.pdfFileName, 1).single() as TextView
        assertEquals("menu.pdf", name.text.toString())
    }

    @Test
    fun tappedImageOpensTheRoomsImagesFullScreenAtIt() {
        // Two images stored at separate paths; their contents only need to differ.
        val first = stored("companies/${AppDriver.COMPANY}/talk/a.jpg", byteArrayOf(1, 2, 3))
        val second = stored("companies/${AppDriver.COMPANY}/talk/b.jpg", byteArrayOf(4, 5, 6))
        // p1 is older than p2, so the room shows p1 first and p2 second.
        putFileMessage("p1", "photo", first, 1_700_000_100)
        putFileMessage("p2", "photo", second, 1_700_000_200)
        val room = TalkData.openRoom()
        // Taps the second image row, p2.
        rowViews(room, R.id.image, 2)[1].performClick()

        val intent = AppDriver.waitFor { AppDriver.started(room, TalkImageSwipeActivity::class.java) }
        // The swipe screen gets every image URL of the room in display order, plus the index of
        // the tapped one.
        assertEquals(listOf(first, second), intent.getStringArrayListExtra("key_talk_image_swipe_urls"))
        assertEquals(1, intent.getIntExtra("key_talk_image_swipe_index", -1))
        // The swipe screen is built from the captured intent.
        val swipe = Robolectric.buildActivity(TalkImageSwipeActivity::class.java, intent).setup().get()
        // A blank page leads the images, so the second image is page 2.
        val pager = AppDriver.waitFor { swipe.findViewById<ViewPager2>(R.id.viewPager)?.takeIf { it.adapter?.itemCount == 3 } }
        // Index 1 from the intent plus the leading blank page gives page 2.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun tappedPdfOpensItInTheViewer() {
        // The PDF sits at a path ending in plan.pdf, which is the name the row must show.
        val url = stored("companies/${AppDriver.COMPANY}/talk/plan.pdf", HelpData.PDF)
        putFileMessage("f1", "pdf", url, 1_700_000_100)
        val room = TalkData.openRoom()
        val name = rowViews(room, R.id.pdfFileName, 1).single() as TextView
        // The name shown comes from the stored file, since putFileMessage writes only the URL.
        assertEquals("plan.pdf", name.text.toString())
        name.performClick()

        // Tapping the name starts PDFViewerActivity.
        val intent = AppDriver.waitFor { AppDriver.started(room, PDFViewerActivity::class.java) }
        val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup().get()
        val fragment = AppDriver.waitFor { viewer.supportFragmentManager.fragments.filterIsInstance<PDFViewerFragment>().firstOrNull() }
        // The viewer fragment gets the file's download URL as its Uri argument under "ARG".
        assertEquals(url, fragment.requireArguments().getParcelable<Uri>("ARG").toString())
    }

    /** The direct upload: a one-to-one room, opened from the talk tab's 1:1 page, uploads the PDF itself (no worker). */
    @Test
    fun pdfInAOneToOneRoomIsSentWithoutTheWorker() {
        val now = Timestamp.now()
        // The company document is written directly, so that its services include "oneToOneTalk".
        AppDriver.put("companies/${AppDriver.COMPANY}", mapOf("name" to "Test Company", "enabled" to true, "services" to listOf("talk", "oneToOneTalk"), "createdAt" to now, "updatedAt" to now))
        TalkData.putUser("uid-staff02", "m03", "Taro", "Suzuki")
        // One-to-one rooms are kept in their own collection, apart from group talkRooms.
        val talk = "companies/${AppDriver.COMPANY}/services/talk/oneToOneTalkRooms/o1"
        // The room lists both user IDs as its members.
        AppDriver.put(talk, mapOf("members" to listOf(AppDriver.UID, "uid-staff02"), "createdAt" to now, "updatedAt" to now))
        // The signed-in user's 1:1 list entry, named after the other user, is what the 1:1 page
        // shows.
        AppDriver.put("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/oneToOneUserTalkRooms/o1", mapOf(
            "name" to "Taro Suzuki", "memberCount" to 2, "talkRoomMemberAsset" to mapOf("uid-staff02" to mapOf("name" to "Taro Suzuki")),
            "blocked" to false, "visible" to true, "notificationable" to true, "hasUnreadMessage" to false, "unreadCount" to 0, "latestMessageTime" to now, "createdAt" to now, "updatedAt" to now,
        ))
        val home = HomeData.openHome()
        // The 1:1 tab is only offered once the shared view model marks one-to-one talk as valid.
        AppDriver.waitFor { ViewModelProvider(home)[TalkRoomListSharedStateViewModel::class.java].isOneToOneTalkRoomValid.takeIf { it } }
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_talk
        AppDriver.waitFor { home.findViewById<TabLayout>(R.id.tab_layout) }.getTabAt(1)!!.select()
        // Looks for the pager page tagged "f1" both under list_main and under each of its child
        // fragments. It waits until that page's list holds one row, then lays the list out and
        // takes the row to tap.
        AppDriver.waitFor {
            home.supportFragmentManager.findFragmentById(R.id.list_main)?.let { listOf(it) + it.childFragmentManager.fragments }
                ?.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.list) }
                ?.takeIf { it.adapter?.itemCount == 1 }?.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }?.getChildAt(0)
        }.performClick()
        val intent = AppDriver.waitFor { AppDriver.started(home, TalkRoomActivity::class.java) }
        // Checks that the tapped room opens as a one-to-one room before anything is sent.
        assertEquals(TalkRoomType.TRT_ONE_TO_ONE, intent.getParcelableExtra<TalkRoomArgument>("ARG")!!.talkRoomProfile.type)
        val room = Robolectric.buildActivity(TalkRoomActivity::class.java, intent).setup().get()
        val pdf = File(room.cacheDir, "menu.pdf").apply { writeBytes(HelpData.PDF) }
        // Menu row 3 starts the document picker, as in the group room test.
        attach(room, 3, Intent.ACTION_OPEN_DOCUMENT, pdf)

        // The message lands in the 1:1 room's own talkMessages collection, and it must be the only
        // one there.
        val message = AppDriver.waitFor { FirebaseFirestore.getInstance().collection("$talk/talkMessages").get().result.documents.singleOrNull() }
        assertEquals("pdf" to AppDriver.UID, message.getString("messageType") to message.getString("postedBy"))
    }
}
