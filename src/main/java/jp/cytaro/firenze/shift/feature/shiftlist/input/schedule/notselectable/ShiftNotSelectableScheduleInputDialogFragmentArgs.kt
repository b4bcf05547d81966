/*
 * Carries a dialog's two navigation arguments, a shift day and a shop shift setting, and converts
 * them to and from a Bundle or a SavedStateHandle. Every direction uses the same two string keys,
 * so whatever toBundle or toSavedStateHandle writes, fromBundle or fromSavedStateHandle reads
 * back. Writing tries Parcelable before Serializable on each declared class. Reading throws
 * IllegalArgumentException unless both keys are present with non-null values.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.notselectable

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShopShiftSetting

/**
 * Both properties are non-null, and the readers below enforce this when they rebuild an instance
 * from stored state.
 */
data class ShiftNotSelectableScheduleInputDialogFragmentArgs(
    val shiftDayOfWeek: ShiftDayOfWeek,
    val shopShiftSetting: ShopShiftSetting
) : NavArgs {
    /**
     * Returns a new Bundle holding both arguments. The interface test is made on the declared
     * classes, not the runtime objects, so every call takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // If a type is both Parcelable and Serializable, it is stored as Parcelable because this
        // branch is tested first.
        if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            result.putParcelable("shiftDayOfWeek", this.shiftDayOfWeek as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            result.putSerializable("shiftDayOfWeek", this.shiftDayOfWeek as java.io.Serializable)
        } else {
            // Reached only when ShiftDayOfWeek implements neither interface; an enum type never
            // gets here, because Java enums are Serializable.
            throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.putParcelable("shopShiftSetting", this.shopShiftSetting as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.putSerializable("shopShiftSetting", this.shopShiftSetting as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ShopShiftSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same keys and branch order, but stores the values in a new
     * SavedStateHandle through set.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            result.set("shiftDayOfWeek", this.shiftDayOfWeek as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            result.set("shiftDayOfWeek", this.shiftDayOfWeek as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.set("shopShiftSetting", this.shopShiftSetting as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.set("shopShiftSetting", this.shopShiftSetting as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ShopShiftSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShiftNotSelectableScheduleInputDialogFragmentArgs {
            // The class loader is set before any get so that Parcelable values of these app
            // classes can be unmarshalled from the Bundle.
            bundle.classLoader = ShiftNotSelectableScheduleInputDialogFragmentArgs::class.java.classLoader
            val __shiftDayOfWeek : ShiftDayOfWeek?
            if (bundle.containsKey("shiftDayOfWeek")) {
                // Either interface is accepted because Bundle.get returns whichever form was
                // stored. If the stored object is some other type, the cast fails with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java) || java.io.Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    __shiftDayOfWeek = bundle.get("shiftDayOfWeek") as ShiftDayOfWeek?
                } else {
                    throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected here instead of yielding a
                // null property.
                if (__shiftDayOfWeek == null) {
                    throw IllegalArgumentException("Argument \"shiftDayOfWeek\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Missing keys have no fallback. For example, a Bundle holding only
                // shopShiftSetting fails here before that key is read.
                throw IllegalArgumentException("Required argument \"shiftDayOfWeek\" is missing and does not have an android:defaultValue")
            }
            // shopShiftSetting is read only after shiftDayOfWeek has passed, so if both keys are
            // missing, the error names shiftDayOfWeek.
            val __shopShiftSetting : ShopShiftSetting?
            if (bundle.containsKey("shopShiftSetting")) {
                if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java) || java.io.Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    __shopShiftSetting = bundle.get("shopShiftSetting") as ShopShiftSetting?
                } else {
                    throw UnsupportedOperationException(ShopShiftSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shopShiftSetting == null) {
                    throw IllegalArgumentException("Argument \"shopShiftSetting\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopShiftSetting\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here, since every null or missing path above
            // has already thrown.
            return ShiftNotSelectableScheduleInputDialogFragmentArgs(__shiftDayOfWeek, __shopShiftSetting)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShiftNotSelectableScheduleInputDialogFragmentArgs {
            val __shiftDayOfWeek : ShiftDayOfWeek?
            if (savedStateHandle.contains("shiftDayOfWeek")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java) || java.io.Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    __shiftDayOfWeek = savedStateHandle.get<ShiftDayOfWeek?>("shiftDayOfWeek")
                } else {
                    throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shiftDayOfWeek == null) {
                    throw IllegalArgumentException("Argument \"shiftDayOfWeek\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftDayOfWeek\" is missing and does not have an android:defaultValue")
            }
            val __shopShiftSetting : ShopShiftSetting?
            if (savedStateHandle.contains("shopShiftSetting")) {
                if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java) || java.io.Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    __shopShiftSetting = savedStateHandle.get<ShopShiftSetting?>("shopShiftSetting")
                } else {
                    throw UnsupportedOperationException(ShopShiftSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shopShiftSetting == null) {
                    throw IllegalArgumentException("Argument \"shopShiftSetting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopShiftSetting\" is missing and does not have an android:defaultValue")
            }
            return ShiftNotSelectableScheduleInputDialogFragmentArgs(__shiftDayOfWeek, __shopShiftSetting)
        }
    }
}
