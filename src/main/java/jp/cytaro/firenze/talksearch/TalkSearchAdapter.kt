/*
 * Supplies one ViewPager2 page per TalkSearchType constant: each page is a TalkSearchTabFragment
 * built for the type whose ordinal equals the page position.
 */
package jp.cytaro.firenze.talksearch

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import jp.cytaro.firenze.talksearch.tab.TalkSearchTabFragment

class TalkSearchAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Two constants give two pages, at positions 0 and 1.
     */
    override fun getItemCount(): Int = TalkSearchType.values().size

    override fun createFragment(position: Int): Fragment =
        TalkSearchTabFragment.newInstance(TalkSearchType.from(position))
}
