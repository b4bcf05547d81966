/*
 * Carries the three values a multi-entry shift input screen needs and moves them in and out of a
 * Bundle or a SavedStateHandle under the fixed keys "shiftRequest", "requestRequireDay" and
 * "shiftRequestRequirement". The two writers store each value as Parcelable or Serializable,
 * whichever its declared class implements. The two readers use the same keys and the same type
 * test, and they rebuild the instance. Reading fails with an exception when any key is absent or
 * holds null, so a round trip works only when the writer and the reader agree on those keys.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.multi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement

/**
 * All three properties are non-null, and the data class bases equality on them, so two instances
 * built from the same round trip compare equal if the property types define equality that way.
 */
data class ShiftInputMultiFragmentArgs(
  val shiftRequest: ShiftRequest,

  val requestRequireDay: ShiftDate.RequestRequireDay,

  val shiftRequestRequirement: ShiftRequestRequirement.Define
) : NavArgs {
  /**
   * The suppression covers whichever cast the type checker can prove impossible. The
   * isAssignableFrom guard in front of each cast keeps that branch from running.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // Each call starts with a new Bundle, so each key is written exactly once.
    val result = Bundle()
    // The test looks at the declared class ShiftRequest, not at the runtime class of the value.
    // Parcelable wins when a type implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
      result.putParcelable("shiftRequest", this.shiftRequest as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
      result.putSerializable("shiftRequest", this.shiftRequest as Serializable)
    } else {
      // A type that implements neither interface cannot go into a Bundle, so the method throws
      // instead of dropping the value. Writing stops at the first such value.
      throw UnsupportedOperationException(ShiftRequest::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Uses the same Parcelable-first rule as above, applied to the day value.
    if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
      result.putParcelable("requestRequireDay", this.requestRequireDay as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
      result.putSerializable("requestRequireDay", this.requestRequireDay as Serializable)
    } else {
      throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Uses the same rule again for the requirement value. Its key must match the one fromBundle
    // reads.
    if (Parcelable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
      result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShiftRequestRequirement.Define::class.java)) {
      result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as Serializable)
    } else {
      throw UnsupportedOperationException(ShiftRequestRequirement.Define::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but writes into a SavedStateHandle. It keeps the same keys and the same
   * Parcelable-then-Serializable order, so fromSavedStateHandle can read the result.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // A new handle with no initial state, so only these three entries are present.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
      result.set("shiftRequest", this.shiftRequest as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
      result.set("shiftRequest", this.shiftRequest as Serializable)
    } else {
      throw UnsupportedOperationException(ShiftRequest::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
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

  /**
   * The readers sit here so that an instance can be built from stored state without an existing
   * one.
   */
  companion object {
    /**
     * Makes fromBundle a real static method of ShiftInputMultiFragmentArgs, which Java callers and
     * reflection can reach without going through Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShiftInputMultiFragmentArgs {
      // Points the bundle at this class's loader before any read, so Parcelable values are rebuilt
      // with a loader that can see the app's model classes.
      bundle.classLoader = ShiftInputMultiFragmentArgs::class.java.classLoader
      // Each value is read in three steps: check that the key exists, check that the type can be
      // stored, then reject null. Example: a Bundle holding only the first two keys gets through
      // both reads and then throws the "missing" error for "shiftRequestRequirement".
      val __shiftRequest : ShiftRequest?
      if (bundle.containsKey("shiftRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
          // Bundle.get returns an untyped value, and the nullable cast lets a stored null through
          // to the explicit check below.
          __shiftRequest = bundle.get("shiftRequest") as ShiftRequest?
        } else {
          throw UnsupportedOperationException(ShiftRequest::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null gets its own message, separate from a missing
        // key. Example: putting null under "shiftRequest" ends here, not in the else branch.
        if (__shiftRequest == null) {
          throw IllegalArgumentException("Argument \"shiftRequest\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists for any of the three values, so a missing key always fails.
        throw IllegalArgumentException("Required argument \"shiftRequest\" is missing and does not have an android:defaultValue")
      }
      val __requestRequireDay : ShiftDate.RequestRequireDay?
      if (bundle.containsKey("requestRequireDay")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
          __requestRequireDay = bundle.get("requestRequireDay") as ShiftDate.RequestRequireDay?
        } else {
          throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__requestRequireDay == null) {
          throw IllegalArgumentException("Argument \"requestRequireDay\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestRequireDay\" is missing and does not have an android:defaultValue")
      }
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
      // Reached only after all three values passed their checks, so the non-null constructor
      // parameters are met.
      return ShiftInputMultiFragmentArgs(__shiftRequest, __requestRequireDay, __shiftRequestRequirement)
    }

    /**
     * Same contract as fromBundle, but reads from a SavedStateHandle. No class loader is set here,
     * unlike the Bundle path.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShiftInputMultiFragmentArgs {
      // Follows the same order as fromBundle: check the key, check the type, then check for null.
      // The first failing value decides which exception is thrown.
      val __shiftRequest : ShiftRequest?
      if (savedStateHandle.contains("shiftRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
          // The typed get asks for the nullable type, so a stored null reaches the check below
          // instead of failing here.
          __shiftRequest = savedStateHandle.get<ShiftRequest?>("shiftRequest")
        } else {
          throw UnsupportedOperationException(ShiftRequest::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This message has no trailing period, unlike the Bundle variant, so code that matches the
        // exact text must allow for both forms.
        if (__shiftRequest == null) {
          throw IllegalArgumentException("Argument \"shiftRequest\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shiftRequest\" is missing and does not have an android:defaultValue")
      }
      val __requestRequireDay : ShiftDate.RequestRequireDay?
      if (savedStateHandle.contains("requestRequireDay")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShiftDate.RequestRequireDay::class.java)) {
          __requestRequireDay = savedStateHandle.get<ShiftDate.RequestRequireDay?>("requestRequireDay")
        } else {
          throw UnsupportedOperationException(ShiftDate.RequestRequireDay::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
        }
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
      // The argument order matches the constructor's property order: the request, then the day,
      // then the requirement.
      return ShiftInputMultiFragmentArgs(__shiftRequest, __requestRequireDay, __shiftRequestRequirement)
    }
  }
}
