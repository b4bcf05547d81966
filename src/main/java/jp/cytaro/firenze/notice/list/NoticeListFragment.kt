/*
 * Shows the notice list as a Compose screen inside a Fragment and opens the detail activity when
 * an item is tapped.
 */
package jp.cytaro.firenze.notice.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import jp.cytaro.firenze.NoticeDetailActivity
import jp.cytaro.firenze.ui.BaseFragment
import jp.valvator.app.notice.information.list.InformationListScreen

/**
 * お知らせ一覧 Fragment
 *
 * Hosts the notice module's list screen; a tapped notice opens in [NoticeDetailActivity].
 */
class NoticeListFragment : BaseFragment() {
    companion object {
        /**
         * NoticeListFragmentのインスタンスを生成
         */
        fun newInstance() = NoticeListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also {
            it.setContent {
                // The click lambda calls requireActivity only when a notice is tapped, so it
                // throws if the fragment is no longer attached at that moment. The tapped id goes
                // to NoticeDetailActivity unchanged.
                InformationListScreen(
                    onInformationClick = { informationId ->
                        NoticeDetailActivity.startActivity(requireActivity(), informationId)
                    }
                )
            }
        }
}
