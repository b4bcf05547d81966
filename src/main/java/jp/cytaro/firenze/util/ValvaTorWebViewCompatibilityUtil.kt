/*
 * Checks the Chrome major version read from a WebView's user agent. When that version is below 47,
 * or WebView inflation fails with a known message, it shows a toast and opens the Chrome Play
 * Store listing. checkUserAgent reports whether an existing WebView can be used.
 * inflateIncludesWebView inflates a data-binding layout first and returns the binding, or null
 * when the browser is rejected. Store links go through openPlayStore, which starts a market: URI
 * and passes an https Play Store page as the fallback lambda.
 */
package jp.cytaro.firenze.util

import android.content.Context
import android.net.Uri
import android.view.InflateException
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.cytaro.firenze.R
import timber.log.Timber

private const val PSID_CHROME = "com.android.chrome"

private const val PSID_ANDROID_WEB_VIEW = "com.google.android.webview"

/**
 * Versions whose major number is below this value are rejected; 47 itself passes.
 */
private const val LEAST_CHROME_MAJOR_VERSION = 47

fun checkUserAgent(webView: WebView, context: Context): Boolean {
  try {
    val userAgent = webView.settings.userAgentString

    val version = ChromeVersion.from(userAgent)
    // The version is logged only when a Timber tree is planted.
    if (Timber.treeCount() > 0) Timber.d("chromeVersion=$version")

    // A null version, from a user agent ChromeVersion.from cannot read, counts as usable rather
    // than outdated.
    return if (version != null && version.major < LEAST_CHROME_MAJOR_VERSION) {
      Toast.makeText(context, R.string.install_or_update_browser, Toast.LENGTH_SHORT).show()
      openChromePlayStorePage(context)
      false
    } else {
      true
    }
  } catch(exception: InflateException) {
    // Only the two WebView-inflation message endings are treated like an outdated browser; any
    // other InflateException is rethrown to the caller.
    if (exception.message?.endsWith("Error inflating class android.webkit.WebView") == true || exception.message?.endsWith("Error inflating class <unknown>") == true) {
      Toast.makeText(context, R.string.install_or_update_browser, Toast.LENGTH_SHORT).show()
      openChromePlayStorePage(context)
      return false
    } else {
      throw exception
    }
  }
}

@Deprecated("bindingまで作るのはやりすぎ。")
fun <T : ViewDataBinding> inflateIncludesWebView(
  inflater: LayoutInflater,
  @LayoutRes
  layoutID: Int,
  parent: ViewGroup?,
  attachToParent: Boolean,
  context: Context,
  @IdRes
  webViewID: Int
): T? {
  try {
    // Inflation sits inside the try so that a WebView failing to inflate reaches the catch below
    // instead of escaping.
    val binding = DataBindingUtil.inflate<T>(inflater, layoutID, parent, attachToParent)
    val webView = binding.root.findViewById<WebView>(webViewID)
    val userAgent = webView.settings.userAgentString

    val version = ChromeVersion.from(userAgent)
    if (Timber.treeCount() > 0) Timber.d("chromeVersion=$version")

    return if (version != null && version.major < LEAST_CHROME_MAJOR_VERSION) {
      Toast.makeText(context, R.string.install_or_update_browser, Toast.LENGTH_SHORT).show()
      openChromePlayStorePage(context)
      null
    } else {
      binding
    }
  } catch(exception: InflateException) {
    if (exception.message?.endsWith("Error inflating class android.webkit.WebView") == true || exception.message?.endsWith("Error inflating class <unknown>") == true) {
      Toast.makeText(context, R.string.install_or_update_browser, Toast.LENGTH_SHORT).show()
      openChromePlayStorePage(context)
      return null
    } else {
      throw exception
    }
  }
}

/**
 * Opens this app's own store listing through the same market-then-web path.
 */
fun openValvaTorPlayStorePage(context: Context) = openPlayStore(context, "jp.cytaro.firenze")

private fun openChromePlayStorePage(context: Context) = openPlayStore(context, PSID_CHROME)

private fun openPlayStore(context: Context, playStoreID: String) {
  startActionViewActivity(context, Uri.parse("market://details?id=$playStoreID")) {
    startWebBrowser(context, Uri.parse("https://play.google.com/store/apps/details?id=$playStoreID"))
  }
}
