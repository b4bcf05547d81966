/*
 * Supplies a ViewPager2 with one page per ShiftType, turning each page position into a ShiftType
 * through from and building the matching list fragment. Every page gets the same shopId and
 * userFullName. Page order therefore follows the enum: COMMITTED, REGULAR, VACANCY.
 */
package jp.cytaro.firenze.shift.feature.shiftlist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListFragment
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedFragment
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListFragment
import jp.cytaro.firenze.shift.model.FirebaseShopId

class ShiftTypeAdapter(
    val shopId: FirebaseShopId,
    val userFullName: String,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = ShiftType.values().size

    /**
     * Position 2 resolves to VACANCY and yields HelpRecruitmentListFragment; the when is
     * exhaustive over the enum, so adding a constant forces a new branch here.
     */
    override fun createFragment(position: Int): Fragment = when (ShiftType.from(position)) {
        ShiftType.REGULAR -> ShiftListFragment.newInstance(shopId, userFullName)
        ShiftType.COMMITTED -> CommittedFragment.newInstance(shopId, userFullName)
        ShiftType.VACANCY -> HelpRecruitmentListFragment.newInstance(shopId, userFullName)
    }
}
