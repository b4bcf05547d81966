/*
 * Builds typed NavDirections for the three actions that leave the coupon screen. Only the
 * companion's factory functions are public, so callers never construct the private action classes.
 * Each data class pairs its action id with a Bundle that is rebuilt on every read of arguments.
 * The Bundle keys companyId, shopID and shopName must match the argument names declared for those
 * actions in the navigation graph. The group-company action carries no arguments and uses
 * ActionOnlyNavDirections.
 */
package jp.cytaro.firenze.coupon.feature.list

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.cytaro.firenze.R

class CouponFragmentDirections private constructor() {
  private data class ActionCouponFragmentToCouponAllShopFragment(
    public val companyId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_couponFragment_to_couponAllShopFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("companyId", this.companyId)
        return result
      }
  }

  /**
   * Being a data class, two directions built from the same shop values compare equal.
   */
  private data class ActionCouponFragmentToCouponShopFragment(
    public val shopID: Int,
    public val shopName: String,
    public val companyId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_couponFragment_to_couponShopFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("shopID", this.shopID)
        result.putString("shopName", this.shopName)
        result.putString("companyId", this.companyId)
        return result
      }
  }

  public companion object {
    public fun actionCouponFragmentToCouponAllShopFragment(companyId: String): NavDirections =
        ActionCouponFragmentToCouponAllShopFragment(companyId)

    public fun actionCouponFragmentToCouponShopFragment(
      shopID: Int,
      shopName: String,
      companyId: String
    ): NavDirections = ActionCouponFragmentToCouponShopFragment(shopID, shopName, companyId)

    public fun actionCouponFragmentToCouponGroupCompany(): NavDirections =
        ActionOnlyNavDirections(R.id.action_couponFragment_to_couponGroupCompany)
  }
}
