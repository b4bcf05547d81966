/*
 * Carries a required array of MyPageShop for a navigation destination and converts it to and from
 * a Bundle or a SavedStateHandle under the key "shopArray". toBundle and toSavedStateHandle store
 * the array as Parcelables. fromBundle and fromSavedStateHandle read it back, cast each element to
 * MyPageShop, and throw IllegalArgumentException when the key is absent or maps to null. So a
 * fromX call only succeeds on a container that a matching toX call, or an equivalent put of the
 * same key, has filled.
 */
package jp.cytaro.firenze.talk.ototradd

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import jp.cytaro.firenze.my_page.MyPageShop

data class ShopListDialogFragmentArgs(
        val shopArray: Array<MyPageShop>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("shopArray", this.shopArray as Array<out Parcelable>)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("shopArray", this.shopArray as Array<out Parcelable>)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopListDialogFragmentArgs {
            // The class loader is set before reading so the Bundle can rebuild the app's own
            // Parcelable elements when it unparcels them.
            bundle.classLoader = ShopListDialogFragmentArgs::class.java.classLoader
            val __shopArray : Array<MyPageShop>?
            if (bundle.containsKey("shopArray")) {
                // getParcelableArray yields Array<Parcelable>, so each element is cast and the
                // result rebuilt as Array<MyPageShop>; an element of any other type throws
                // ClassCastException here.
                val shopArray = bundle.getParcelableArray("shopArray")?.map { it as MyPageShop }?.toTypedArray()
                __shopArray = shopArray
                if (__shopArray == null) {
                    throw IllegalArgumentException("Argument \"shopArray\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopArray\" is missing and does not have an android:defaultValue")
            }
            return ShopListDialogFragmentArgs(__shopArray)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShopListDialogFragmentArgs {
            val __shopArray : Array<MyPageShop>?
            if (savedStateHandle.contains("shopArray")) {
                // Reads the same key as fromBundle and applies the same per-element cast, so both
                // paths give an equal result for the same stored array.
                val shopArray = savedStateHandle.get<Array<Parcelable>>("shopArray")?.map { it as MyPageShop }?.toTypedArray()
                __shopArray = shopArray
                if (__shopArray == null) {
                    throw IllegalArgumentException("Argument \"shopArray\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopArray\" is missing and does not have an android:defaultValue")
            }
            return ShopListDialogFragmentArgs(__shopArray)
        }
    }
}
