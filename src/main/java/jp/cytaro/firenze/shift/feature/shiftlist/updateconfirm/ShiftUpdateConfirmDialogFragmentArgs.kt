/*
 * Converts the two arguments of the shift update confirmation dialog between this typed data class
 * and the Bundle or SavedStateHandle forms used to pass them around. toBundle and
 * toSavedStateHandle write each value under a fixed string key. For each value they pick
 * Parcelable or Serializable storage by checking its declared class at runtime. fromBundle and
 * fromSavedStateHandle read the same keys back, so the key strings must stay identical on the
 * writing and reading sides. Both arguments are required and non-null, and each path throws
 * instead of returning a partial result.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import kotlin.jvm.JvmStatic

/**
 * Both properties are non-null, so every reader below rejects a missing key or a stored null
 * rather than building an instance with defaults.
 */
data class ShiftUpdateConfirmDialogFragmentArgs(
        val updateTargetShiftList: UnSubmittedShiftList     ,
        val shiftRequestRequirement: ShiftRequestRequirement.Define) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is always
        // stored as Parcelable; the else branch is reached only when the class implements neither.
        if (Parcelable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
            __outBundle.putParcelable("updateTargetShiftList", this.updateTargetShiftList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
            __outBundle.putSerializable("updateTargetShiftList", this.updateTargetShiftList as Serializable)
        } else {
            throw UnsupportedOperationException(UnSubmittedShiftList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-then-Serializable selection as above, applied to the requirement under
        // its own key "shiftRequestRequirement".
        if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            __outBundle.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            __outBundle.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as Serializable)
        } else {
            throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outBundle
    }

    /**
     * Mirrors toBundle step for step with the same keys and type checks, so an instance written
     * here can be read back by fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
            __outSavedStateHandle.set("updateTargetShiftList", this.updateTargetShiftList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
            __outSavedStateHandle.set("updateTargetShiftList", this.updateTargetShiftList as Serializable)
        } else {
            throw UnsupportedOperationException(UnSubmittedShiftList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            __outSavedStateHandle.set("shiftRequestRequirement", this.shiftRequestRequirement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            __outSavedStateHandle.set("shiftRequestRequirement", this.shiftRequestRequirement as Serializable)
        } else {
            throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ShiftUpdateConfirmDialogFragmentArgs {
            // Setting the class loader before any get lets the Bundle unmarshal the app's own
            // Parcelable or Serializable model classes. Without it, lookup of these classes can
            // fail when the Bundle was restored from a parcel.
            __bundle.classLoader = ShiftUpdateConfirmDialogFragmentArgs::class.java.classLoader
            // Declared nullable so the null check below can turn a stored null into an
            // IllegalArgumentException; after that check, smart casting lets it be passed as
            // non-null.
            val __updateTargetShiftList : UnSubmittedShiftList?
            if (__bundle.containsKey("updateTargetShiftList")) {
                if (Parcelable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java) || Serializable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
                    // Bundle.get returns an untyped value. A present key holding an object of
                    // another type makes this cast throw ClassCastException, not
                    // IllegalArgumentException.
                    __updateTargetShiftList = __bundle.get("updateTargetShiftList") as UnSubmittedShiftList?
                    if (__updateTargetShiftList == null) {
                        throw IllegalArgumentException("Argument \"updateTargetShiftList\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UnSubmittedShiftList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key fails immediately, before the second argument is looked at, so
                // only the first missing argument is reported.
                throw IllegalArgumentException("Required argument \"updateTargetShiftList\" is missing and does not have an android:defaultValue")
            }
            val __shiftRequestRequirement : ShiftRequestRequirement.Define?
            if (__bundle.containsKey("shiftRequestRequirement")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java) || Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
                    // Same untyped read and nullable cast as for the shift list. A value of the
                    // wrong type fails with ClassCastException.
                    __shiftRequestRequirement = __bundle.get("shiftRequestRequirement") as ShiftRequestRequirement.Define?
                    if (__shiftRequestRequirement == null) {
                        throw IllegalArgumentException("Argument \"shiftRequestRequirement\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftRequestRequirement\" is missing and does not have an android:defaultValue")
            }
            // Both locals are proven non-null at this point, because every other path above has
            // thrown.
            return ShiftUpdateConfirmDialogFragmentArgs(__updateTargetShiftList, __shiftRequestRequirement)
        }
        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): ShiftUpdateConfirmDialogFragmentArgs {
            val __updateTargetShiftList : UnSubmittedShiftList?
            if (__savedStateHandle.contains("updateTargetShiftList")) {
                if (Parcelable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java) || Serializable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
                    // The indexed get is generic, so the stored value is cast to the declared type
                    // of the local variable.
                    __updateTargetShiftList = __savedStateHandle["updateTargetShiftList"]
                    if (__updateTargetShiftList == null) {
                        throw IllegalArgumentException("Argument \"updateTargetShiftList\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(UnSubmittedShiftList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"updateTargetShiftList\" is missing and does not have an android:defaultValue")
            }
            val __shiftRequestRequirement : ShiftRequestRequirement.Define?
            if (__savedStateHandle.contains("shiftRequestRequirement")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java) || Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
                    // The cast target comes from the local's declared type,
                    // ShiftRequestRequirement.Define?, just as for the shift list above.
                    __shiftRequestRequirement = __savedStateHandle["shiftRequestRequirement"]
                    if (__shiftRequestRequirement == null) {
                        throw IllegalArgumentException("Argument \"shiftRequestRequirement\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftRequestRequirement\" is missing and does not have an android:defaultValue")
            }
            return ShiftUpdateConfirmDialogFragmentArgs(__updateTargetShiftList, __shiftRequestRequirement)
        }
    }
}
