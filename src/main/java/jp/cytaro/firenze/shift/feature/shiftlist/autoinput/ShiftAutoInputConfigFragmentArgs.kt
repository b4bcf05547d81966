/*
 * Carries the one required shop id for the auto-input config screen and moves it into and out of a
 * Bundle or a SavedStateHandle under the key "firebaseShopId". The write side is toBundle and
 * toSavedStateHandle, and the read side is fromBundle and fromSavedStateHandle; both sides must
 * use that same key. Each method picks the Parcelable or the Serializable path by checking the
 * FirebaseShopId class at run time.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.autoinput

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.shift.model.FirebaseShopId

/**
 * Being a data class, two instances with equal shop ids compare equal and share a hash code.
 */
data class ShiftAutoInputConfigFragmentArgs(
    val firebaseShopId: FirebaseShopId
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks only at the class and never at the value, so every call takes the same
        // branch. Parcelable is tested first, so a type that implements both is stored with
        // putParcelable. An enum would land in the Serializable branch, because Kotlin enums
        // extend java.lang.Enum, which is Serializable.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putSerializable("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
            // This is reached only when FirebaseShopId is neither Parcelable nor Serializable, and
            // then every call fails.
            throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same order of checks as toBundle, so the handle holds the value under the key
        // that fromSavedStateHandle reads.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.set("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.set("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
            throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShiftAutoInputConfigFragmentArgs {
            // Sets the class loader before any read, so that a Parcelable value of an app class
            // can be unmarshalled.
            bundle.classLoader = ShiftAutoInputConfigFragmentArgs::class.java.classLoader
            val __firebaseShopId : FirebaseShopId?
            if (bundle.containsKey("firebaseShopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) || Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    // Bundle.get returns the stored object whichever put method wrote it. The cast
                    // throws ClassCastException if the key holds a value of another type.
                    __firebaseShopId = bundle.get("firebaseShopId") as FirebaseShopId?
                } else {
                    throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, like the missing key below, so
                // the constructor never receives null.
                if (__firebaseShopId == null) {
                    throw IllegalArgumentException("Argument \"firebaseShopId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firebaseShopId\" is missing and does not have an android:defaultValue")
            }
            return ShiftAutoInputConfigFragmentArgs(__firebaseShopId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShiftAutoInputConfigFragmentArgs {
            val __firebaseShopId : FirebaseShopId?
            if (savedStateHandle.contains("firebaseShopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) || Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    // Reads by the same key that toSavedStateHandle writes.
                    __firebaseShopId = savedStateHandle.get<FirebaseShopId?>("firebaseShopId")
                } else {
                    throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__firebaseShopId == null) {
                    throw IllegalArgumentException("Argument \"firebaseShopId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firebaseShopId\" is missing and does not have an android:defaultValue")
            }
            return ShiftAutoInputConfigFragmentArgs(__firebaseShopId)
        }
    }
}
