/*
 * Carries the array of shop IDs the filter screen receives. It converts the array to and from a
 * Bundle or a SavedStateHandle under the key "shopIDList". Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null array.
 */
package jp.cytaro.firenze.shift.feature.vacancy.filter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ShopFilterFragmentArgs(
  val shopIDList: Array<String>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("shopIDList", this.shopIDList)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shopIDList", this.shopIDList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShopFilterFragmentArgs {
      // Setting the class loader first lets the bundle unparcel its contents with this app's
      // classes.
      bundle.classLoader = ShopFilterFragmentArgs::class.java.classLoader
      val __shopIDList : Array<String>?
      if (bundle.containsKey("shopIDList")) {
        __shopIDList = bundle.getStringArray("shopIDList")
        if (__shopIDList == null) {
          throw IllegalArgumentException("Argument \"shopIDList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopIDList\" is missing and does not have an android:defaultValue")
      }
      return ShopFilterFragmentArgs(__shopIDList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShopFilterFragmentArgs {
      val __shopIDList : Array<String>?
      if (savedStateHandle.contains("shopIDList")) {
        __shopIDList = savedStateHandle["shopIDList"]
        if (__shopIDList == null) {
          throw IllegalArgumentException("Argument \"shopIDList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopIDList\" is missing and does not have an android:defaultValue")
      }
      return ShopFilterFragmentArgs(__shopIDList)
    }
  }
}
