/*
 * Connects a WebView's page callbacks to Android UI. A file-chooser request is turned into an
 * intent, a request code and a callback, which are published through
 * requestOpenFileAttachmentDialog for an observer to launch. JavaScript alerts and confirms are
 * shown as non-cancelable Material dialogs, and fullscreen content is hosted inside the WebView.
 * updateLastParam and onShowFileChooser share lastParam and lastCalledAt, so a request that
 * arrives within 1000 ms of a recorded result gets that result back.
 */
package jp.cytaro.firenze.web

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.lifecycle.MutableLiveData

import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.ext.scrollToTop
import jp.cytaro.firenze.util.createWithSecure

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import timber.log.Timber

/**
 * ファイル選択ダイアログを開かせて，その選択肢を WebView に渡すクライアント。
 */
class ValvaTorWebChromeClient(private val subSystem: ValvaTorSubSystem, private val webView: WebView) : WebChromeClient() {

    /**
     * The flag is true while a chooser request is pending. It starts as false with no parameter,
     * and onShowFileChooser turns down new requests until the flag is false again.
     */
    val requestOpenFileAttachmentDialog = MutableLiveData<Pair<Boolean, FileAttachmentParameter?>>(Pair(false, null))

    private var lastParam: Array<Uri>? = null

    private var lastCalledAt = -1L

    /**
     * Stores the chosen URIs, which may be null, together with the current time. A repeated
     * request in the next second is then answered with the same value, and the value -1 for
     * lastCalledAt means this has never been called.
     */
    fun updateLastParam(param: Array<Uri>?) {
        lastParam = param
        lastCalledAt = System.currentTimeMillis()
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // mash up fix
        if (lastCalledAt > 0L && System.currentTimeMillis() - lastCalledAt < 1000) {
            if (Timber.treeCount() > 0) Timber.d("Mash-up fix.")
            filePathCallback?.onReceiveValue(lastParam)
            return true
        }

        val (intent, requestCode) = createIntentAndRequestCode(fileChooserParams)

        // A null LiveData value is treated like a pending request. Returning false tells the
        // WebView that this client will not invoke the callback.
        when (requestOpenFileAttachmentDialog.value?.first ?: true) {
            true -> {
                return false
            }
            else -> {
                // Without a callback there is nowhere to deliver the selection, so the request is
                // declined.
                return when (filePathCallback != null) {
                    true -> {
                        val parameter = FileAttachmentParameter(intent, requestCode, filePathCallback)
                        requestOpenFileAttachmentDialog.value = Pair(true, parameter)
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun createIntentAndRequestCode(fileChooserParams: FileChooserParams?): Pair<Intent, Int> {
        if (fileChooserParams != null && Timber.treeCount() > 0) {
            Timber.v(
                "filenameHint=${fileChooserParams}.filenameHint, accessTypes=${fileChooserParams.acceptTypes.joinToString()}, mode=${fileChooserParams.mode}, title=${fileChooserParams.title}"
            )
        }

        // Each branch pairs a GET_CONTENT intent for openable content with its own request code.
        // NOTE and SKILL_UP accept any type but narrow it with EXTRA_MIME_TYPES, while any other
        // subsystem gets images only.
        val (intent, requestCode) = when (subSystem) {
            ValvaTorSubSystem.NOTE -> Intent(Intent.ACTION_GET_CONTENT)
                .apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    setType("*/*")
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf("image/*", "application/pdf", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                    )
                } to 6544
            ValvaTorSubSystem.SKILL_UP -> Intent(Intent.ACTION_GET_CONTENT)
                .apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    setType("*/*")
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf", "video/mp4"))
                } to 6546
            else -> Intent(Intent.ACTION_GET_CONTENT)
                .apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    setType("image/*")
                } to 6542
        }

        // マルチインテント設定 //
        fileChooserParams?.mode?.let {
            when (it) {
                FileChooserParams.MODE_OPEN_MULTIPLE ->
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                FileChooserParams.MODE_OPEN ->
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                else -> Unit
            }
        }

        return intent to requestCode
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // The dialog needs a context from the WebView's parent. If that parent is not a ViewGroup,
        // the default handling is used instead.
        val parent = view?.parent
        val viewGrp = if (parent is ViewGroup) parent else null
        if (viewGrp != null && viewGrp.context != null) {
            // The dialog is non-cancelable, so only OK closes it, and OK confirms the JsResult
            // that the page's script is waiting on.
            MaterialAlertDialogBuilder(viewGrp.context)
                .setCancelable(false)
                .setMessage(message ?: "")
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    result?.confirm()
                }
                .createWithSecure()
                .show()
            return true
        } else {
            return super.onJsAlert(view, url, message, result)
        }
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        val parent = view?.parent
        val viewGrp = if (parent is ViewGroup) parent else null
        if (viewGrp != null && viewGrp.context != null) {
            // OK confirms and Cancel cancels the JsResult, which gives the page's confirm() call
            // its true or false answer.
            MaterialAlertDialogBuilder(viewGrp.context)
                .setCancelable(false)
                .setMessage(message ?: "")
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    result?.confirm()
                }
                .setNegativeButton(R.string.dialog_cancel) { _, _ ->
                    result?.cancel()
                }
                .createWithSecure()
                .show()
            return true
        } else {
            return super.onJsConfirm(view, url, message, result)
        }
    }

    // web内容のフルスクリーンを実現
    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        webView.scrollToTop()
        // The fullscreen view is added as a child of the WebView itself, which is why
        // onHideCustomView can clear it with removeAllViews.
        webView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // This removes every child of the WebView, not only the view added in onShowCustomView.
        webView.removeAllViews()
    }
}
