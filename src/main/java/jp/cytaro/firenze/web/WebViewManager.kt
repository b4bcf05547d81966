/*
 * Caches WebApplication objects by WebViewArgument. The first getAndFetchWebApplication for an
 * argument creates a WebView, wraps it with the config map and starts load. Later calls return
 * that same object until clearCache empties the map. Entries are never removed one by one.
 */
package jp.cytaro.firenze.web

import android.content.Context
import android.webkit.WebView
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.entities.WebApplicationConfig

/**
 * Keeps one loaded [WebApplication] per [WebViewArgument], so a page prefetched on the home screen
 * is shown at once when the web screen opens it.
 *
 * Only touched from the main thread, as WebViews must be.
 *
 * @property context used to create the WebViews; the application context, since the WebViews
 * outlive any one screen.
 * @property webApplicationMap the web application configs, by subsystem.
 */
class WebViewManager(
    private val context: Context,
    private val webApplicationMap: Map<ValvaTorSubSystem, WebApplicationConfig>
) {
    private val cache = mutableMapOf<WebViewArgument, WebApplication>()

    /**
     * Returns the web application kept for [arg]. When there is none yet, a new WebView is created
     * and starts loading the page, and it is kept for later calls.
     *
     * Throws when [arg]'s subsystem has no config.
     */
    fun getAndFetchWebApplication(arg: WebViewArgument): WebApplication {
        // getOrPut stores the value only after the block returns, so when creation or load throws
        // nothing is kept and the next call tries again.
        return cache.getOrPut(arg) {
            WebApplication(WebView(context), webApplicationMap, arg).apply { load() }
        }
    }

    /**
     * Forgets every kept web application, so the next fetch loads the page again. The WebViews are
     * not destroyed: a screen may still show one until it removes it from its layout.
     */
    fun clearCache() {
        // Only the map is emptied: a screen still holding a WebApplication keeps using it, but the
        // next fetch for the same argument builds a new one.
        cache.clear()
    }
}
