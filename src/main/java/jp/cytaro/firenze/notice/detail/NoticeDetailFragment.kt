/*
 * Hosts a Compose notice-detail screen in a fragment and routes its callbacks. Attached-file taps
 * open a viewer directly for one file or a list dialog for several. Link taps open the
 * questionnaire screen or an external browser. A file picked in the list dialog comes back through
 * this back stack entry's saved state and enters the same viewer path. Viewer navigation runs in
 * lifecycleScope coroutines because moveToViewer suspends.
 */
package jp.cytaro.firenze.notice.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import jp.valvator.app.notice.information.detail.InformationDetailScreen
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireParameter
import jp.cytaro.firenze.entities.AttachedFile
import jp.cytaro.firenze.ext.safeNavigateDelay
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.startWebBrowser
import kotlinx.coroutines.launch

/**
 * お知らせ詳細 Fragment
 */
class NoticeDetailFragment : BaseFragment() {
    companion object {
        private val QUESTIONNAIRE_REGEX = Regex("https://.*/surveys/[a-zA-Z0-9]+")
    }

    private val args: NoticeDetailFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also {
            it.setContent {
                InformationDetailScreen(
                    informationId = args.noticeID,
                    onAttachedFileLinkClick = { attachedFileList ->
                        attachedFileList.map { AttachedFile(it.url, it.name, it.type) }.also {
                            // An empty list does nothing, one file skips the dialog, and two or
                            // more files go to the list dialog.
                            when (it.size) {
                                0 -> {}
                                1 -> lifecycleScope.launch {
                                    moveToViewer(it[0])
                                }
                                else -> {
                                    openFileList(it)
                                }
                            }
                        }
                    },
                    onCloseErrorDialog = {
                        requireActivity().finish()
                    },
                    onDetailLinkClick = { link ->
                        Firebase.crashlytics.log("notice tap: $link")

                        if (link.matches(QUESTIONNAIRE_REGEX)) {
                            // The tapped link is passed unchanged to the questionnaire screen,
                            // wrapped in CouponQuestionnaireParameter.URL.
                            findNavController().navigate(
                                NoticeDetailFragmentDirections.actionNoticeDetailFragmentToCouponQuestionnaireFragment(
                                    CouponQuestionnaireParameter.URL(url = link)
                                )
                            )
                        } else {
                            startWebBrowser(requireActivity(), Uri.parse(link))
                        }
                    }
                )
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list dialog returns its chosen file under "KEY_DIALOG_RETURN". If there is no
        // current entry or handle, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Event<AttachedFile>>("KEY_DIALOG_RETURN")?.apply {
            observeEvent(viewLifecycleOwner) {
                lifecycleScope.launch {
                    moveToViewer(it)
                }
            }
        }
    }

    private fun openFileList(it: List<AttachedFile>) {
        // The files are passed to the dialog as an array navigation argument.
        val action = NoticeDetailFragmentDirections.actionNoticeDetailFragmentToAttachedFileListDialogFragment(it.toTypedArray())
        findNavController().navigate(action)
    }

    private suspend fun moveToViewer(attachedFile: AttachedFile) {
        // Any exception from parsing or navigating is swallowed, so a failure leaves the user on
        // this screen with no message.
        runCatching {
            val uri = Uri.parse(attachedFile.path)
            // Both bare extensions and MIME types are accepted, compared case-sensitively. "PNG"
            // or "image/webp" gives null, so nothing opens.
            when (attachedFile.mimeType) {
                "jpg", "jpeg", "png", "gif", "image/jpeg", "image/png", "image/gif" -> getImageViewerArg(uri, attachedFile)
                "pdf", "application/pdf" -> getPDFViewerArg(uri)
                else -> null
            }?.let {
                // The notice detail destination id is passed along with the viewer action.
                findNavController().safeNavigateDelay(it, R.id.noticeDetailFragment)
            }
        }
    }

    private fun getImageViewerArg(uri: Uri, attachedFile: AttachedFile) =
        NoticeDetailFragmentDirections.actionNoticeDetailFragmentToNoticeImageViewerFragment(uri, attachedFile.name)

    private fun getPDFViewerArg(uri: Uri) =
        NoticeDetailFragmentDirections.actionNoticeDetailFragmentToNoticePDFViewerFragment(uri)
}
