/*
 * Turns three navigation arguments (a request-required day, a defined shift request requirement
 * and a shop id) into a Bundle or a SavedStateHandle, and builds them back from either. The
 * writers store each value under a fixed string key. The readers look those same keys up, so a key
 * renamed on one side breaks the round trip. Each value is written as Parcelable or Serializable
 * depending on its declared type. The readers reject any missing or null value with
 * IllegalArgumentException.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.single.selectable

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import kotlin.jvm.JvmStatic

/**
 * All three properties are non-null and have no default, so every reader path must find all three
 * keys with non-null values or throw.
 */
data class ShiftSelectableInputDialogFragmentArgs(
    val requestRequireDay: ShiftDate.RequestRequireDay,
    val shiftRequestRequirement: ShiftRequestRequirement.Define,
    val firebaseShopId: FirebaseShopId
) : NavArgs {
  @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
  fun toBundle(): Bundle {
    // Keys written here are exactly the names fromBundle checks with containsKey; a value put
    // under another key would later be reported as missing.
    val result = Bundle()
    // The test is on the declared class, not the runtime object, so for a given build the same
    // branch is taken on every call. A type that implements both interfaces goes through
    // putParcelable because that check comes first.
    if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
      result.putParcelable("requestRequireDay", this.requestRequireDay as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
      result.putSerializable("requestRequireDay", this.requestRequireDay as Serializable)
    } else {
      // Reached only when the declared type implements neither interface. A Kotlin or Java enum
      // passes the Serializable check above, because enums implement Serializable, so it never
      // gets here.
      throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same Parcelable-first choice as for requestRequireDay, applied to the requirement under its
    // own key.
    if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
      result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
      result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as Serializable)
    } else {
      throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same choice again for the shop id; the three blocks run in order, so a type failing here
    // throws after the first two values were already put into the discarded bundle.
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

  @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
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
    if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
      result.set("firebaseShopId", this.firebaseShopId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
      result.set("firebaseShopId", this.firebaseShopId as Serializable)
    } else {
      throw UnsupportedOperationException(FirebaseShopId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * The two factories reverse toBundle and toSavedStateHandle and read the arguments in
   * declaration order. The first failure reported is therefore for requestRequireDay, then
   * shiftRequestRequirement, then firebaseShopId.
   */
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShiftSelectableInputDialogFragmentArgs {
      // Sets the class loader before any get so that the app's own Parcelable or Serializable
      // classes can be resolved when the bundle unmarshals them.
      bundle.setClassLoader(ShiftSelectableInputDialogFragmentArgs::class.java.classLoader)
      // Declared nullable because the stored value may be null; the null check below then lets the
      // compiler treat it as non-null when the constructor is called.
      val __requestRequireDay: ShiftDate.RequestRequireDay?
      if (bundle.containsKey("requestRequireDay")) {
        // Only the declared type is checked here; the actual stored object is checked by the cast
        // on the next line.
        if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java) ||
            Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
          // The nullable cast lets a stored null through to the explicit null check. A stored
          // value of another type fails with ClassCastException rather than
          // IllegalArgumentException.
          __requestRequireDay = bundle.get("requestRequireDay") as ShiftDate.RequestRequireDay?
        } else {
          throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // containsKey separates two cases: a key absent from the bundle (the else branch) and a
        // key present but holding null (this branch). Each gets its own message.
        if (__requestRequireDay == null) {
          throw IllegalArgumentException("Argument \"requestRequireDay\" is marked as non-null but was passed a null value.")
        }
      } else {
        // With no default value, an absent key cannot be filled in, so construction stops here.
        throw IllegalArgumentException("Required argument \"requestRequireDay\" is missing and does not have an android:defaultValue")
      }
      val __shiftRequestRequirement: ShiftRequestRequirement.Define?
      if (bundle.containsKey("shiftRequestRequirement")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java) ||
            Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
          // Read and cast exactly like requestRequireDay; a wrong stored type again surfaces as
          // ClassCastException.
          __shiftRequestRequirement =
              bundle.get("shiftRequestRequirement") as ShiftRequestRequirement.Define?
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
      val __firebaseShopId: FirebaseShopId?
      if (bundle.containsKey("firebaseShopId")) {
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) ||
            Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          // Last of the three reads. By this point both earlier values are already known to be
          // non-null.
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
      // All three locals have passed their null checks, so they are smart-cast to the non-null
      // constructor parameters.
      return ShiftSelectableInputDialogFragmentArgs(__requestRequireDay, __shiftRequestRequirement,
          __firebaseShopId)
    }

    /**
     * Works like fromBundle but reads from a SavedStateHandle, so no class loader is set. The
     * missing-key and null-value cases raise the same exceptions, and their message texts differ
     * only slightly.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ShiftSelectableInputDialogFragmentArgs {
      val __requestRequireDay: ShiftDate.RequestRequireDay?
      if (savedStateHandle.contains("requestRequireDay")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java) ||
            Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
          // get<Any?> fetches the raw stored object with no type inference; the following nullable
          // cast does the type check, so a mismatch throws ClassCastException.
          __requestRequireDay = savedStateHandle.get<Any?>("requestRequireDay") as
              ShiftDate.RequestRequireDay?
        } else {
          throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected here, separately from the absent-key case
        // handled below.
        if (__requestRequireDay == null) {
          throw IllegalArgumentException("Argument \"requestRequireDay\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestRequireDay\" is missing and does not have an android:defaultValue")
      }
      val __shiftRequestRequirement: ShiftRequestRequirement.Define?
      if (savedStateHandle.contains("shiftRequestRequirement")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java) ||
            Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
          // Same raw-get-then-cast pattern as requestRequireDay, under the requirement's key.
          __shiftRequestRequirement = savedStateHandle.get<Any?>("shiftRequestRequirement") as
              ShiftRequestRequirement.Define?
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
      val __firebaseShopId: FirebaseShopId?
      if (savedStateHandle.contains("firebaseShopId")) {
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) ||
            Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          // Same pattern for the shop id; contains was checked first, so a null here means the key
          // was stored with a null value.
          __firebaseShopId = savedStateHandle.get<Any?>("firebaseShopId") as FirebaseShopId?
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
      // Reached only after all three values are present and non-null, so the returned args match
      // what toSavedStateHandle would write.
      return ShiftSelectableInputDialogFragmentArgs(__requestRequireDay, __shiftRequestRequirement,
          __firebaseShopId)
    }
  }
}
