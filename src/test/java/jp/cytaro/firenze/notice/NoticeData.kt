/*
 * Seeds information items into StubApiServer and drives Compose screens under Robolectric by
 * walking the Android view tree and reading the unmerged semantics tree of every view that is a
 * ViewRootForTest. Text lookups, bold checks, clicks and taps all start from nodes(), so they
 * reach any Compose view under the root they are given, including a dialog when given the dialog's
 * decor view. openNoticeTab signs in and builds HomeActivity. freshKoinComposeScope and
 * noAnimations change process-wide state, so they matter only if called before the screen they
 * affect composes.
 */
package jp.cytaro.firenze.notice

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.rest.StubApiServer
import jp.cytaro.firenze.HomeActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import org.json.JSONArray
import org.json.JSONObject
import android.view.MotionEvent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Notice test data (REST information items) and steps: the notice tab, texts of Compose screens. */
object NoticeData {

    /** Adds one information item for the seeded company. */
    fun putInformation(id: String, title: String, detail: String = "Body of $title", attachments: List<JSONObject> = emptyList(), targetUids: List<String>? = null) {
        // The item goes into the seeded company's "information" collection. target_uids is written
        // only when targetUids is non-null, so null leaves the key out entirely, while
        // listOf("someone-else") limits the item to that uid.
        StubApiServer.add(AppDriver.COMPANY, "information", JSONObject()
            .put("information_id", id).put("title", title).put("publish_start_at", 1_731_982_394)
            .put("create_user_name", "Manager").put("information_category_name", "News")
            .put("detail", detail).put("attachments", JSONArray(attachments))
            .apply { targetUids?.let { put("target_uids", JSONArray(it)) } })
    }

    /** Signs in and opens the notice tab of the home screen. */
    fun openNoticeTab(): ActivityController<HomeActivity> {
        // Picasso's singleton is set first, so the home screen finds one already in place when it
        // starts.
        picasso()
        // setup() takes the activity through create, start and resume, using the signed-in intent
        // that AppDriver.signIn returns.
        val home = Robolectric.buildActivity(HomeActivity::class.java, AppDriver.signIn()).setup()
        home.get().findViewById<View>(R.id.navigation_notice).performClick()
        return home
    }

    /** The ids of the notices the stand-in has recorded as opened by the seeded user. */
    fun opened(): List<String> = StubApiServer.edit {
        // A user with no opened_information array gives an empty list. Otherwise ids come back in
        // stored order, e.g. ["i2", "i1"] after i1 is opened on top of a seeded "i2".
        StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).optJSONArray("opened_information")
            ?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty()
    }

    /** Whether the text node showing [text] is drawn bold. */
    fun isBold(root: View, text: String): Boolean {
        // Matches the whole text exactly, and first() throws NoSuchElementException when no node
        // shows it.
        val node = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the node's current layout; the !! fails if the node
        // offers no action.
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // Only the weight of the text's overall style is compared with Bold.
        return layouts[0].layoutInput.style.fontWeight == FontWeight.Bold
    }

    /** Taps the character at [offset] of the text node that contains [text] (links in ClickableText). */
    fun tapText(root: View, text: String, offset: Int) {
        // Unlike isBold, a substring match is enough here, so a long body can be found by any part
        // of it.
        val node = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val box = layouts[0].getBoundingBox(offset)
        val pos = node.positionInRoot
        val x = pos.x + box.center.x
        val y = pos.y + box.center.y
        val view = composeViewOf(root, node)
        // DOWN and UP use the same point and are 50 ms apart, which reads as a single tap rather
        // than a long press.
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Recursively returns the ViewRootForTest whose root semantics id appears among the node's
     * ancestors, the node itself included. A failed search in one child is swallowed by
     * runCatching, and the first success leaves the whole function through the non-local return.
     * If nothing matches, the function throws NoSuchElementException.
     */
    private fun composeViewOf(root: View, node: SemanticsNode): View {
        if (root is ViewRootForTest && root.semanticsOwner.unmergedRootSemanticsNode.let { r ->
                generateSequence(node) { it.parent }.any { it.id == r.id } }) return root
        if (root is ViewGroup) (0 until root.childCount).forEach { i ->
            runCatching { return composeViewOf(root.getChildAt(i), node) }
        }
        throw NoSuchElementException()
    }

    /**
     * Stops the endless progress indicator under an error dialog: Robolectric's paused looper would
     * run its frames for ever, as with animations switched off in the developer settings.
     */
    fun noAnimations() {
        // The Koin scope is reset first, then the global animator duration scale is set to 0
        // through the application's content resolver.
        freshKoinComposeScope()
        android.provider.Settings.Global.putFloat(
            androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
            android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f
        )
    }

    /**
     * koin-compose caches its root scope in a composition local's default once per process; after
     * stopKoin the next test's app start needs it read afresh (the running app starts Koin once).
     */
    fun freshKoinComposeScope() {
        // The default-value lambda is reached through its INSTANCE field and wrapped in a new
        // LazyValueHolder, so the scope is computed again on its next read. Renaming either class
        // makes Class.forName throw.
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
            .newInstance(Class.forName("org.koin.compose.KoinApplicationKt\$LocalKoinScope\$1").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null))
        // The new holder replaces the private defaultValueHolder field of LocalKoinScope.
        androidx.compose.runtime.CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
            .apply { isAccessible = true }.set(org.koin.compose.LocalKoinScope, holder)
    }

    /** TEMP until the home helper mends the side menu's Picasso start. */
    fun picasso() = runCatching {
        // setSingletonInstance throws if a singleton already exists; runCatching drops that
        // failure, so calling this twice in one process does no harm.
        com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build())
    }

    /** The semantics nodes of every Compose view under [root]. */
    fun nodes(root: View): List<SemanticsNode> {
        // Nodes are collected depth-first, each before its children, across every Compose view
        // nested anywhere under root.
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun views(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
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
        val all = nodes(root)
        // The match is exact and the first match wins. In the unmerged tree the click action
        // usually sits on a container above the text node.
        val target = all.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var node: SemanticsNode? = target
        // The loop climbs parents until it reaches one with OnClick. If none has it, node ends as
        // null and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
