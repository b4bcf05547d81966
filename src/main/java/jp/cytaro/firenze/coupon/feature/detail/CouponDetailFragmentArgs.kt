/*
 * Converts the coupon detail screen's three arguments to and from a Bundle and a SavedStateHandle,
 * using the same three string keys in every direction. couponID is required, while both flags
 * become false when their key is absent. Both readers throw on a missing id, and the handle reader
 * also throws when any key is present but holds null. toBundle produces the bundle that
 * CouponDetailActivity passes to setGraph.
 */
package jp.cytaro.firenze.coupon.feature.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * These defaults match the false fallbacks used by both readers below.
 */
data class CouponDetailFragmentArgs(
  val couponID: Int,
  val isFromNotification: Boolean = false,
  val isGroupCoupon: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("couponID", this.couponID)
    result.putBoolean("isFromNotification", this.isFromNotification)
    result.putBoolean("isGroupCoupon", this.isGroupCoupon)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("couponID", this.couponID)
    result.set("isFromNotification", this.isFromNotification)
    result.set("isGroupCoupon", this.isGroupCoupon)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CouponDetailFragmentArgs {
      // Sets the loader the bundle uses when it unparcels its values.
      bundle.setClassLoader(CouponDetailFragmentArgs::class.java.classLoader)
      val __couponID : Int
      // containsKey is checked because getInt returns 0 for a missing key, which could not be told
      // apart from a real id of 0.
      if (bundle.containsKey("couponID")) {
        __couponID = bundle.getInt("couponID")
      } else {
        throw IllegalArgumentException("Required argument \"couponID\" is missing and does not have an android:defaultValue")
      }
      val __isFromNotification : Boolean
      // A missing flag becomes false; for example, a bundle holding only couponID 5 yields (5,
      // false, false).
      if (bundle.containsKey("isFromNotification")) {
        __isFromNotification = bundle.getBoolean("isFromNotification")
      } else {
        __isFromNotification = false
      }
      val __isGroupCoupon : Boolean
      if (bundle.containsKey("isGroupCoupon")) {
        __isGroupCoupon = bundle.getBoolean("isGroupCoupon")
      } else {
        __isGroupCoupon = false
      }
      return CouponDetailFragmentArgs(__couponID, __isFromNotification, __isGroupCoupon)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CouponDetailFragmentArgs {
      val __couponID : Int?
      if (savedStateHandle.contains("couponID")) {
        // The handle stores untyped values, so presence and null are checked separately; a key
        // explicitly set to null throws instead of falling back to a default.
        __couponID = savedStateHandle["couponID"]
        if (__couponID == null) {
          throw IllegalArgumentException("Argument \"couponID\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"couponID\" is missing and does not have an android:defaultValue")
      }
      val __isFromNotification : Boolean?
      if (savedStateHandle.contains("isFromNotification")) {
        __isFromNotification = savedStateHandle["isFromNotification"]
        if (__isFromNotification == null) {
          throw IllegalArgumentException("Argument \"isFromNotification\" of type boolean does not support null values")
        }
      } else {
        __isFromNotification = false
      }
      val __isGroupCoupon : Boolean?
      if (savedStateHandle.contains("isGroupCoupon")) {
        __isGroupCoupon = savedStateHandle["isGroupCoupon"]
        if (__isGroupCoupon == null) {
          throw IllegalArgumentException("Argument \"isGroupCoupon\" of type boolean does not support null values")
        }
      } else {
        __isGroupCoupon = false
      }
      return CouponDetailFragmentArgs(__couponID, __isFromNotification, __isGroupCoupon)
    }
  }
}
