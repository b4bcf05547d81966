package jp.cytaro.firenze.ext

import android.webkit.WebView

/**
 * Scrolls the WebView to position (0, 0), the top-left of its content.
 */
fun WebView.scrollToTop() {
    scrollTo(0, 0)
}
