/*
 * Carries the three required navigation arguments for the shift-type screen and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "firebaseShopId", "userFullName" and
 * "type". Writers store the two object arguments as Parcelable if their class implements it,
 * otherwise as Serializable, otherwise throw UnsupportedOperationException. Readers require every
 * key to be present and non-null, throwing IllegalArgumentException otherwise, so a round trip
 * through either container rebuilds an equal instance.
 */
package jp.cytaro.firenze.shift.feature.shiftlist

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import jp.cytaro.firenze.shift.model.FirebaseShopId

public data class ShiftTypeSelectFragmentArgs(
  public val firebaseShopId: FirebaseShopId,
  public val userFullName: kotlin.String,
  public val type: ShiftType
) : NavArgs {
  /**
   * Writer and readers must agree on the key strings; renaming one side breaks lookups.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the class, not the value, so the same branch is taken on every call.
    if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
      result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
      result.putSerializable("firebaseShopId", this.firebaseShopId as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(FirebaseShopId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Strings need no capability check and go in with putString.
    result.putString("userFullName", this.userFullName)
    // ShiftType implements Parcelable, so this first branch is the one taken and the value is
    // written through its ordinal-based writeToParcel.
    if (Parcelable::class.java.isAssignableFrom(ShiftType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(ShiftType::class.java)) {
      result.putSerializable("type", this.type as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(ShiftType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle, but set accepts the value directly, so only the Parcelable or Serializable
   * check decides whether to throw.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
      result.set("firebaseShopId", this.firebaseShopId as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
      result.set("firebaseShopId", this.firebaseShopId as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(FirebaseShopId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("userFullName", this.userFullName)
    if (Parcelable::class.java.isAssignableFrom(ShiftType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(ShiftType::class.java)) {
      result.set("type", this.type as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(ShiftType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): ShiftTypeSelectFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal app-defined Parcelable and
      // Serializable values such as ShiftType when get reads them.
      bundle.classLoader = ShiftTypeSelectFragmentArgs::class.java.classLoader
      val __firebaseShopId : FirebaseShopId?
      if (bundle.containsKey("firebaseShopId")) {
        // Either capability is enough for get to return the stored object, so one combined check
        // stands in for the writer's two branches.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java) ||
            Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          // The cast is nullable so that a key mapped to null reaches the explicit check below
          // instead of failing in the cast.
          __firebaseShopId = bundle.get("firebaseShopId") as FirebaseShopId?
        } else {
          throw UnsupportedOperationException(FirebaseShopId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected separately from a missing key, giving two
        // distinct error messages.
        if (__firebaseShopId == null) {
          throw IllegalArgumentException("Argument \"firebaseShopId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"firebaseShopId\" is missing and does not have an android:defaultValue")
      }
      val __userFullName : kotlin.String?
      if (bundle.containsKey("userFullName")) {
        // getString also yields null when the stored value is not a String, which then trips the
        // null check below.
        __userFullName = bundle.getString("userFullName")
        if (__userFullName == null) {
          throw IllegalArgumentException("Argument \"userFullName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userFullName\" is missing and does not have an android:defaultValue")
      }
      val __type : ShiftType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftType::class.java) ||
            Serializable::class.java.isAssignableFrom(ShiftType::class.java)) {
          // For ShiftType this reads back through the CREATOR, and an out-of-range stored ordinal
          // would surface here as NoSuchElementException from from.
          __type = bundle.get("type") as ShiftType?
        } else {
          throw UnsupportedOperationException(ShiftType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three values passed their checks, so the constructor receives
      // non-null arguments.
      return ShiftTypeSelectFragmentArgs(__firebaseShopId, __userFullName, __type)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShiftTypeSelectFragmentArgs {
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
      val __userFullName : kotlin.String?
      if (savedStateHandle.contains("userFullName")) {
        __userFullName = savedStateHandle.get<kotlin.String?>("userFullName")
        if (__userFullName == null) {
          throw IllegalArgumentException("Argument \"userFullName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userFullName\" is missing and does not have an android:defaultValue")
      }
      val __type : ShiftType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(ShiftType::class.java) ||
            Serializable::class.java.isAssignableFrom(ShiftType::class.java)) {
          // The typed get performs an unchecked cast, so a value of another type stored under
          // "type" fails only where it is later used as a ShiftType.
          __type = savedStateHandle.get<ShiftType?>("type")
        } else {
          throw UnsupportedOperationException(ShiftType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Any missing or null argument has already thrown, so this only runs with a full set.
      return ShiftTypeSelectFragmentArgs(__firebaseShopId, __userFullName, __type)
    }
  }
}
