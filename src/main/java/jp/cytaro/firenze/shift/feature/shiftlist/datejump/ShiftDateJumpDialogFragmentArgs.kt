/*
 * Carries the single shopId navigation argument and moves it to and from a Bundle or a
 * SavedStateHandle under the key "shopId". The writers store it as Parcelable or Serializable,
 * depending on which interface FirebaseShopId implements at run time. The readers rebuild the
 * object and reject a missing or null value. All four methods must use the same key, because
 * navArgs() in ShiftDateJumpDialogFragment reads the fragment's argument bundle back through
 * fromBundle.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.datejump

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import jp.cytaro.firenze.shift.model.FirebaseShopId

data class ShiftDateJumpDialogFragmentArgs(
    val shopId: FirebaseShopId
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. A type that implements neither makes this method throw instead of returning
        // a bundle.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putParcelable("shopId", this.shopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putSerializable("shopId", this.shopId as Serializable)
        } else {
            throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            // Uses the same key and the same Parcelable-then-Serializable order as toBundle, so
            // either container reads back through its matching from method.
            result.set("shopId", this.shopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.set("shopId", this.shopId as Serializable)
        } else {
            throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShiftDateJumpDialogFragmentArgs {
            // Setting the class loader lets the bundle unmarshal FirebaseShopId with the app's
            // classes before get reads it.
            bundle.setClassLoader(ShiftDateJumpDialogFragmentArgs::class.java.classLoader)
            val __shopId : FirebaseShopId?
            if (bundle.containsKey("shopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) || Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    // The stored value is cast back however it was written. A non-null value of
                    // some other type fails this cast.
                    __shopId = bundle.get("shopId") as FirebaseShopId?
                } else {
                    throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key: both raise
                // IllegalArgumentException.
                if (__shopId == null) {
                    throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            return ShiftDateJumpDialogFragmentArgs(__shopId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShiftDateJumpDialogFragmentArgs {
            val __shopId : FirebaseShopId?
            if (savedStateHandle.contains("shopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) || Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    __shopId = savedStateHandle.get<FirebaseShopId?>("shopId")
                } else {
                    throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, a null value and a missing key are both errors, so the
                // returned args always carry a non-null shopId.
                if (__shopId == null) {
                    throw IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            return ShiftDateJumpDialogFragmentArgs(__shopId)
        }
    }
}
