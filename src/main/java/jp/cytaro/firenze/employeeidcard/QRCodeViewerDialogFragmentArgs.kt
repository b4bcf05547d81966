/*
 * Carries two navigation arguments for the QR code viewer dialog, an image URI string and an
 * optional ZoomScale, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "imageURI" and "scale". Each writer and its matching reader use the same keys, so fromBundle
 * reads back what toBundle wrote, and likewise for the handle pair. Every conversion checks at run
 * time whether ZoomScale is Parcelable or Serializable and throws UnsupportedOperationException if
 * it is neither. The readers require both keys to be present; imageURI must also be non-null,
 * while scale may be stored as null.
 */
package jp.cytaro.firenze.employeeidcard

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.entities.ZoomScale

data class QRCodeViewerDialogFragmentArgs(
  val imageURI: String,
  val scale: ZoomScale?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("imageURI", this.imageURI)
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable;
    // a null scale is still put under its key, so fromBundle later finds the key and yields null.
    if (Parcelable::class.java.isAssignableFrom(ZoomScale::class.java)) {
      result.putParcelable("scale", this.scale as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ZoomScale::class.java)) {
      result.putSerializable("scale", this.scale as Serializable?)
    } else {
      throw UnsupportedOperationException(ZoomScale::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("imageURI", this.imageURI)
    if (Parcelable::class.java.isAssignableFrom(ZoomScale::class.java)) {
      result.set("scale", this.scale as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ZoomScale::class.java)) {
      result.set("scale", this.scale as Serializable?)
    } else {
      throw UnsupportedOperationException(ZoomScale::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QRCodeViewerDialogFragmentArgs {
      // Setting the class loader lets the bundle find the app's ZoomScale class when it recreates
      // the stored value.
      bundle.classLoader = QRCodeViewerDialogFragmentArgs::class.java.classLoader
      val __imageURI : String?
      if (bundle.containsKey("imageURI")) {
        // A key that is present but holds null is rejected rather than treated as a default.
        __imageURI = bundle.getString("imageURI")
        if (__imageURI == null) {
          throw IllegalArgumentException("Argument \"imageURI\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageURI\" is missing and does not have an android:defaultValue")
      }
      val __scale : ZoomScale?
      if (bundle.containsKey("scale")) {
        if (Parcelable::class.java.isAssignableFrom(ZoomScale::class.java) ||
            Serializable::class.java.isAssignableFrom(ZoomScale::class.java)) {
          // bundle.get returns an untyped value, and this cast works whichever way the value was
          // stored; a stored null stays null.
          __scale = bundle.get("scale") as ZoomScale?
        } else {
          throw UnsupportedOperationException(ZoomScale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key is an error even though scale is nullable, so a missing key and a stored
        // null are handled differently.
        throw IllegalArgumentException("Required argument \"scale\" is missing and does not have an android:defaultValue")
      }
      return QRCodeViewerDialogFragmentArgs(__imageURI, __scale)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QRCodeViewerDialogFragmentArgs {
      val __imageURI : String?
      if (savedStateHandle.contains("imageURI")) {
        // The generic get takes its type from the declared String? variable.
        __imageURI = savedStateHandle["imageURI"]
        if (__imageURI == null) {
          throw IllegalArgumentException("Argument \"imageURI\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageURI\" is missing and does not have an android:defaultValue")
      }
      val __scale : ZoomScale?
      if (savedStateHandle.contains("scale")) {
        if (Parcelable::class.java.isAssignableFrom(ZoomScale::class.java) ||
            Serializable::class.java.isAssignableFrom(ZoomScale::class.java)) {
          __scale = savedStateHandle["scale"]
        } else {
          throw UnsupportedOperationException(ZoomScale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scale\" is missing and does not have an android:defaultValue")
      }
      return QRCodeViewerDialogFragmentArgs(__imageURI, __scale)
    }
  }
}
