/*
 * Callback for each newly detected screenshot, invoked by ScreenshotObserver on the main
 * dispatcher.
 */
package jp.cytaro.firenze.screenshot

interface ScreenshotWatcherListener {
    fun onScreenshotTaken(screenshot: Screenshot)
}
