/*
 * Carries the three navigation arguments of the selectable schedule input dialog: a day of week, a
 * shop shift setting and a shop id. They travel in a Bundle or a SavedStateHandle and can be
 * rebuilt from either. The writers, toBundle and toSavedStateHandle, store each value under its
 * property name. The readers, fromBundle and fromSavedStateHandle, look up those same keys. For
 * every argument the readers check three things in this order: the key exists, the declared type
 * is Parcelable or Serializable, and the stored value is non-null. Any failure throws before an
 * instance is built.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.selectable

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import kotlin.jvm.JvmStatic

/**
 * Holds three arguments, all of them required and non-null. Because it is a data class, two
 * instances with equal argument values are equal. That lets the same destination arguments be
 * compared or copied with copy().
 */
data class ShiftSelectableScheduleInputDialogFragmentArgs(
    val shiftDayOfWeek: ShiftDayOfWeek,
    val shopShiftSetting: ShopShiftSetting,
    val firebaseShopId: FirebaseShopId
) : NavArgs {
    /**
     * Builds a fresh Bundle and writes the arguments in declaration order. For each one it picks
     * putParcelable or putSerializable from the declared class, not from the runtime object. It
     * returns the Bundle only if all three were written.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first. A type that implements both Parcelable and Serializable is
        // therefore always stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            result.putParcelable("shiftDayOfWeek", this.shiftDayOfWeek as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            result.putSerializable("shiftDayOfWeek", this.shiftDayOfWeek as Serializable)
        } else {
            // When a type is neither Parcelable nor Serializable, the method throws instead of
            // skipping the argument. A Bundle missing a key would later fail in fromBundle with a
            // "missing" error that points away from the real cause.
            throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.putParcelable("shopShiftSetting", this.shopShiftSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.putSerializable("shopShiftSetting", this.shopShiftSetting as Serializable)
        } else {
            throw UnsupportedOperationException(ShopShiftSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.putSerializable("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
            throw UnsupportedOperationException(FirebaseShopId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores into a new SavedStateHandle. It uses the same three keys, so
     * fromSavedStateHandle can read the result back. The same Parcelable-first choice and the same
     * exception apply.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            // The nullable cast only fixes the static type passed to set. The value itself is
            // never null, because the property is non-null.
            result.set("shiftDayOfWeek", this.shiftDayOfWeek as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
            result.set("shiftDayOfWeek", this.shiftDayOfWeek as Serializable?)
        } else {
            throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.set("shopShiftSetting", this.shopShiftSetting as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
            result.set("shopShiftSetting", this.shopShiftSetting as Serializable?)
        } else {
            throw UnsupportedOperationException(ShopShiftSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.set("firebaseShopId", this.firebaseShopId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
            result.set("firebaseShopId", this.firebaseShopId as Serializable?)
        } else {
            throw UnsupportedOperationException(FirebaseShopId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShiftSelectableScheduleInputDialogFragmentArgs {
            // Points the Bundle at this class's loader before any value is read. Without it,
            // unparcelling an app-defined Parcelable can fail because the framework's default
            // loader cannot find the class.
            bundle.classLoader =
                ShiftSelectableScheduleInputDialogFragmentArgs::class.java.classLoader
            // Each argument goes through the same three-step check. If the key is missing, it
            // throws. If the type is unsupported, it throws. If the value is null, it throws. The
            // declared type is nullable only to hold the untyped lookup result until the null
            // check passes.
            val __shiftDayOfWeek : ShiftDayOfWeek?
            if (bundle.containsKey("shiftDayOfWeek")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    // Reads the value without a type and casts it. If a value of some other type
                    // sits under this key, the result is a ClassCastException, not an
                    // IllegalArgumentException.
                    __shiftDayOfWeek = bundle.get("shiftDayOfWeek") as ShiftDayOfWeek?
                } else {
                    throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own message, separate from a
                // missing key. This lets a caller tell "passed null" apart from "never passed".
                if (__shiftDayOfWeek == null) {
                    throw IllegalArgumentException("Argument \"shiftDayOfWeek\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default to fall back on, so the first missing argument ends the
                // method. Suppose a Bundle holds shiftDayOfWeek and shopShiftSetting but not
                // firebaseShopId. The first two pass their checks, and the exception comes from
                // the firebaseShopId branch.
                throw IllegalArgumentException("Required argument \"shiftDayOfWeek\" is missing and does not have an android:defaultValue")
            }
            val __shopShiftSetting : ShopShiftSetting?
            if (bundle.containsKey("shopShiftSetting")) {
                if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    __shopShiftSetting = bundle.get("shopShiftSetting") as ShopShiftSetting?
                } else {
                    throw UnsupportedOperationException(ShopShiftSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shopShiftSetting == null) {
                    throw IllegalArgumentException("Argument \"shopShiftSetting\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopShiftSetting\" is missing and does not have an android:defaultValue")
            }
            // Same three-step check as the two arguments above. It runs only after both of them
            // have passed, so an error here means they were valid.
            val __firebaseShopId : FirebaseShopId?
            if (bundle.containsKey("firebaseShopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) ||
                        Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    __firebaseShopId = bundle.get("firebaseShopId") as FirebaseShopId?
                } else {
                    throw UnsupportedOperationException(FirebaseShopId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__firebaseShopId == null) {
                    throw IllegalArgumentException("Argument \"firebaseShopId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firebaseShopId\" is missing and does not have an android:defaultValue")
            }
            // This point is reached only when all three locals are non-null, so they smart-cast to
            // the constructor's non-null parameter types.
            return ShiftSelectableScheduleInputDialogFragmentArgs(__shiftDayOfWeek, __shopShiftSetting,
                    __firebaseShopId)
        }

        /**
         * Rebuilds the arguments from a SavedStateHandle using the same keys and the same check
         * order as fromBundle. It does not set a class loader, because the values are read
         * straight from the handle rather than unparcelled from a Bundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ShiftSelectableScheduleInputDialogFragmentArgs {
            val __shiftDayOfWeek : ShiftDayOfWeek?
            if (savedStateHandle.contains("shiftDayOfWeek")) {
                if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    // The typed get takes the target type as a generic parameter. The null check
                    // below still decides whether the argument counts as supplied.
                    __shiftDayOfWeek = savedStateHandle.get<ShiftDayOfWeek?>("shiftDayOfWeek")
                } else {
                    throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shiftDayOfWeek == null) {
                    throw IllegalArgumentException("Argument \"shiftDayOfWeek\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shiftDayOfWeek\" is missing and does not have an android:defaultValue")
            }
            val __shopShiftSetting : ShopShiftSetting?
            if (savedStateHandle.contains("shopShiftSetting")) {
                if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    __shopShiftSetting = savedStateHandle.get<ShopShiftSetting?>("shopShiftSetting")
                } else {
                    throw UnsupportedOperationException(ShopShiftSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__shopShiftSetting == null) {
                    throw IllegalArgumentException("Argument \"shopShiftSetting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopShiftSetting\" is missing and does not have an android:defaultValue")
            }
            // Checked last, so a handle missing both shopShiftSetting and firebaseShopId reports
            // only shopShiftSetting.
            val __firebaseShopId : FirebaseShopId?
            if (savedStateHandle.contains("firebaseShopId")) {
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) ||
                        Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    __firebaseShopId = savedStateHandle.get<FirebaseShopId?>("firebaseShopId")
                } else {
                    throw UnsupportedOperationException(FirebaseShopId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__firebaseShopId == null) {
                    throw IllegalArgumentException("Argument \"firebaseShopId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firebaseShopId\" is missing and does not have an android:defaultValue")
            }
            // Built only after all three values have passed their null checks, exactly as at the
            // end of fromBundle.
            return ShiftSelectableScheduleInputDialogFragmentArgs(__shiftDayOfWeek, __shopShiftSetting,
                    __firebaseShopId)
        }
    }
}
