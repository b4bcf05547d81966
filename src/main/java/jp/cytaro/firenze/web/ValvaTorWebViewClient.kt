/*
 * Routes a WebView's navigations and reports its page-load state through LiveData. A URL whose
 * scheme and host are not in the whitelist is handed to an external-browser request. Otherwise a
 * PDF becomes a viewer request, an Excel file becomes a download event, and anything else is
 * reloaded by hand with a build-version header. loadError is cleared at each page start, set by
 * main-frame errors and published to loadFailed once per finish. History is cleared whenever
 * navigation lands on the base URL or one of the equal URLs.
 */
package jp.cytaro.firenze.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.cytaro.firenze.BuildConfig
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

import timber.log.Timber

/**
 * WebView Client
 */
class ValvaTorWebViewClient(
        _base: Uri,
        private val equalUriSet: Set<Uri> = setOf(),
        private val whiteUriSet: Set<Uri> = setOf(),
        private val loadFailed: MutableLiveData<Boolean>,
) : WebViewClient() {
    /**
     * Only main-frame errors set this; onPageStarted clears it and onPageFinished copies it into
     * loadFailed.
     */
    private var loadError = false

    /**
     * PDFViewer 画面の起動リクエスト
     */
    val openPDFViewer = MutableLiveData<Uri?>(null)

    /**
     * ExternalWebBrowserの起動リクエスト
     */
    val openExternalWebBrowser = MutableLiveData<Uri?>(null)

    /**
     * 最後に呼び出されたコールバック
     */
    val webViewCallback = MutableLiveDataEvent<CallbackType>()

    /**
     * Kept private so callers only observe downloads through the read-only downloadRequest.
     */
    private val _downloadRequest = MutableLiveDataEvent<Uri?>()

    /**
     * handling download
     */
    val downloadRequest: LiveData<Event<Uri?>>
        get() = _downloadRequest


    /**
     * base URL
     */
    private val base = removeQueryAndFragment(_base)

    /**
     * onPageFinished reads this to skip repeated finish calls, so only these callbacks may assign
     * it.
     */
    var lastCalled: CallbackType = CallbackType.NOTHING
        private set

    @RequiresApi(23)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed subresources such as images or scripts still record the callback, but they do not
        // mark the page as failed.
        if (request?.isForMainFrame == true) {
            loadError = true
        }
        lastCalled = CallbackType.ON_RECEIVED_ERROR
        webViewCallback.postRawValue(lastCalled)
        // The log call is skipped when no Timber tree is planted.
        if (Timber.treeCount() > 0)
            Timber.v("onReceivedError: $base")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Cleared here so an error from the previous page is not reported for this one.
        loadError = false
        lastCalled = CallbackType.ON_PAGE_STARTED
        webViewCallback.postRawValue(lastCalled)
        if (Timber.treeCount() > 0)
            Timber.v("onPageStarted: $base")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A finish that follows another finish with no other callback between them is ignored, so
        // loadFailed and the event are published once per load.
        if (lastCalled != CallbackType.ON_PAGE_FINISHED) {
            if (Timber.treeCount() > 0)
                Timber.v("onPageFinished(${loadError}): $base")
            // Uses setValue, so this relies on WebView calling client callbacks on the main
            // thread.
            loadFailed.value = loadError
            lastCalled = CallbackType.ON_PAGE_FINISHED
            webViewCallback.postRawValue(lastCalled)
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        if (Timber.treeCount() > 0)
            Timber.v("onLoadResource: $base, $url")
    }

    /**
     * A null URL is ignored and the previous value stays.
     */
    private fun openPDFViewer(url: Uri?) {
        url?.let {
            openPDFViewer.value = url
        }
    }

    private fun downloadRequest(url: Uri?) {
        url?.let {
            _downloadRequest.setRawValue(it)
        }
    }

    @RequiresApi(24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request!!.url
        if (!whiteUriSet.contains(Uri.parse("${url.scheme}://${url.host}"))) {
            // ホワイトリストにないURLはExternal Webブラウザに渡す
            openExternalWebBrowser.value = url
            return true
        }
        // The PDF check runs before the Excel check, and both test the file suffix after the query
        // and fragment are stripped.
        return when {
            isPDF(url) -> {
                // Overriding pdf file download with PDF Viewer
                openPDFViewer(url)
                true
            }
            isExcel(url) -> {
                // Excel files are passed on as a download request
                downloadRequest(url)
                true
            }
            else -> {
                // The page is loaded again by hand so that the build-version header goes with it;
                // returning true stops the WebView from loading it a second time.
                view!!.loadUrl(url.toString(), mapOf("x-app-build-version" to BuildConfig.VERSION_NAME))
                true
            }
        }
    }

    @Suppress("OverridingDeprecatedMember")
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, uriText: String?): Boolean {
        val uri = Uri.parse(uriText)
        // Routes by file type alone; there is no whitelist check here.
        return when {
            isPDF(uri) -> {
                // Overriding pdf file download with PDF Viewer
                openPDFViewer(uri)
                true
            }
            isExcel(uri) -> {
                // Excel files are passed on as a download request
                downloadRequest(uri)
                true
            }
            else -> {
                view!!.loadUrl(uri.toString(), mapOf("x-app-build-version" to BuildConfig.VERSION_NAME))
                true
            }
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // A reload never clears history.
        if (isReload) {
            return
        }
        val uri = Uri.parse(url)
        val removedUri = removeQueryAndFragment(uri)
        if (base == removedUri || equalUriSet.contains(removedUri)) {
            // 最初に表示した画面や、メニュー選択で遷移可能なURLに戻ってきたらHistoryをクリア
            view!!.clearHistory()
        }
    }

    /**
     * The check ignores case, so /doc/A.PDF?x=1 counts as a PDF.
     */
    private fun isPDF(uri: Uri): Boolean {
        return removeQueryAndFragment(uri).toString().endsWith(".pdf", true)
    }

    private fun removeQueryAndFragment(uri: Uri): Uri {
        var text = uri.toString()
        uri.fragment?.let {
            text = text.removeSuffix("#${it}")
        }
        uri.query?.let {
            text = text.removeSuffix("?${it}")
        }
        return Uri.parse(text)
    }

    /**
     * A .xlsx, .xls or .xlsm suffix counts as Excel, in any case.
     */
    private fun isExcel(uri: Uri): Boolean {
        val text = removeQueryAndFragment(uri).toString()
        return text.endsWith(".xlsx", true)
                || text.endsWith(".xls", true)
                || text.endsWith(".xlsm", true)
    }
}
