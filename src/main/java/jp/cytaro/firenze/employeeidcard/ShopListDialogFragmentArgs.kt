/*
 * Carries a required array of MyPageShop as a navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "shopArray". Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so an instance they return always
 * holds an array, which may be empty.
 */
package jp.cytaro.firenze.employeeidcard

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import jp.cytaro.firenze.my_page.MyPageShop

data class ShopListDialogFragmentArgs(
  val shopArray: Array<MyPageShop>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("shopArray", this.shopArray)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shopArray", this.shopArray)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShopListDialogFragmentArgs {
      // Setting the class loader lets the bundle recreate the MyPageShop parcelables.
      bundle.classLoader = ShopListDialogFragmentArgs::class.java.classLoader
      val __shopArray : Array<MyPageShop>?
      if (bundle.containsKey("shopArray")) {
        val __array = bundle.getParcelableArray("shopArray")
        if (__array != null) {
          // getParcelableArray returns an Array<Parcelable>, which cannot be cast as a whole to
          // Array<MyPageShop>; copying element by element builds the typed array and throws
          // ClassCastException if any element is not a MyPageShop.
          __shopArray = Array(__array.size, { __array[it] as MyPageShop})
        } else {
          __shopArray = null
        }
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
        // The array is read back as Array<Parcelable> and copied into a typed array in the same
        // way as in fromBundle.
        val __array = savedStateHandle.get<Array<Parcelable>>("shopArray")
        if (__array != null) {
          __shopArray = Array(__array.size, { __array[it] as MyPageShop})
        } else {
          __shopArray = null
        }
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
