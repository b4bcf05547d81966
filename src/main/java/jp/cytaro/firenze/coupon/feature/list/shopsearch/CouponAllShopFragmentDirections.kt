/*
 * Builds the navigation request from the all-shop screen to a single shop's screen. The factory
 * wraps shopID, shopName and companyId into a NavDirections tied to the
 * couponAllShopFragment-to-couponShopFragment action.
 */
package jp.cytaro.firenze.coupon.feature.list.shopsearch

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.cytaro.firenze.R

class CouponAllShopFragmentDirections private constructor() {
    /**
     * Being private, this class is reachable only through the factory, and callers see it only as
     * NavDirections.
     */
    private data class ActionCouponAllShopFragmentToCouponShopFragment(
        val shopID: Int,
        val shopName: String,
        val companyId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_couponAllShopFragment_to_couponShopFragment

        override val arguments: Bundle
            get() {
                // The receiving screen must read exactly these keys. A fresh Bundle is built on
                // every read of arguments.
                val result = Bundle()
                result.putInt("shopID", this.shopID)
                result.putString("shopName", this.shopName)
                result.putString("companyId", this.companyId)
                return result
            }
    }

    companion object {
        fun actionCouponAllShopFragmentToCouponShopFragment(
            shopID: Int,
            shopName: String,
            companyId: String
        ): NavDirections = ActionCouponAllShopFragmentToCouponShopFragment(shopID, shopName, companyId)
    }
}
