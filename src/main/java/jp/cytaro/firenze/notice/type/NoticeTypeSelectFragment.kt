/*
 * Hosts the notice screen, where a tab layout is linked to a ViewPager2 whose pages come from
 * NoticeTypeAdapter. Each tab is titled from the NoticeType at the same position, so tab order and
 * page order always agree. The binding is created in onCreateView, which must run before
 * onViewCreated reads it to wire the adapter and the mediator.
 */
package jp.cytaro.firenze.notice.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.NoticeTypeSelectFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment

/**
 * 受信したお知らせを表示するフラグメント
 * ViewPagerでNoticeListFragmentとNotificationHistoryListFragmentの切り替え
 */
class NoticeTypeSelectFragment : BaseFragment() {

    /**
     * Holds the inflated binding; it stays null until onCreateView runs.
     */
    private var _binding: NoticeTypeSelectFragmentBinding? = null

    /**
     * Non-null view of _binding; it throws NullPointerException if read before onCreateView has
     * set it.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * NoticeTypeSelectFragmentのインスタンスを生成
         */
        fun newInstance() = NoticeTypeSelectFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = NoticeTypeSelectFragmentBinding.inflate(inflater, container, false)
        // Makes data-binding observers follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set first because TabLayoutMediator requires ViewPager2 to have an
        // adapter when attach is called.
        binding.viewPager.adapter = NoticeTypeAdapter(this)
        // タブ名の設定
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // ViewPager2のタブ名をNoticeTypeに定義したものに変更
            val noticeType = NoticeType.from(position)
            tab.text = when (noticeType) {
                NoticeType.NOTICE -> resources.getString(R.string.notice_type_tab_name_notice)
                NoticeType.PUSH -> resources.getString(R.string.notice_type_tab_name_notification_history)
            }
        }.attach()
    }
}
