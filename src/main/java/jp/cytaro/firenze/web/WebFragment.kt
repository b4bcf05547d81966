/*
 * Shows a web page from a WebApplication supplied by WebViewManager and connects its requests to
 * Android screens: file attachment (through a list dialog, then a camera or a file chooser),
 * downloads through DownloadManager behind a storage permission, PDF viewing, and opening links in
 * an external browser. onCreateView attaches the WebView to the layout and checks its user agent.
 * Only when that check passes does onActivityCreated observe WebApplication's LiveData, and three
 * of those observers reset their value after handling it. The pending attachment parameter and the
 * camera output URI live in fields between a launch and onActivityResult. onActivityResult either
 * passes the result to the page's callback or cancels it.
 */
package jp.cytaro.firenze.web

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.WebFragmentBinding
import jp.cytaro.firenze.entities.ValvaTorSubSystem
import jp.cytaro.firenze.pdfviewer.PDFViewerDialogFragment
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.ListDialogFragment
import jp.cytaro.firenze.ui.OKDialogFragment
import jp.cytaro.firenze.util.addWebViewToLayout
import jp.cytaro.firenze.util.checkUserAgent
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.processCameraOutput
import jp.cytaro.firenze.util.removeWebView
import jp.cytaro.firenze.util.startActionViewActivity
import jp.cytaro.firenze.web.CallbackType.NOTHING
import jp.cytaro.firenze.web.CallbackType.ON_PAGE_FINISHED
import jp.cytaro.firenze.web.CallbackType.ON_PAGE_STARTED
import jp.cytaro.firenze.web.CallbackType.ON_RECEIVED_ERROR

import timber.log.Timber

class WebFragment : BaseFragment(), ListDialogFragment.OnSelectListener {
  private val configRepository: ConfigRepositoryContract by inject()
  private val webViewManager: WebViewManager by inject()
  private lateinit var webApplication: WebApplication // initWebApplicationAndWebView()で初期化される。
  /**
   * The !! means newInstance must have stored a WebScreenArgument under ARG before anything first
   * reads arg, shopName or webViewArgument.
   */
  private val arg: WebScreenArgument by lazy { requireArguments().getParcelable(ARG)!! }
  private val shopName: String by lazy { arg.shopName }
  private val webViewArgument: WebViewArgument by lazy { arg.webViewArgument }
  private val webViewModel: WebViewModel by viewModel()

  private var _binding: WebFragmentBinding? = null
  private val binding get() = _binding!!

  /**
   * Holds the page's attachment request from the list dialog until a result arrives. It becomes
   * null once a file is passed or cancelFilePassing has been called.
   */
  private var fileAttachmentParameter: FileAttachmentParameter? = null

  /**
   * This is true only when checkUserAgent passed, and it gates all observer and button wiring in
   * onActivityCreated.
   */
  private var webViewInitializeSuccess = false

  /**
   * The permission callback receives only the grant flag, so the URI waiting to download is kept
   * here while the dialog is open.
   */
  private var pendingDownloadUri: Uri? = null

  // 権限要求はFragment生成時に登録しておく必要がある
  private val requestWriteStoragePermission =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      val uri = pendingDownloadUri
      // Cleared before the grant is checked, so a denied request leaves no stale URI for a later
      // grant.
      pendingDownloadUri = null
      if (isGranted && uri != null) {
        downloadExcelFile(uri)
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = WebFragmentBinding.inflate(inflater, container, false)
    binding.viewModel = webViewModel
    binding.lifecycleOwner = viewLifecycleOwner
    // webApplication is assigned before the user agent check, so it is initialized even when the
    // check fails.
    val webView = initWebApplicationAndWebView(binding).also {
      webApplication = it
    }.webView
    // On failure the activity is finished and an alternative layout is returned, so the bound root
    // is never shown.
    return if (checkUserAgent(webView, requireContext())) {
      webViewInitializeSuccess = true
      binding.root
    } else {
      requireActivity().finish()
      inflater.inflate(R.layout.web_view_alternative_fragment, container, false)
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    if (webViewInitializeSuccess) {
      check(arguments != null)
      check(configRepository.getWebApplication(requireContext()) != null)
      webApplication.run {

        requestOpenFileAttachmentDialog.observe(viewLifecycleOwner) {
          // A pair of a request flag and its parameter. The reset value (false to null) set below
          // falls into the early return.
          val (result, attachmentParameter) = it
          if (!result || attachmentParameter == null) {
            return@observe
          }

          fileAttachmentParameter = attachmentParameter
          openFileAttachmentDialog()

          // 状態をクリアする
          requestOpenFileAttachmentDialog.value = false to null
        }

        // Null URIs are dropped, and every other URI goes through the storage permission check
        // before downloading.
        downloadRequest.observeEvent(viewLifecycleOwner) { uri ->
          uri?.let { downloadExcelFileWithPermissionCheck(it) }
        }

        openPDFViewer.observe(viewLifecycleOwner) { uri ->
          if (uri == null) {
            return@observe
          }
          PDFViewerDialogFragment.show(this@WebFragment, uri)

          // 状態をクリアする
          openPDFViewer.value = null
        }

        openExternalWebBrowser.observe(viewLifecycleOwner) { uri ->
          if (uri == null) {
            return@observe
          }

          // The lambda passed here shows an attention dialog built from the browser strings.
          startActionViewActivity(requireContext(), uri, {

            OKDialogFragment.show(this@WebFragment,
              getString(R.string.browser_attention_dialog_title),
              getString(R.string.browser_attention_dialog_message)
            )

          })

          // 状態をクリアする
          openExternalWebBrowser.value = null
        }

        webViewCallback.observeEvent(viewLifecycleOwner) { callbackType ->
          when (callbackType) {
            // Any of these three page callbacks ends the progress indicator; other callback types
            // leave it running.
            ON_RECEIVED_ERROR, ON_PAGE_FINISHED, ON_PAGE_STARTED -> webViewModel.stopProgress()
            else -> Unit
          }
        }

        // Copies the load failure flag into the view model, which the layout reads through
        // binding.viewModel.
        loadFailed.observe(viewLifecycleOwner) { failed ->
          webViewModel.occurredError.value = failed
        }

        activity?.run {
          // With MINI_BONUS the title has no shop name even when one is set. Otherwise a shop name
          // such as "A" selects web_view_title with the page title and "A", and an empty name
          // selects the no-shop-name format.
          val title: CharSequence? = when {
            // MINI_BONUSでは店舗名なしのタイトルを使う
            webViewArgument.subSystem == ValvaTorSubSystem.MINI_BONUS ->
              resources.getString(R.string.web_view_title_no_shop_name, webApplication.getWebTitle())
            shopName.isNotEmpty() -> resources.getString(R.string.web_view_title, webApplication.getWebTitle(), shopName)
            else -> resources.getString(R.string.web_view_title_no_shop_name, webApplication.getWebTitle())
          }
          findViewById<TextView>(R.id.browserTitle).text = title

          findViewById<AppCompatImageButton>(R.id.browserBack).setOnClickListener {
            val webView = webApplication.webView

            // shouldCloseScreen takes priority, so the button closes the screen even when the
            // WebView has history to go back to.
            if (webViewArgument.shouldCloseScreen) {
              requireActivity().finish()
            } else if (webView.canGoBack()) {
              webView.goBack()
            } else {
              requireActivity().finish()
            }
          }

          findViewById<AppCompatImageButton>(R.id.browserReload).setOnClickListener {
            // Progress starts before the reload and stops on the next ON_PAGE_STARTED,
            // ON_PAGE_FINISHED or ON_RECEIVED_ERROR callback.
            webViewModel.startProgress()
            webApplication.reload()
          }
        }
      }
    }

    // Turns the progress indicator back on when the last callback was ON_PAGE_STARTED or NOTHING,
    // meaning no finish or error has been seen yet.
    when (webApplication.lastWebViewCallback) {
      ON_PAGE_STARTED, NOTHING -> webViewModel.startProgress()
      else -> Unit
    }
  }

  fun downloadExcelFileWithPermissionCheck(uri: Uri) {
    val ctx = requireContext()
    if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      downloadExcelFile(uri)
    } else {
      pendingDownloadUri = uri
      requestWriteStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

  }

  fun downloadExcelFile(uri: Uri) {
    val request = DownloadManager.Request(uri).apply {
      setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    }

    // The saved file name is the last path segment reduced by File.name: for example, a URI ending
    // in /files/report.xlsx saves as report.xlsx in Downloads. Without a path segment nothing is
    // queued, and a warning is logged only if a Timber tree is planted.
    uri.lastPathSegment?.let { ps ->
      val downloadFileName = File(ps).name
      request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName)

      val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
      downloadManager.enqueue(request)
    } ?: run {
      if (Timber.treeCount() > 0) {
        Timber.w("Download failed: $uri")
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Gets the WebApplication again for the same argument and detaches its WebView from this
    // fragment's layout.
    webViewManager.getAndFetchWebApplication(webViewArgument).run {
      removeWebView(webView)
    }
  }

  private fun openFileAttachmentDialog() {
    ListDialogFragment.show(this, RESOURCE_ID_LIST)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // This is null when no attachment is pending. In that case the branches below fall through to
    // cancelChooseFile, which also does nothing.
    val callback = fileAttachmentParameter?.filePathCallback

    when (requestCode) {
      // Only RESULT_OK with data and a pending callback passes the file to the page. Any other
      // outcome cancels the pending request.
      6542 -> {
        if (resultCode == Activity.RESULT_OK && data != null && callback != null) {
          webApplication.passSelectedFileToBrowser(callback, data, resultCode)

          fileAttachmentParameter = null
        } else {
          cancelChooseFile()
        }
      }
      // Request codes 6544 and 6546 are handled exactly like 6542.
      6544, 6546 -> {
        if (resultCode == Activity.RESULT_OK && data != null && callback != null) {
          webApplication.passSelectedFileToBrowser(callback, data, resultCode)
          fileAttachmentParameter = null
        } else {
          cancelChooseFile()
        }
      }
      // processCameraOutput receives two lambdas: one runs for a captured file and the other
      // cancels. cameraOutput is cleared afterwards either way.
      REQUEST_CODE_OPEN_CAMERA -> {

        // Returns early when the fragment has no context, before processCameraOutput runs and
        // before cameraOutput is cleared.
        val context = context?.applicationContext ?: return

        processCameraOutput(
          context, cameraOutput, resultCode,
          lifecycleScope,
          {
            // The captured file goes to the page and is also recorded in the view model.
            webApplication.passCameraFileToBrowser(callback!!, it, resultCode)
            webViewModel.addCameraFile(it)

          },
          {
            cancelChooseFile()
          }
        )
        cameraOutput = null
      }
      else -> Unit
    }
  }

  private fun cancelChooseFile() {
    // Acts only while an attachment is pending: it hands the callback to cancelFilePassing and
    // drops the parameter.
    fileAttachmentParameter?.let {
      webApplication.cancelFilePassing(it.filePathCallback)
      fileAttachmentParameter = null
    }
  }

  override fun onDestroy() {
    webViewModel.onDestroy()
    super.onDestroy()
  }

  /**
   * selected is a string resource ID taken from RESOURCE_ID_LIST. The camera option goes through
   * openCameraWithPermissionCheck, and the file option launches the chooser directly.
   */
  override fun onSelect(selected: Int) {
    when (selected) {
      R.string.select_type_camera -> openCameraWithPermissionCheck()
      R.string.select_type_file -> openFileChooser()
    }
  }

  override fun onCancel() {
    super.onCancel()
    cancelChooseFile()
  }

  private fun openFileChooser() {
    // The chooser uses the intent and request code carried by the parameter; onActivityResult
    // matches that code against the cases it handles.
    if (fileAttachmentParameter != null) {
      val attachmentParameter = fileAttachmentParameter!!
      startActivityForResult(attachmentParameter.intent, attachmentParameter.requestCode)
    }
  }

  /**
   * Set by openCamera and read when the REQUEST_CODE_OPEN_CAMERA result arrives.
   */
  private var cameraOutput: Uri? = null

  override fun openCamera() {
    cameraOutput = jp.cytaro.firenze.util.openCamera(this, REQUEST_CODE_OPEN_CAMERA)
  }

  /**
   * A denied permission cancels the pending attachment so its callback is not left holding the
   * request.
   */
  override fun onCameraOrPDFDownloadDenied() {
    super.onCameraOrPDFDownloadDenied()
    cancelChooseFile()
  }

  private fun initWebApplicationAndWebView(binding: WebFragmentBinding): WebApplication {

    // apply returns the fetched WebApplication, which onCreateView stores in webApplication.
    return webViewManager.getAndFetchWebApplication(webViewArgument).apply {
      val webView = this.webView
      addWebViewToLayout(webView, R.id.webView, binding.webFragmentRoot, true)

      webView.setOnKeyListener { _, keyCode, event ->
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_DOWN)) {

          if (webView.canGoBack()) {
            webView.goBack()
          } else {
            requireActivity().finish()
          }
        }
        // Only BACK events are consumed, so the WebView still handles every other key itself;
        // BACK acts only on ACTION_DOWN so one press does not fire twice.
        keyCode == KeyEvent.KEYCODE_BACK
      }
    }
  }

  companion object {

    private const val ARG = "ARG"

    private const val REQUEST_CODE_OPEN_CAMERA = 6547

    /**
     * Sets the order of dialog items, file first and camera second; onSelect maps the chosen ID
     * back to an action.
     */
    private val RESOURCE_ID_LIST = listOf(
      R.string.select_type_file,
      R.string.select_type_camera
    )

    /**
     * Stores arg under ARG, where the lazy arg property reads it back.
     */
    fun newInstance(arg: WebScreenArgument): WebFragment {
      val fragment = WebFragment()
      fragment.arguments = Bundle().apply {
        putParcelable(ARG, arg)
      }
      return fragment
    }
  }
}
