/*
 * Converts three navigation arguments (a FirebaseShopId, a user full name and a Define
 * requirement) to and from a Bundle or a SavedStateHandle under fixed string keys. The writers
 * toBundle and toSavedStateHandle store each object argument as Parcelable or Serializable,
 * depending on a run-time check of its declared class. The readers fromBundle and
 * fromSavedStateHandle read the same keys back and rebuild the class. Key strings must match
 * exactly between writers and readers, and every argument is required and non-null, so a missing
 * or null entry makes a reader throw.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement.Define

data class ShiftConfirmFragmentArgs(
    val firebaseShopId: FirebaseShopId,
    val userFullName: String,
    val shiftRequestRequirement: Define,
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call; the order of entries does not matter because each reader
     * looks values up by key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Checks the class, not the instance, so the same branch is taken for every FirebaseShopId
        // value; Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putSerializable("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
            // Reached only when FirebaseShopId implements neither interface, in which case no
            // Bundle can be built and the call fails.
            throw UnsupportedOperationException(
                FirebaseShopId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }    
        result.putString("userFullName", this.userFullName)
        // Applies the same Parcelable-before-Serializable choice to the Define requirement as to
        // the shop id.
        if (Parcelable::class.java.isAssignableFrom(Define::class.java)) {
            result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Define::class.java)) {
            result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as Serializable)
        } else {
            throw UnsupportedOperationException(
                Define::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }    
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, using the same three keys so that
     * fromSavedStateHandle can read them back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.set("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.set("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
            throw UnsupportedOperationException(
                FirebaseShopId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }    
        result.set("userFullName", this.userFullName)
        if (Parcelable::class.java.isAssignableFrom(Define::class.java)) {
            result.set("shiftRequestRequirement", this.shiftRequestRequirement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Define::class.java)) {
            result.set("shiftRequestRequirement", this.shiftRequestRequirement as Serializable)
        } else {
            throw UnsupportedOperationException(
                Define::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }    
        return result
    }

    companion object {
        /**
         * Reads the three required arguments in order and stops at the first one that is missing
         * or null by throwing IllegalArgumentException, so a caller never gets a partly filled
         * instance.
         */
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShiftConfirmFragmentArgs {
            // Sets this class's loader on the Bundle before reading, so that Parcelable values of
            // app classes such as FirebaseShopId can be unmarshalled.
            bundle.setClassLoader(ShiftConfirmFragmentArgs::class.java.classLoader)
            val __firebaseShopId : FirebaseShopId?
            if (bundle.containsKey("firebaseShopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) ||
                    Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    // The untyped get followed by a cast means that a value of another type under
                    // this key fails with ClassCastException rather than IllegalArgumentException.
                    __firebaseShopId = bundle.get("firebaseShopId") as FirebaseShopId?
                } else {
                    throw UnsupportedOperationException(
                        FirebaseShopId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // containsKey is true even when the key maps to null, so an entry that is present
                // but null needs this separate check.
                if (__firebaseShopId == null) {
                    throw IllegalArgumentException("Argument \"firebaseShopId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firebaseShopId\" is missing and does not have an android:defaultValue")
            }
            val __userFullName : String?
            if (bundle.containsKey("userFullName")) {
                // getString returns null both for a stored null and for a non-String value under
                // the key, and both cases end in the exception below.
                __userFullName = bundle.getString("userFullName")
                if (__userFullName == null) {
                    throw IllegalArgumentException("Argument \"userFullName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userFullName\" is missing and does not have an android:defaultValue")
            }
            val __shiftRequestRequirement : Define?
            if (bundle.containsKey("shiftRequestRequirement")) {
                if (Parcelable::class.java.isAssignableFrom(Define::class.java) ||
                    Serializable::class.java.isAssignableFrom(Define::class.java)) {
                    // As with the shop id, the Define value is read by key and cast; either
                    // interface allows the read, so which branch the writer took does not matter
                    // here.
                    __shiftRequestRequirement = bundle.get("shiftRequestRequirement") as Define?
                } else {
                    throw UnsupportedOperationException(
                        Define::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (__shiftRequestRequirement == null) {
                    throw IllegalArgumentException("Argument \"shiftRequestRequirement\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftRequestRequirement\" is missing and does not have an android:defaultValue")
            }
            // All three locals were checked against null above, so smart casts let them pass as
            // non-null constructor arguments.
            return ShiftConfirmFragmentArgs(__firebaseShopId, __userFullName, __shiftRequestRequirement)
        }

        /**
         * Keeps the same required, non-null contract as fromBundle, but reads from a
         * SavedStateHandle; no class loader is set on this path.
         */
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            ShiftConfirmFragmentArgs {
            // contains separates a missing key from one holding null, and each case gets its own
            // IllegalArgumentException message.
            val __firebaseShopId : FirebaseShopId?
            if (savedStateHandle.contains("firebaseShopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) ||
                    Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    // The requested type is given only as a generic argument to get, and the
                    // nullable type lets a stored null reach the check below.
                    __firebaseShopId = savedStateHandle.get<FirebaseShopId?>("firebaseShopId")
                } else {
                    throw UnsupportedOperationException(
                        FirebaseShopId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (__firebaseShopId == null) {
                    throw IllegalArgumentException("Argument \"firebaseShopId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firebaseShopId\" is missing and does not have an android:defaultValue")
            }
            val __userFullName : String?
            if (savedStateHandle.contains("userFullName")) {
                __userFullName = savedStateHandle.get<String?>("userFullName")
                if (__userFullName == null) {
                    throw IllegalArgumentException("Argument \"userFullName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userFullName\" is missing and does not have an android:defaultValue")
            }
            val __shiftRequestRequirement : Define?
            if (savedStateHandle.contains("shiftRequestRequirement")) {
                if (Parcelable::class.java.isAssignableFrom(Define::class.java) ||
                    Serializable::class.java.isAssignableFrom(Define::class.java)) {
                    __shiftRequestRequirement =
                        savedStateHandle.get<Define?>("shiftRequestRequirement")
                } else {
                    throw UnsupportedOperationException(
                        Define::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (__shiftRequestRequirement == null) {
                    throw IllegalArgumentException("Argument \"shiftRequestRequirement\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftRequestRequirement\" is missing and does not have an android:defaultValue")
            }
            // The argument order matches the primary constructor: shop id, full name, then
            // requirement.
            return ShiftConfirmFragmentArgs(__firebaseShopId, __userFullName, __shiftRequestRequirement)
        }
    }
}
