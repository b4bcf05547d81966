/*
 * Chooses which image to preview once thumbnail processing reports its state, then shows it
 * through ImagePreviewToastLauncher on the main thread. On success it uses the processed
 * thumbnail; any other state logs a warning and falls back to the original uri.
 */
package jp.cytaro.firenze.talk.talk_room

import android.net.Uri
import android.widget.Toast
import jp.cytaro.firenze.util.ImageProcessingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ImagePreviewThumbnailCallback(
    private val uri: Uri,
    private val scope: CoroutineScope,
    private val fragment: TalkRoomFragment,
    private val toast: Toast,
    private val tag: String
) {

    operator fun invoke(state: ImageProcessingState, processedImageThumbnail: Uri) {
        val thumbnail = when (state) {
            ImageProcessingState.SUCCESS -> processedImageThumbnail
            else -> {
                if (Timber.treeCount() > 0) {
                    Timber.w("getThumbnailImage failed.")
                }
                uri
            }
        }
        // The preview is launched in the given scope, so cancelling that scope also drops a
        // preview still waiting to be shown.
        scope.launch(Dispatchers.Main) {
            ImagePreviewToastLauncher(
                fragment,
                toast,
                thumbnail,
                tag
            ).run()
        }
    }
}
