/*
 * Holds the PDF viewer screen's state for the view layer. lastPage, title and pdfLoaded are
 * LiveData backed by the SavedStateHandle, so their values come back with saved state.
 * showsProgress is derived from pdfLoaded and is true exactly while pdfLoaded is false.
 * closeClicked is a plain LiveData and is not saved. The PDF stream comes from the use case as a
 * Flow built with the application context.
 */
package jp.cytaro.firenze.pdfviewer

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel for PDFViewer.
 */
class PDFViewerViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val useCase: PDFViewerUseCase
) : AndroidViewModel(application) {

    /** 最後に開いていたページ */
    val lastPage: MutableLiveData<Int> =
        handle.getLiveData(KEY_LAST_PAGE, 0)

    /** PDFのタイトル */
    val title: MutableLiveData<String?> =
        handle.getLiveData(KEY_TITLE, null)

    /** PDF読み込み完了フラグ */
    val pdfLoaded: MutableLiveData<Boolean> =
        handle.getLiveData(KEY_PDF_LOADED, false)

    /** プログレス表示フラグ */
    val showsProgress: LiveData<Boolean> =
        pdfLoaded.map { !it }

    /** 閉じるボタンクリックフラグ */
    val closeClicked = MutableLiveData(false)

    /**
     * PDFファイルのUriを受け取り、InputStreamを提供するFlow作成メソッドを呼び出す。
     * @param uri PDFファイルのUri
     * @return 生成されたFlow
     */
    fun getPDFInputFlow(uri: Uri): Flow<PDFViewerUseCase.PDFInput> =
        useCase.getPDFInputStream(uri, getApplication(), GlobalScope.coroutineContext)

    /**
     * 閉じるボタンをクリックした際に呼び出す
     */
    fun onCloseClick() {
        // Uses setValue, so it must be called on the main thread.
        closeClicked.value = true
    }

    /**
     * Renaming these keys stops earlier saved values from being found.
     */
    companion object {
        // 最後に開いていたページのキー
        private const val KEY_LAST_PAGE = "KEY_LAST_PAGE"

        // PDFファイルのタイトルのキー
        private const val KEY_TITLE = "KEY_TITLE"

        // PDF読み込み完了フラグのキー
        private const val KEY_PDF_LOADED = "KEY_PDF_LOADED"
    }

}
