/*
 * Base for coupon tab fragments: subclasses must implement reloading and applying a changed
 * favorite state.
 */
package jp.cytaro.firenze.coupon.feature.list

import androidx.fragment.app.Fragment

import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteState

abstract class CouponTabFragment : Fragment() {
    abstract fun refresh()
    abstract fun updateFavorite(state: CouponFavoriteState)
}
