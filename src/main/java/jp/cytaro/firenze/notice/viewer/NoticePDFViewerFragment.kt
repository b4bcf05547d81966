/*
 * Gives the shared PDF viewer the URI from this screen's navigation arguments, read again on each
 * access.
 */
package jp.cytaro.firenze.notice.viewer

import android.net.Uri

import androidx.navigation.fragment.navArgs

import jp.cytaro.firenze.pdfviewer.PDFViewerFragment

/**
 * お知らせPDFビューワー画面
 */
class NoticePDFViewerFragment : PDFViewerFragment() {
    private val args: NoticePDFViewerFragmentArgs by navArgs()

    override val uri: Uri
        get() = args.uri
}
