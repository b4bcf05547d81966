/*
 * Starts its own HandlerThread at construction, and ScreenshotObserver's onChange runs on that
 * thread's looper, so MediaStore queries stay off the main thread; register and unregister attach
 * and detach that single observer.
 */
package jp.cytaro.firenze.screenshot

import android.content.ContentResolver
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore

/**
 * [ScreenshotWatcher.register]したらスクリーンショットを取得するたびに [ScreenshotWatcherListener.onScreenshotTaken] がコールバックされる。
 * [ScreenshotWatcher.unregister] したらコールバックはされなくなる。
 */
class ScreenshotWatcher(
    private val contentResolver: ContentResolver,
    listener: ScreenshotWatcherListener
) {
    private val handlerThread: HandlerThread = HandlerThread("ScreenshotWatcher").apply { start() }
    private val handler: Handler = Handler(handlerThread.looper)
    private val contentObserver: ScreenshotObserver = ScreenshotObserver(
        handler,
        contentResolver,
        listener
    )

    fun register() {
        // Passing true also delivers descendant item URIs such as .../media/33, which the
        // observer's single-item pattern expects.
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver)
    }

    fun unregister() {
        contentResolver.unregisterContentObserver(contentObserver)
    }
}
