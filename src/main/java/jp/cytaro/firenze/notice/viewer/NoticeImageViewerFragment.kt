/*
 * Passes the shared image viewer a URI, as a string, and a title, both taken lazily from this
 * screen's navigation arguments on first use.
 */
package jp.cytaro.firenze.notice.viewer

import androidx.navigation.fragment.navArgs

import jp.cytaro.firenze.imgviewer.ImageViewerFragment

/**
 * お知らせ画像ビューワー画面
 */
class NoticeImageViewerFragment : ImageViewerFragment() {
    private val args: NoticeImageViewerFragmentArgs by navArgs()

    override val uri: String by lazy {
        args.uri.toString()
    }

    override val title: String by lazy {
        args.title
    }
}
