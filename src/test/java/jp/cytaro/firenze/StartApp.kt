/*
 * Renders the launcher activity under Robolectric and prints and saves what it shows, without
 * asserting anything. start installs the keystore provider and starts Backend with seeded data
 * before the activity is built. It then waits for the sign-in form, prints every visible text
 * through printTexts and draws the window into a PNG. Native graphics mode lets the Canvas draw
 * real pixels.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import devicekeystore.AndroidKeyStoreProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`; surefire runs it only when named):
 * Robolectric, the app's host here, starts the real ValvaTorApplication with the stand-ins and
 * launches LoginActivity as the launcher does, then prints the texts the screen shows and writes
 * a PNG of it to target/start/login.png. The backend stand-in runs with stubs/seed.json.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AndroidKeyStoreProvider.install()
        Backend.start(seed = true)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("jp.cytaro.firenze", LoginActivity::class.java.name)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        // The signed-in check runs off the main thread before the screen is filled.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.findViewById<View>(R.id.etCompanyId) != null) break
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows:")
        printTexts(root)
        // Measuring and laying out at exactly 1080×1920 gives the view tree the same size as the
        // bitmap it is drawn into.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and mkdirs creates
        // target/start when it is missing; PNG is lossless, so the quality 100 is ignored.
        val png = File("target/start/login.png").absoluteFile
        png.parentFile!!.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen written to $png")
    }

    /**
     * Walks the tree depth-first and skips a view that is not VISIBLE together with its children.
     * EditText and Button are TextViews too, so an empty field with hint "Password" prints as
     * "[Password]".
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            val hint = view.hint?.toString().orEmpty()
            if (text.isNotBlank()) println(text)
            else if (hint.isNotBlank()) println("[$hint]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
