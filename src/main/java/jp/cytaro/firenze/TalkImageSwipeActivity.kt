/*
 * Shows a swipeable set of talk images in a TalkImageSwipeFragment, starting at a given index. The
 * URL list and index come from intent extras, and both the exit button and the Up item act as a
 * back press.
 */
package jp.cytaro.firenze

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatImageButton

import jp.cytaro.firenze.extsite.TalkImageSwipeFragment
import jp.cytaro.firenze.ui.BaseActivity

class TalkImageSwipeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.talk_image_swipe_activity)

        val imageExit = findViewById<AppCompatImageButton>(R.id.imageExit)

        if (savedInstanceState == null) {

            // Launching without the URL list crashes the activity. Only the first creation reads
            // the list, since a recreated activity keeps its restored fragment.
            val urls = intent.getStringArrayListExtra("key_talk_image_swipe_urls")
                ?: throw Exception("urls are null")

            // Without an index, the swipe starts at the first image.
            val initialIndex = intent.getIntExtra("key_talk_image_swipe_index", 0)

            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.image_container,
                    TalkImageSwipeFragment.newInstance(urls, initialIndex)
                )
                .commitNow()
        }

        imageExit.setOnClickListener { onBackPressed() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
