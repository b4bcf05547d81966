/*
 * Carries the one required Long argument, status, for the photo registration screen. It converts
 * the argument to and from a Bundle and a SavedStateHandle, both under the key "status". Neither
 * reader has a default value. Both throw IllegalArgumentException when the key is absent.
 */
package jp.cytaro.firenze.employeeidcard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EmployeePhotoRegistFragmentArgs(
  val status: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("status", this.status)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("status", this.status)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmployeePhotoRegistFragmentArgs {
      // The class loader is set on the bundle before it is read.
      bundle.setClassLoader(EmployeePhotoRegistFragmentArgs::class.java.classLoader)
      val __status : Long
      if (bundle.containsKey("status")) {
        __status = bundle.getLong("status")
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      return EmployeePhotoRegistFragmentArgs(__status)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmployeePhotoRegistFragmentArgs {
      val __status : Long?
      if (savedStateHandle.contains("status")) {
        // A SavedStateHandle can hold null under a key that is present, so null is rejected
        // separately from a missing key.
        __status = savedStateHandle["status"]
        if (__status == null) {
          throw IllegalArgumentException("Argument \"status\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      return EmployeePhotoRegistFragmentArgs(__status)
    }
  }
}
