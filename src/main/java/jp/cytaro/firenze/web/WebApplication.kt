/*
 * Sets up one WebView for the subsystem named in the argument. The constructor looks up that
 * subsystem's config, builds the navigation client and the chrome client from it, and applies the
 * WebView settings. The LiveData of both clients is re-exposed here, so the screen observes a
 * single object. load() fetches a fresh Firebase ID token and builds the target URL from the path
 * or the subsystem's host. It adds the token for known hosts only, then appends shopID and
 * memberID before loading. File-chooser results go back to the page through callbackFilePassing,
 * which also records them on the chrome client.
 */
package jp.cytaro.firenze.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.entities.WebApplicationConfig
import jp.cytaro.firenze.util.Event

import timber.log.Timber

class WebApplication(
        val webView: WebView,
        private val webApplicationMap: Map<ValvaTorSubSystem, WebApplicationConfig>,
        private val arg: WebViewArgument
) {
    companion object {
        /**
         * Created on first use and shared by every instance.
         */
        private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    }

    private val valvaTorWebViewClient: ValvaTorWebViewClient

    private val valvaTorWebChromeClient: ValvaTorWebChromeClient

    /**
     * The same instance is passed to the client, so it is set both at page finish and by load()
     * when the token fetch fails.
     */
    val loadFailed = MutableLiveData(false)

    val requestOpenFileAttachmentDialog: MutableLiveData<Pair<Boolean, FileAttachmentParameter?>>
        get() = valvaTorWebChromeClient.requestOpenFileAttachmentDialog

    val downloadRequest: LiveData<Event<Uri?>>
        get() = valvaTorWebViewClient.downloadRequest

    val openPDFViewer: MutableLiveData<Uri?>
        get() = valvaTorWebViewClient.openPDFViewer

    val openExternalWebBrowser: MutableLiveData<Uri?>
        get() = valvaTorWebViewClient.openExternalWebBrowser

    val webViewCallback: LiveData<Event<CallbackType>>
        get() = valvaTorWebViewClient.webViewCallback

    val lastWebViewCallback: CallbackType
        get() = valvaTorWebViewClient.lastCalled

    init {
        // Construction throws IllegalStateException when the subsystem has no config.
        val application = webApplicationMap[arg.subSystem] ?: error("Check failed.")
        val base = application.hostURL.toUri()
        val equalUriSet = application.equalUriSet
        val whiteUriSet = application.whiteUriSet
        valvaTorWebViewClient = ValvaTorWebViewClient(base, equalUriSet, whiteUriSet, loadFailed)
        valvaTorWebChromeClient = ValvaTorWebChromeClient(arg.subSystem, webView)
        // Must run after both clients are assigned, because it attaches them to the WebView.
        initWebView()
    }

    private fun initWebView() {
        webView.apply {
            isFocusableInTouchMode = true
            webViewClient = valvaTorWebViewClient
            webChromeClient = valvaTorWebChromeClient
            settings.apply {
                builtInZoomControls = true
                useWideViewPort = true
                displayZoomControls = false
                javaScriptEnabled = true
                useWideViewPort = true   // WebViewの表示範囲を画面幅と一致（文字がはみ出さない）
                setLoadWithOverviewMode(true)  // WebViewの表示範囲を文字幅と一致（画面幅と一致する）
                domStorageEnabled = true
            }
        }
    }

    /**
     * Throws when the subsystem has no config, as hostProvider does.
     */
    private fun defaultHost(subsystem: ValvaTorSubSystem) = hostProvider(subsystem)

    /**
     * Throws with the missing key and the whole map in its message.
     */
    fun getWebTitle() = (webApplicationMap[arg.subSystem] ?: error("${arg.subSystem} not found: $webApplicationMap")).title

    fun reload() {
        webView.reload()
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    fun load() {
        // With no signed-in user nothing is loaded and loadFailed is left unchanged.
        auth.currentUser?.let { firebaseUser ->
            val application = this
            // Passing true forces a token refresh, and the listener runs later, after the fetch
            // completes.
            firebaseUser.getIdToken(true)
                    .addOnCompleteListener { intentIdTokenShot ->
                        if (!intentIdTokenShot.isSuccessful) {
                            // A failed fetch marks the load as failed and skips loading entirely.
                            loadFailed.value = true
                            return@addOnCompleteListener
                        }

                        // 移動
                        val token = intentIdTokenShot.result?.token
                        val urlStr = when {
                            arg.path.startsWith("http") -> arg.path
                            else ->
                                Uri.parse(application.defaultHost(arg.subSystem)).buildUpon().run {
                                    if (arg.path.isNotEmpty()) encodedPath(arg.path)
                                    else this
                                }
                                        .build().toString()
                        }
                        val target = urlStr.toUri()
                        val builder = target.buildUpon()
                        // Only a known host receives the token; any other target still gets shopID
                        // and memberID.
                        if (isKnownHost(target)) builder.appendQueryParameter("token", token)
                        val parse = builder
                                .appendQueryParameter("shopID", arg.shopID)
                                .appendQueryParameter("memberID", arg.memberID)
                                .toString()
                        // The token is kept out of logs and crash reports
                        if (Timber.treeCount() > 0)
                            Timber.v("WebApplication load urlStr=$urlStr")
                        if (parse.indexOf("https", startIndex = 1) >= 0)
                            Firebase.crashlytics.recordException(IllegalStateException("webView url IllegalState: $urlStr"))
                        this.webView.loadUrl(parse)
                    }
        }
    }

    fun passCameraFileToBrowser( // 呼び出される前にカメラ呼び出しが完了している
            filePathCallback: ValueCallback<Array<Uri>>,
            uri: Uri, resultCode: Int,
    ) {
        // Any result other than RESULT_OK passes null, which WebView treats as a cancelled
        // chooser.
        val params = if (resultCode == Activity.RESULT_OK) arrayOf(uri) else null
        callbackFilePassing(filePathCallback, params)
    }

    fun passSelectedFileToBrowser( // 呼び出される前にファイル選択が完了している
            filePathCallback: ValueCallback<Array<Uri>>,
            intent: Intent, resultCode: Int,
    ) {
        // A single pick is read from data through parseResult, a multiple pick from each clipData
        // item, and neither gives null.
        val params = if (intent.data != null) {
            WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
        } else if (intent.clipData != null) {
            val mClipData = intent.clipData
            mClipData?.let {
                List(mClipData.itemCount) { index ->
                    mClipData.getItemAt(index).uri
                }.toTypedArray()
            }
        } else null
        callbackFilePassing(filePathCallback, params)
    }

    fun cancelFilePassing(filePathCallback: ValueCallback<Array<Uri>>) {
        callbackFilePassing(filePathCallback, null)
    }

    /**
     * Every file-chooser path ends here, so the callback is answered and the chrome client records
     * the same params.
     */
    private fun callbackFilePassing(filePathCallback: ValueCallback<Array<Uri>>, params: Array<Uri>?) {
        // invoke callback
        filePathCallback.onReceiveValue(params)
        // Remember the params last passed
        valvaTorWebChromeClient.updateLastParam(params)
    }

    private fun isKnownHost(uri: Uri): Boolean {
        val config = webApplicationMap[arg.subSystem] ?: return false
        val hostUri = config.hostURL.toUri()
        if (uri.scheme == hostUri.scheme && uri.host != null && uri.host == hostUri.host) return true
        return config.whiteUriSet.contains(Uri.parse("${uri.scheme}://${uri.host}"))
    }

    private fun hostProvider(subsystem: ValvaTorSubSystem) =
            (webApplicationMap[subsystem] ?: error("$subsystem not found: $webApplicationMap")).hostURL
}
