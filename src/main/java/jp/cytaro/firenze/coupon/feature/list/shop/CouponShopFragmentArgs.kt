/*
 * Carries the three arguments of the shop coupon screen and moves them into and out of a Bundle or
 * a SavedStateHandle under the same keys, "shopID", "shopName" and "companyId". The instance
 * methods write each field to its key. The companion readers check each key and throw
 * IllegalArgumentException when a key is absent or holds null. A key renamed in one method must be
 * renamed in all four, or reading the values back fails.
 */
package jp.cytaro.firenze.coupon.feature.list.shop

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

/**
 * companyId may be an empty string; CouponShopViewModel takes that as the cue to use the plain
 * shop coupon query instead of the group query.
 */
data class CouponShopFragmentArgs(
    val shopID: Int,
    val shopName: String,
    val companyId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("shopID", this.shopID)
        result.putString("shopName", this.shopName)
        result.putString("companyId", this.companyId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("shopID", this.shopID)
        result.set("shopName", this.shopName)
        result.set("companyId", this.companyId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponShopFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = CouponShopFragmentArgs::class.java.classLoader
            val __shopID : Int
            // Bundle.getInt returns 0 for an absent key, so without this check a missing id would
            // quietly become shop 0 instead of failing.
            if (bundle.containsKey("shopID")) {
                __shopID = bundle.getInt("shopID")
            } else {
                throw IllegalArgumentException("Required argument \"shopID\" is missing and does not have an android:defaultValue")
            }
            val __shopName : String?
            if (bundle.containsKey("shopName")) {
                __shopName = bundle.getString("shopName")
                // containsKey is true even when the stored value is null, so null has to be
                // rejected separately.
                if (__shopName == null) {
                    throw IllegalArgumentException("Argument \"shopName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopName\" is missing and does not have an android:defaultValue")
            }
            val __companyId : String?
            if (bundle.containsKey("companyId")) {
                __companyId = bundle.getString("companyId")
                if (__companyId == null) {
                    throw IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            }
            return CouponShopFragmentArgs(__shopID, __shopName, __companyId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CouponShopFragmentArgs {
            // This is nullable because the handle can hold null under a key that is present; after
            // the null check it is smart-cast to Int for the constructor.
            val __shopID : Int?
            if (savedStateHandle.contains("shopID")) {
                __shopID = savedStateHandle["shopID"]
                if (__shopID == null) {
                    throw IllegalArgumentException("Argument \"shopID\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopID\" is missing and does not have an android:defaultValue")
            }
            val __shopName : String?
            if (savedStateHandle.contains("shopName")) {
                __shopName = savedStateHandle["shopName"]
                if (__shopName == null) {
                    throw IllegalArgumentException("Argument \"shopName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopName\" is missing and does not have an android:defaultValue")
            }
            val __companyId : String?
            if (savedStateHandle.contains("companyId")) {
                __companyId = savedStateHandle["companyId"]
                if (__companyId == null) {
                    throw IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            }
            // Fields are read in declaration order, so the first missing or null key is the one
            // named in the exception.
            return CouponShopFragmentArgs(__shopID, __shopName, __companyId)
        }
    }
}
