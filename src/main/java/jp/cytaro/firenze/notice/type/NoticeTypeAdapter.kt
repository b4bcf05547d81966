/*
 * Gives ViewPager2 one page per NoticeType, reading each position as an ordinal: position 0 builds
 * the store notice list and position 1 the push history list.
 */
package jp.cytaro.firenze.notice.type

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import jp.cytaro.firenze.notice.list.NoticeListFragment
import jp.cytaro.firenze.notice.list.NotificationHistoryListFragment

// ViewPager2をFragmentと連携させるアダプター
class NoticeTypeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return NoticeType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        val noticeType = NoticeType.from(position)
        // The when is exhaustive, so a new NoticeType constant will not compile until it is given
        // a fragment here.
        return when (noticeType) {
            NoticeType.NOTICE -> NoticeListFragment.newInstance()
            NoticeType.PUSH -> NotificationHistoryListFragment.newInstance()
        }
    }

}
