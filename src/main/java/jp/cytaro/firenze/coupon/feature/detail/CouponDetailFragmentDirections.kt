/*
 * Builds the navigation action from the detail screen to the questionnaire, carrying one parameter
 * object under the key params. The arguments bundle is rebuilt on every read. Parcelable is chosen
 * over Serializable when the parameter type implements both.
 */
package jp.cytaro.firenze.coupon.feature.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireParameter

class CouponDetailFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only public entry point; because the action class is private, callers receive it
     * only as a NavDirections.
     */
    fun couponDetailFragmentToCouponQuestionnaireFragment(params: CouponQuestionnaireParameter):
        NavDirections = CouponDetailFragmentToCouponQuestionnaireFragment(params)
  }

  private data class CouponDetailFragmentToCouponQuestionnaireFragment(
    val params: CouponQuestionnaireParameter
  ) : NavDirections {
    override val actionId: Int = R.id.couponDetailFragmentToCouponQuestionnaireFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class, not the runtime instance; if that class implements
        // neither interface, reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(CouponQuestionnaireParameter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
