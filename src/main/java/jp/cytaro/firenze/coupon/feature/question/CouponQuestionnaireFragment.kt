/*
 * Shows a coupon questionnaire web page in a WebView and carries file choosing between the page
 * and the system. The view model sends LoadUrl events, which the WebView loads, and failures,
 * which appear as toasts. When the chrome client flags a file-attachment request, the fragment
 * stores its parameter, launches its intent through an activity result launcher, and returns the
 * chosen URIs, or null, to the WebView callback. fileAttachmentParameter is the state these steps
 * share: it must be set before launching and is cleared once a result or a cancellation has been
 * delivered.
 */
package jp.cytaro.firenze.coupon.feature.question

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.CouponQuestionnaireFragmentBinding
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.ui.ListDialogFragment2
import jp.cytaro.firenze.util.IntParcelable
import jp.cytaro.firenze.web.FileAttachmentParameter
import jp.cytaro.firenze.web.ValvaTorWebChromeClient

/**
 * Webページ表示を行うFragment
 */
class CouponQuestionnaireFragment : Fragment(), ListDialogFragment2.OnSelectListener {

    private var _binding: CouponQuestionnaireFragmentBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView has set _binding.
     */
    private val binding get() = checkNotNull(_binding)

    lateinit var valvaTorWebChromeClient: ValvaTorWebChromeClient

    /**
     * Holds the pending request from the chooser launch until its result or cancellation; null
     * means no request is waiting.
     */
    internal var fileAttachmentParameter: FileAttachmentParameter? = null
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    private val args: CouponQuestionnaireFragmentArgs by navArgs()

    private val viewModel: CouponQuestionnaireViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because the launcher must exist before the fragment is started;
        // the callback does nothing when no parameter is pending.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val fileAttachmentParameter: FileAttachmentParameter =
                fileAttachmentParameter ?: return@registerForActivityResult

            val resultCode = result.resultCode
            val requestCode = fileAttachmentParameter.requestCode
            val filePathCallback = fileAttachmentParameter.filePathCallback

            // 対象のリクエストコードのみ処理する
            when (requestCode) {
                // Only these three request codes are handled; any other code leaves the callback
                // and the parameter as they are.
                6542, 6544, 6546 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        if (result.data != null) {
                            val data = result.data!!
                            // A single pick arrives in data.data, while a multiple pick arrives
                            // only in clipData.
                            val uris: Array<Uri>? = if (data.data != null) {

                                // 1件選択の場合はこちら
                                WebChromeClient.FileChooserParams.parseResult(resultCode, result.data)
                            } else {

                                // 複数件選択の場合はこちら
                                if (data.clipData != null) {
                                    val imageUris = arrayListOf<Uri>()
                                    data.clipData?.let {
                                        // Copies clipData items in order, so three picked files
                                        // give an array of three URIs.
                                        for (i in 0 until it.itemCount) {
                                            val uri = it.getItemAt(i).uri
                                            imageUris.add(uri)
                                        }
                                    }
                                    imageUris.toTypedArray()
                                } else {
                                    // Neither field is set, so no URIs are returned.
                                    null
                                }
                            }

                            // If neither data.data nor clipData is set, the callback receives null
                            // through cancelChooseFile, and the parameter is cleared.
                            if (uris != null) {
                                filePathCallback.onReceiveValue(uris)
                            } else {
                                cancelChooseFile()
                            }
                            this.fileAttachmentParameter = null
                        } else {
                            cancelChooseFile()
                        }
                    } else {
                        // A cancelled or non-OK result tells the WebView nothing was chosen.
                        cancelChooseFile()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CouponQuestionnaireFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val valvaTorSubSystem = ValvaTorSubSystem.COUPON
        val webView = binding.couponQuestionnaireWebView
        // The client is bound to the COUPON subsystem and this WebView, and its
        // requestOpenFileAttachmentDialog drives the collector below.
        valvaTorWebChromeClient = ValvaTorWebChromeClient(valvaTorSubSystem, webView)

        // クーポンのビュー
        binding.couponQuestionnaireWebView.apply {
            settings.javaScriptEnabled = true
            // Shows the progress bar while a page loads and hides it when loading finishes.
            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.visibility = View.GONE
                }
            }

            webChromeClient = valvaTorWebChromeClient
        }

        viewModel.onFailure.observe(viewLifecycleOwner) { failureInfo ->
            Toast.makeText(context, failureInfo.message, Toast.LENGTH_SHORT).show()
        }

        // Collects events only while the view is resumed and suspends otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.viewEvent.collect { event ->
                when (event) {
                    is CouponQuestionnaireViewModel.ViewEvent.LoadUrl -> {
                        // The URL is loaded before the check, so a URL that gets recorded is still
                        // shown.
                        binding.couponQuestionnaireWebView.loadUrl(event.url)

                        // URLの先頭以外に「https」が含まれる場合は不正なURLとして記録する
                        if (!event.url.indexOf("https", startIndex = 1).let { it >= 0 }) return@collect

                        Firebase.crashlytics.recordException(
                            IllegalStateException("coupon url IllegalState: ${event.url}")
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            valvaTorWebChromeClient.requestOpenFileAttachmentDialog.asFlow()
                .collect {
                    val requested = it.first
                    val params = it.second

                    // Skips both the idle state and the reset value written below.
                    if (!requested || params == null) return@collect

                    // Must be set before opening, because openFileChooser returns early when no
                    // parameter is stored.
                    fileAttachmentParameter = params
                    openFileAttachmentDialog()
                    // Resets the stored request so that a collector starting later does not
                    // receive it again and reopen the chooser.
                    valvaTorWebChromeClient.requestOpenFileAttachmentDialog.value = false to null
                }
        }

        // Passes the navigation argument params to the view model once the observers and WebView
        // clients are in place.
        viewModel.setUp(args.params)
    }

    /**
     * Goes straight to the system chooser without showing a selection list first.
     */
    internal fun openFileAttachmentDialog() {
        openFileChooser()
    }

    override fun onSelect(index: Int, itemList: List<Parcelable>) {
        // Expects each item to be an IntParcelable holding a string resource id; only
        // select_type_file opens the chooser.
        when ((itemList[index] as IntParcelable).intValue) {
            R.string.select_type_file -> openFileChooser()
            else -> {}
        }
    }

    /**
     * Gives the WebView callback in the pending parameter null, then clears the parameter.
     */
    override fun onCancel() {
        // Passing null tells the WebView that the file chooser request ended with no files.
        fileAttachmentParameter?.filePathCallback?.onReceiveValue(null)
        fileAttachmentParameter = null
    }

    private fun openFileChooser() {
        // Launches nothing when no request is pending.
        val fileAttachmentParameter = fileAttachmentParameter ?: return
        val intent = fileAttachmentParameter.intent
        startForResult.launch(intent)
    }

    private fun cancelChooseFile() {
        onCancel()
    }

    companion object {
        private val RESOURCE_ID_LIST = listOf(
            R.string.select_type_file,
            R.string.select_type_camera,
        )
    }
}
