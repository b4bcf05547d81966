/*
 * Caches processed copies of images, keyed by source Uri, so each processed file is made at most
 * once per key until it is discarded. get and getWithThumbnail put a PROCESSING entry in the cache
 * and return at once. A background IO coroutine later writes the final state into that same
 * ImageContent, so callers see progress only by calling again or by reading the returned object.
 * The two maps are separate: entries from get must be released with discard, and entries from
 * getWithThumbnail with discardWithThumbnail.
 */
package jp.cytaro.firenze.repository

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import jp.cytaro.firenze.services.generateRandomFileName
import jp.cytaro.firenze.services.generateRandomFileNameList
import jp.cytaro.firenze.util.ImageProcessingState
import jp.cytaro.firenze.util.rotateByGravity
import jp.cytaro.firenze.util.rotateByGravityAndShrink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ImageCacheRepository {
    private val cache: ConcurrentHashMap<Uri, ImageContent> = ConcurrentHashMap()
    private val cacheWithThumb: ConcurrentHashMap<Uri, List<ImageContent>> = ConcurrentHashMap()

    @Synchronized
    fun get(applicationContext: Context, image: Uri): Pair<ImageProcessingState, Uri> {
        // A cache hit returns the stored state, which may still be PROCESSING, so callers can poll
        // by calling get again.
        return cache[image]?.run { Pair(this.state, this.processedImage) } ?: run {
            // If no destination name can be made, nothing is cached and FAILED is returned with an
            // empty Uri, so a later call tries again.
            val dist = applicationContext.generateRandomFileName() ?: return Pair(ImageProcessingState.FAILED, Uri.parse(""))
            ImageContent(image, dist, ImageProcessingState.PROCESSING).let {
                cache[image] = it
                GlobalScope.launch(Dispatchers.IO) {
                    it.state = rotateByGravity(applicationContext, it.image, it.processedImage)
                }
                // This runs before the coroutine has finished, so the returned state is usually
                // still PROCESSING.
                Pair(it.state, it.processedImage)
            }
        }
    }

    @Synchronized
    fun discard(uri: Uri) {
        if (Timber.treeCount() > 0) Timber.v("discard: $uri")
        // The entry is removed under the lock, but deletion runs later on IO and removes the whole
        // parent directory of the processed file.
        cache.remove(uri)?.run {
            GlobalScope.launch(Dispatchers.IO) {
                this@run.processedImage.path?.let {
                    File(it).let { file ->
                        if (Timber.treeCount() > 0) Timber.d("discard: discard started: $file")
                        file.parentFile?.let { dir ->
                            if (dir.deleteRecursively()) {
                                if (Timber.treeCount() > 0) Timber.v("discard: File delete success: $dir")
                            } else {
                                if (Timber.treeCount() > 0) Timber.e("discard: File delete failed: $dir")
                            }
                        }
                        if (Timber.treeCount() > 0) Timber.v("discard: discard finished: $file")
                    }
                }
            }
        }
    }

    @Synchronized
    fun getWithThumbnail(applicationContext: Context, image: Uri): Pair<ImageContent, ImageContent> {
        // Index 0 is the shrunk thumbnail and index 1 is the full rotated image, in both cached
        // and newly built lists.
        return cacheWithThumb[image]?.run { Pair(this[0], this[1]) } ?: run {
            val distList = applicationContext.generateRandomFileNameList() ?: return createFail(image)
            distList.map { ImageContent(image, it, ImageProcessingState.PROCESSING) }.let { contentList ->
                cacheWithThumb[image] = contentList
                GlobalScope.launch(Dispatchers.IO) {
                    // The thumbnail is processed first and the full image second, one after the
                    // other in the same coroutine.
                    contentList[0].run {
                        this.state = rotateByGravityAndShrink(applicationContext, this.image, this.processedImage)
                    }
                    contentList[1].run {
                        this.state = rotateByGravity(applicationContext, this.image, this.processedImage)
                    }
                }
                Pair(contentList[0], contentList[1])
            }
        }
    }

    @Synchronized
    fun discardWithThumbnail(uri: Uri) {
        if (Timber.treeCount() > 0) Timber.v("discardWithThumbnail: discardWithThumbnail request: $uri")
        // Each cached content gets its own deletion coroutine, so the two directories are deleted
        // independently.
        cacheWithThumb.remove(uri)?.forEach { content ->
            GlobalScope.launch(Dispatchers.IO) {
                content.processedImage.path?.let {
                    File(it).let { file ->
                        if (Timber.treeCount() > 0) Timber.d("discardWithThumbnail: discardWithThumbnail started: $file")
                        file.parentFile?.let { dir ->
                            if (dir.deleteRecursively()) {
                                if (Timber.treeCount() > 0) Timber.v("discardWithThumbnail: File delete success: $dir")
                            } else {
                                if (Timber.treeCount() > 0) Timber.e("discardWithThumbnail: File delete failed: $dir")
                            }
                        }
                        if (Timber.treeCount() > 0) Timber.v("discardWithThumbnail: discardWithThumbnail finished: $file")
                    }
                }
            }
        }
    }

    /**
     * This is used only when no file names could be made; the result is not cached, so the next
     * call tries again.
     */
    private fun createFail(image: Uri): Pair<ImageContent, ImageContent> {
        val first = ImageContent(image, Uri.parse(""), ImageProcessingState.FAILED)
        val second = ImageContent(image, Uri.parse(""), ImageProcessingState.FAILED)
        return Pair(first, second)
    }

    /**
     * @property image 画像のパス。
     * @property processedImage 加工後画像のパス。
     */
    data class ImageContent(
        val image: Uri,
        var processedImage: Uri,
        var state: ImageProcessingState
    )
}
