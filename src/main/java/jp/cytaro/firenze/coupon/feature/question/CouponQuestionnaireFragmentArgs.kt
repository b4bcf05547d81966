/*
 * Carries the questionnaire target into the fragment and restores it, storing the single required
 * value under the key "params" in either a Bundle or a SavedStateHandle. The writers and factories
 * are paired by container: toBundle with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle. All four use the same key. Because CouponQuestionnaireParameter extends
 * Parcelable, the Parcelable branch is the one every method takes. Reading fails with
 * IllegalArgumentException when the key is absent or holds null.
 */
package jp.cytaro.firenze.coupon.feature.question

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Args Class for [CouponQuestionnaireFragment]
 */
data class CouponQuestionnaireFragmentArgs(
    val params: CouponQuestionnaireParameter
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check tests the declared parameter type, not the runtime object, so Coupon and URL
        // values always take the same branch.
        if (Parcelable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
            result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
            result.putSerializable("params", this.params as Serializable)
        } else {
            // While the parameter type extends Parcelable this branch is never reached, but it
            // still ends the method with an exception if that supertype is removed.
            throw UnsupportedOperationException(CouponQuestionnaireParameter::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
            result.set("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
            result.set("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(CouponQuestionnaireParameter::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponQuestionnaireFragmentArgs {
            // The class loader is set before reading so the Bundle can recreate this package's
            // Coupon and URL classes when it unparcels the value.
            bundle.classLoader = CouponQuestionnaireFragmentArgs::class.java.classLoader
            val __params : CouponQuestionnaireParameter?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java) ||
                        Serializable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
                    __params = bundle.get("params") as CouponQuestionnaireParameter?
                } else {
                    throw UnsupportedOperationException(CouponQuestionnaireParameter::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected apart from a missing key. Both
                // cases end in IllegalArgumentException, each with its own message.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return CouponQuestionnaireFragmentArgs(__params)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CouponQuestionnaireFragmentArgs {
            val __params : CouponQuestionnaireParameter?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java) ||
                        Serializable::class.java.isAssignableFrom(CouponQuestionnaireParameter::class.java)) {
                    // The typed get casts the stored value to the declared nullable parameter
                    // type; a missing or null value is then caught by the checks that follow.
                    __params = savedStateHandle["params"]
                } else {
                    throw UnsupportedOperationException(CouponQuestionnaireParameter::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return CouponQuestionnaireFragmentArgs(__params)
        }
    }
}
