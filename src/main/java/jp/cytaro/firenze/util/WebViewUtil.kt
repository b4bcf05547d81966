/*
 * Attaches a WebView to a ConstraintLayout so it fills the parent, and detaches it again.
 * Attaching always detaches first, so a WebView moved between layouts is not added while it still
 * has a parent.
 */
package jp.cytaro.firenze.util

import android.view.View
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun addWebViewToLayout(webView: WebView, webViewID: Int, layout: ConstraintLayout, isVisible: Boolean) {
    webView.id = webViewID
    webView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT)
    // addView throws if the view still has a parent, and only a ConstraintLayout parent is
    // detached here.
    removeWebView(webView)
    layout.addView(webView)

    val constraintSet = ConstraintSet()
    // Clone after addView so the existing children keep their constraints when the set is applied.
    constraintSet.clone(layout)
    constraintSet.connect(webViewID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    constraintSet.connect(webViewID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    constraintSet.connect(webViewID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    constraintSet.connect(webViewID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    constraintSet.applyTo(layout)
    // Set last, because removeWebView above made the view invisible.
    webView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun removeWebView(webView: WebView?) {
    if (webView != null) {
        val parent = webView.parent
        if (parent is ConstraintLayout) {
            parent.removeView(webView)
        }
        webView.setOnKeyListener(null)
        webView.visibility = View.INVISIBLE
    }
}
