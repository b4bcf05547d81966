/*
 * Holds the two navigation arguments of the not-selectable input dialog, a required day and a
 * requirement definition, and converts them to and from a Bundle and a SavedStateHandle. Both
 * values use the fixed keys "requestRequireDay" and "shiftRequestRequirement", so the writers and
 * readers must agree on them. Every conversion checks at runtime whether each type is Parcelable
 * or Serializable, trying Parcelable first, and throws UnsupportedOperationException when it is
 * neither. Reading needs both keys present with non-null values, so whatever toBundle or
 * toSavedStateHandle writes reads back through the matching from method.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.single.notselectable

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement

/**
 * Both properties are non-null, so each from method rejects a missing or null value rather than
 * building a partial instance.
 */
data class ShiftNotSelectableInputDialogFragmentArgs(
    val requestRequireDay: ShiftDate.RequestRequireDay,
    val shiftRequestRequirement: ShiftRequestRequirement.Define
) : NavArgs {
    /**
     * Writes both arguments into a new Bundle; the type checks depend only on the classes, so the
     * same branch is taken on every call.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored with
        // putParcelable; the cast cannot fail because the branch has already proved the interface.
        if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
            result.putParcelable("requestRequireDay", this.requestRequireDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
            result.putSerializable("requestRequireDay", this.requestRequireDay as Serializable)
        } else {
            // Reached only when the type implements neither interface, so no Bundle is returned at
            // all.
            throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The second argument follows the same Parcelable-then-Serializable order under its own
        // key.
        if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as
                    Serializable)
        } else {
            throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Builds a handle with the same keys and the same type order as toBundle, so
     * fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
            result.set("requestRequireDay", this.requestRequireDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
            result.set("requestRequireDay", this.requestRequireDay as Serializable)
        } else {
            throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            result.set("shiftRequestRequirement", this.shiftRequestRequirement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
            result.set("shiftRequestRequirement", this.shiftRequestRequirement as Serializable)
        } else {
            throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShiftNotSelectableInputDialogFragmentArgs {
            // Points the Bundle at this class's loader before reading, so the app's own Parcelable
            // classes can be resolved when the stored values are unmarshalled.
            bundle.classLoader = ShiftNotSelectableInputDialogFragmentArgs::class.java.classLoader
            // Declared without a value and assigned only inside the checks below; every failing
            // path throws, so the local is always set by the time the return is reached.
            val __requestRequireDay : ShiftDate.RequestRequireDay?
            if (bundle.containsKey("requestRequireDay")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
                    // The type test only decides which error is raised; the value is read with the
                    // untyped get and then cast, so a value of another type under this key fails
                    // with ClassCastException.
                    __requestRequireDay = bundle.get("requestRequireDay") as ShiftDate.RequestRequireDay?
                } else {
                    throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but maps to null is rejected separately from a missing key, so
                // the two cases give distinct IllegalArgumentException messages.
                if (__requestRequireDay == null) {
                    throw IllegalArgumentException("Argument \"requestRequireDay\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestRequireDay\" is missing and does not have an android:defaultValue")
            }
            // The second argument goes through the same presence, type and null checks as the
            // first.
            val __shiftRequestRequirement : ShiftRequestRequirement.Define?
            if (bundle.containsKey("shiftRequestRequirement")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
                    __shiftRequestRequirement = bundle.get("shiftRequestRequirement") as ShiftRequestRequirement.Define?
                } else {
                    throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shiftRequestRequirement == null) {
                    throw IllegalArgumentException("Argument \"shiftRequestRequirement\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftRequestRequirement\" is missing and does not have an android:defaultValue")
            }
            // Both locals smart-cast to non-null here because every path that leaves them null has
            // already thrown.
            return ShiftNotSelectableInputDialogFragmentArgs(__requestRequireDay, __shiftRequestRequirement)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle; no class loader is set here, and values come
         * from the typed get rather than from a cast on an untyped get.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ShiftNotSelectableInputDialogFragmentArgs {
            val __requestRequireDay : ShiftDate.RequestRequireDay?
            if (savedStateHandle.contains("requestRequireDay")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
                    __requestRequireDay = savedStateHandle.get<ShiftDate.RequestRequireDay?>("requestRequireDay")
                } else {
                    throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, contains is also true for a key stored with a null value, so
                // this null check is still needed.
                if (__requestRequireDay == null) {
                    throw IllegalArgumentException("Argument \"requestRequireDay\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestRequireDay\" is missing and does not have an android:defaultValue")
            }
            val __shiftRequestRequirement : ShiftRequestRequirement.Define?
            if (savedStateHandle.contains("shiftRequestRequirement")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
                    __shiftRequestRequirement = savedStateHandle.get<ShiftRequestRequirement.Define?>("shiftRequestRequirement")
                } else {
                    throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shiftRequestRequirement == null) {
                    throw IllegalArgumentException("Argument \"shiftRequestRequirement\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftRequestRequirement\" is missing and does not have an android:defaultValue")
            }
            // Returns a new instance built from the two checked values; reading leaves the handle
            // unchanged.
            return ShiftNotSelectableInputDialogFragmentArgs(__requestRequireDay, __shiftRequestRequirement)
        }
    }
}
