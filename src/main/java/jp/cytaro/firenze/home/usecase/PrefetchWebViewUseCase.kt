/*
 * Warms up web views for a list of arguments through the given WebViewManager and pairs each
 * created application with the argument that produced it. Failures are dropped one argument at a
 * time, so one broken entry does not stop the others. The result keeps the input order and can be
 * shorter than the input.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.web.WebApplication
import jp.cytaro.firenze.web.WebViewArgument
import jp.cytaro.firenze.web.WebViewManager

/**
 * Creates (or takes from the manager's cache) the web views of the home screen's services, so
 * their pages load before the user opens them.
 */
class PrefetchWebViewUseCase {

    /**
     * A prefetched web view and the argument it was fetched for; the argument is the key to get
     * it from [WebViewManager] again.
     */
    data class PrefetchedWebView(
        val webViewArgument: WebViewArgument,
        val webApplication: WebApplication
    )

    /**
     * Arguments whose web application cannot be created (for example, no config for the
     * subsystem) are left out.
     */
    fun execute(
        webViewManager: WebViewManager,
        webViewArguments: List<WebViewArgument>
    ): List<PrefetchedWebView> {
        return webViewArguments.mapNotNull { argument ->
            runCatching { webViewManager.getAndFetchWebApplication(argument) }
                .getOrNull()
                ?.let { PrefetchedWebView(argument, it) }
        }
    }
}
