/*
 * Builds JSON for the StubApiServer REST server that the shift-PDF and help-recruitment tests
 * read, and reads Compose screens through their semantics tree. HelpData writes into the seeded
 * shop inside StubApiServer.edit, while HelpRecruitments.add adds records to the company's
 * help_recruitments. nodes gathers semantics nodes from every Compose root in a View hierarchy,
 * and texts, click and scrollTo are built on it. waitForFrames, unlike AppDriver.waitFor, moves
 * the looper's clock on so that time-based work such as drawing frames happens.
 */
package jp.cytaro.firenze.testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.rest.StubApiServer
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.util.Base64

/** Test data of the REST stand-in for committed-shift PDFs and help recruitments. */
object HelpData {
    private const val STAMP = "2026-01-01T09:00:00+09:00"

    /** A small PDF file's bytes. */
    val PDF: ByteArray = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n%%EOF\n".toByteArray()

    /** Puts the shop's whole-shop shift tables: one week [start]..[end] and its first day. */
    fun seedShiftPdfs(start: LocalDate, end: LocalDate) {
        // The PDF bytes travel inside the JSON as Base64.
        val pdf = Base64.getEncoder().encodeToString(PDF)
        StubApiServer.edit {
            // day_of_week holds one pair of dates, start and end; weekly holds the week's PDF and
            // daily holds only the first day's, both with the same bytes.
            StubApiServer.company(AppDriver.COMPANY).getJSONObject("shops").getJSONObject(AppDriver.SHOP).put(
                "entire_shift_pdfs", JSONObject()
                    .put("day_of_week", JSONArray().put(JSONArray().put(start.toString()).put(end.toString())))
                    .put("weekly", JSONArray().put(JSONObject().put("start_date", start.toString()).put("end_date", end.toString()).put("pdf", pdf)))
                    .put("daily", JSONArray().put(JSONObject().put("date", start.toString()).put("pdf", pdf)))
            )
        }
    }
}

/** Help recruitments of the REST stand-in and what the Compose screens show of them. */
object HelpRecruitments {
    /**
     * Fixed created and updated time for every recruitment.
     */
    private const val STAMP = "2026-01-01T09:00:00+09:00"

    /** A recruiting help request of [fsShopId] on [date], 10:00-15:00, open for two more days. */
    fun add(id: Long, date: LocalDate, shopName: String, fsShopId: String = AppDriver.SHOP, talkRoomId: String? = null) {
        // The deadline is two days from now with nanoseconds dropped, so its ISO string ends in
        // whole seconds; the nested shop object reuses the recruitment id as its own.
        StubApiServer.add(AppDriver.COMPANY, "help_recruitments", JSONObject()
            .put("id", id).put("fs_shop_id", fsShopId).put("date", date.toString()).put("recruitment_status", "recruitment")
            .put("deadline", java.time.OffsetDateTime.now().plusDays(2).withNano(0).toString())
            .put("shop", JSONObject().put("id", id).put("name", shopName)).put("recruitment_numbers", 2)
            .put("shift_patterns", JSONArray()).put("place", "Back kitchen").put("description", "Help with the dinner rush")
            .put("recruitment_comment", "Thank you").put("start_work_time", "10:00:00").put("end_work_time", "15:00:00")
            .put("rest_input_type", "total_time").put("total_rest_time", 30).put("work_schedules", JSONArray())
            .put("attachments", JSONArray()).put("fs_talkroom_id", talkRoomId).put("entry_user_count", 0)
            .put("created_at", STAMP).put("updated_at", STAMP))
    }

    /** The semantics nodes of every Compose view under [root]. */
    fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Depth first: each node is added before its children, so the list starts with the root.
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun views(v: View) {
            // The unmerged tree keeps child nodes apart from their parents, so a text inside a
            // clickable row is a node of its own.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            // Recursion into every ViewGroup reaches the root that a ComposeView holds as its
            // child, and any further Compose roots nested deeper.
            if (v is ViewGroup) (0 until v.childCount).forEach { views(v.getChildAt(it)) }
        }
        views(root)
        return out
    }

    /** The texts Compose shows under [root]. */
    fun texts(root: View): List<String> =
        nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable node that holds [text]. */
    fun click(root: View, text: String) {
        // first throws if no node holds exactly this text.
        var node: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Climbs to the nearest ancestor with an OnClick action, since the text node itself is
        // often not clickable; if there is none, the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Scrolls the first scrollable list under [root] to [index]. */
    fun scrollTo(root: View, index: Int) {
        // Uses the first node in depth-first order that offers ScrollToIndex.
        nodes(root).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
    }
}

/** Like [AppDriver.waitFor], but lets the clock run on, so Compose frames (lazy list rows) are drawn. */
fun <T : Any> waitForFrames(seconds: Int = 60, done: () -> T?): T {
    // Each round moves the clock on by 50 ms and also sleeps 50 ms, 10 rounds a second, so the
    // default 60 seconds gives 600 rounds.
    repeat(seconds * 10) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        done()?.let { return it }
        Thread.sleep(50)
    }
    // Unlike AppDriver.waitFor, there is no final looper run before the last check.
    return done() ?: throw AssertionError("timed out")
}
