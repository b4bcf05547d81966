/*
 * Opens a PDF from a stream in a PDFView and reports back through LiveData. Page changes go to
 * lastPage, load success or failure goes to onLoadSuccess, and a non-blank document title goes to
 * title.
 */
package jp.cytaro.firenze.pdfviewer

import androidx.lifecycle.MutableLiveData

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler

import java.io.InputStream

import timber.log.Timber

internal fun loadPDF(
    pdfInputStream: InputStream,
    initialPage: Int,
    pdfView: PDFView,
    onLoadSuccess: MutableLiveData<Boolean>,
    lastPage: MutableLiveData<Int>,
    title: MutableLiveData<String?>,
) {
    with(pdfView.fromStream(pdfInputStream)) {
        onPageChange { page, _ -> lastPage.postValue(page) }
        onLoad {
            onLoadSuccess.postValue(true)
            // Blank or missing titles are skipped, so title keeps whatever value it already held.
            pdfView.documentMeta.title.takeIf { it.isNullOrBlank().not() }?.let(title::postValue)
        }
        onError {
            Timber.d(it, "PDF load error. ")
            onLoadSuccess.postValue(false)
        }
        linkHandler(DefaultLinkHandler(pdfView))
        defaultPage(initialPage)
        load()
    }
}
