/*
 * Feeds a ViewPager2 one page per TalkRoomType constant. Each position is mapped to its type
 * through TalkRoomType.CREATOR.fromPosition, and a list fragment is built for that type, so
 * fromPosition must accept every index below the constant count.
 */
package jp.cytaro.firenze.talk.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.cytaro.firenze.talk.talk_room.TalkRoomType

class TalkRoomListHolderAdapter(fragment: Fragment) :FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return TalkRoomType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        val type = TalkRoomType.CREATOR.fromPosition(position)

        return TalkRoomListContentFragment.newInstance(type)
    }
}
