/*
 * Holds the single companyId navigation argument for the all-shop coupon screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "companyId". The two factory methods reject
 * a missing key or a null value with IllegalArgumentException, so every instance holds a non-null
 * string. An empty string is still accepted.
 */
package jp.cytaro.firenze.coupon.feature.list.shopsearch

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CouponAllShopFragmentArgs(
    val companyId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // A new Bundle is built on each call, so later changes to the returned Bundle do not
        // affect this instance.
        val result = Bundle()
        result.putString("companyId", this.companyId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["companyId"] = this.companyId
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): CouponAllShopFragmentArgs {
            // The class loader is set before anything is read, so the Bundle unparcels its
            // contents with this class's loader.
            bundle.classLoader = CouponAllShopFragmentArgs::class.java.classLoader
            val __companyId : String?
            if (bundle.containsKey("companyId")) {
                __companyId = bundle.getString("companyId")
                // A key that is present but holds null is rejected separately from an absent key,
                // and each case gets its own error message.
                if (__companyId == null) {
                    throw IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            }
            return CouponAllShopFragmentArgs(__companyId)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CouponAllShopFragmentArgs {
            val __companyId : String?
            if (savedStateHandle.contains("companyId")) {
                // The value is read through the generic accessor, and the String? type of the
                // variable decides the type it is read as.
                __companyId = savedStateHandle["companyId"]
                if (__companyId == null) {
                    throw IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            }
            return CouponAllShopFragmentArgs(__companyId)
        }
    }
}
