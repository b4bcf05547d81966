/*
 * Suspends run() until the fragment's lifecycle is at least STARTED, then shows the preview with
 * the stored toast, image and tag.
 */
package jp.cytaro.firenze.talk.talk_room

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.whenStarted

internal class ImagePreviewToastLauncher(
    private val fragment: TalkRoomFragment,
    private val toast: Toast,
    private val image: Uri,
    private val tag: String
) {

    suspend fun run() {
        fragment.whenStarted { this@ImagePreviewToastLauncher.fragment.showImagePreview(toast, image, tag) }
    }
}
