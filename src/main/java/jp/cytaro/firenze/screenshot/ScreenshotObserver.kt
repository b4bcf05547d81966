/*
 * Watches MediaStore image changes and turns matching rows into Screenshot events for a listener.
 * onChange accepts only the external images collection URI or one of its numbered items. callback
 * then queries that URI with a broad LIKE filter on the path column. toScreenshot keeps a row only
 * if its lowercased path contains a stricter screenshot fragment. A set of already-seen values
 * suppresses repeats, and the listener runs on the main dispatcher while queries run on the
 * constructor's Handler.
 */
package jp.cytaro.firenze.screenshot

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import com.github.ajalt.timberkt.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The leading and trailing % let the SQL filter match the fragment anywhere in the path column.
 */
private const val PART_OF_SCREEN_SHOT_PATH_FOR_LIKE = "%creenshot%"

private const val COLUMN_ID = MediaStore.Images.ImageColumns._ID
private const val COLUMN_NAME = MediaStore.Images.ImageColumns.DISPLAY_NAME
/**
 * Below Q, DATA holds the full file path; from Q on, RELATIVE_PATH holds only the directory, and
 * toScreenshot appends the display name.
 */
private val COLUMN_PATH =
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
        MediaStore.Images.ImageColumns.DATA
    } else {
        MediaStore.Images.ImageColumns.RELATIVE_PATH
    }

private val PROJECTION = arrayOf(COLUMN_ID, COLUMN_NAME, COLUMN_PATH)

class ScreenshotObserver(
    handler: Handler,
    private val contentResolver: ContentResolver,
    private val listener: ScreenshotWatcherListener
) : ContentObserver(handler) {

    // Android Q未満は "DATA"、Android Q以上は "RELATIVE_PATH" を COLUMN_PATH として LIKE 検索し、
    // 取得したものを更に PART_OF_SCREEN_SHOT_PATH で絞り込む
    // 通知済みのスクリーンショットを保持して重複通知を防ぐ
    private val cache = mutableSetOf<Screenshot>()

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Timber.d { "onChange called: selfChange=$selfChange,uri=$uri" }
        super.onChange(selfChange, uri)

        // Without a URI there is nothing to query, so the change is ignored.
        if (uri == null) return
        // uri=content://media/external/images/media
        // uri=content://media/external/images/media/33
        if (uri.isSingleImageFileDir || uri.isMultipleImageFilesDir) {
            // Any exception from the query is logged here and not rethrown.
            runCatching {
                callback(
                    uri = uri,
                    selection = "$COLUMN_PATH LIKE ?",
                    args = arrayOf(PART_OF_SCREEN_SHOT_PATH_FOR_LIKE)
                )
            }.onFailure { Timber.e(it) { "onChange: callback throw exception." } }
        }
    }

    private val Uri.isSingleImageFileDir: Boolean
        get() = SINGLE_IMAGE_DIR_URI_REGEX.matches(toString())

    private val Uri.isMultipleImageFilesDir: Boolean
        get() = MULTIPLE_IMAGE_DIR_URI_REGEX.matches(toString())

    private fun callback(uri: Uri, selection: String, args: Array<String>) {
        contentResolver.query(uri, PROJECTION, selection, args, null)?.use { cursor ->
            var notified = false
            while (cursor.moveToNext()) {
                val screenshotData = cursor.toScreenshot()
                if (screenshotData != null) {
                    if (screenshotData !in cache) {
                        cache.add(screenshotData)
                        if (!notified) {
                            Timber.d { "callback: notify. screenshotData=$screenshotData" }
                            GlobalScope.launch(Dispatchers.Main) {
                                listener.onScreenshotTaken(screenshotData)
                            }
                            notified = true
                        }
                    }
                }
            }
        }
    }

    private fun Cursor.toScreenshot(): Screenshot? =
        runCatching {
            // A missing column (index -1) falls back to column 0 instead of failing.
            val id = getLong(if (getColumnIndex(COLUMN_ID) >= 0) getColumnIndex(COLUMN_ID) else 0)
            val name = getString(if (getColumnIndex(COLUMN_NAME) >= 0) getColumnIndex(COLUMN_NAME) else 0)
            val path =
                getString(if (getColumnIndex(COLUMN_PATH) >= 0) getColumnIndex(COLUMN_PATH) else 0)
            val filePath =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    // e.g. "Pictures/Screenshots/" + "Screenshot_1.png" gives a path whose
                    // lowercased form contains "screenshots/screenshot_", so the row is kept.
                    path + name
                } else {
                    // DATA はファイル名を含むのでそのまま使う
                    path
                }
            // An exception while reading columns yields null, and a built value survives only if
            // its lowercased path contains PART_OF_SCREEN_SHOT_PATH.
            Screenshot(
                id = id,
                name = name,
                relativeOrAbsoluteFilePath = filePath
            ).also { Timber.d { "toScreenshot: $it" } }
        }.fold(onFailure = { Timber.e(it) { "toScreenshot error." };null },
            onSuccess = { if (it.relativeOrAbsoluteFilePath.lowercase(Locale.getDefault()).contains(PART_OF_SCREEN_SHOT_PATH)) it else {
                Timber.d { "toScreenshot: not match. null" }; null }
            })

    companion object {
        private val MEDIA_EXTERNAL_URI_TEXT =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
        // Needs a numeric id suffix, while MULTIPLE_IMAGE_DIR_URI_REGEX matches only the bare
        // collection URI, because matches() must cover the whole string.
        private val SINGLE_IMAGE_DIR_URI_REGEX = Regex("$MEDIA_EXTERNAL_URI_TEXT/[0-9]+")
        private val MULTIPLE_IMAGE_DIR_URI_REGEX = Regex(MEDIA_EXTERNAL_URI_TEXT)
        private const val PART_OF_SCREEN_SHOT_PATH = "screenshots/screenshot_"
    }
}
