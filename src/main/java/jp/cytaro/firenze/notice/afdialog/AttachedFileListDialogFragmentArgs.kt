/*
 * Carries the array of attached files that the dialog needs, and converts it to and from a Bundle
 * or a SavedStateHandle under the key "attachedFileArray". Each reader must use the same key as
 * its writer. Both readers throw IllegalArgumentException when the key is absent or its value is
 * null, so the argument is required and has no default.
 */
package jp.cytaro.firenze.notice.afdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import jp.cytaro.firenze.entities.AttachedFile
import kotlin.jvm.JvmStatic

data class AttachedFileListDialogFragmentArgs(
  val attachedFileArray: Array<AttachedFile>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("attachedFileArray", this.attachedFileArray)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("attachedFileArray", this.attachedFileArray)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AttachedFileListDialogFragmentArgs {
      // The class loader is set before reading, so that the parcelled AttachedFile objects can be
      // rebuilt with this class's loader.
      bundle.classLoader = AttachedFileListDialogFragmentArgs::class.java.classLoader
      val __attachedFileArray : Array<AttachedFile>?
      if (bundle.containsKey("attachedFileArray")) {
        val attachedFileArray = bundle.getParcelableArray("attachedFileArray")
        // getParcelableArray returns Parcelable elements, so each one is cast. An element that is
        // not an AttachedFile fails here with ClassCastException, not with the
        // IllegalArgumentException below.
        val attachedFileArrayList = attachedFileArray?.map { it as AttachedFile }?.toTypedArray()
        if (attachedFileArrayList != null) {
          __attachedFileArray = attachedFileArrayList
        } else {
          throw IllegalArgumentException("Argument \"attachedFileArray\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key and a null value get separate messages, but both stop construction.
        throw IllegalArgumentException("Required argument \"attachedFileArray\" is missing and does not have an android:defaultValue")
      }
      return AttachedFileListDialogFragmentArgs(__attachedFileArray)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AttachedFileListDialogFragmentArgs {
      val __attachedFileArray : Array<AttachedFile>?
      if (savedStateHandle.contains("attachedFileArray")) {
        // The handle holds the array object that toSavedStateHandle stored. It is read back as a
        // Parcelable array and cast element by element, the same way as the bundle path.
        val attachedFileArray = savedStateHandle.get<Array<Parcelable>?>("attachedFileArray")
        val attachedFileArrayList = attachedFileArray?.map { it as AttachedFile }?.toTypedArray()
        if (attachedFileArrayList != null) {
          __attachedFileArray = attachedFileArrayList
        } else {
          throw IllegalArgumentException("Argument \"attachedFileArray\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"attachedFileArray\" is missing and does not have an android:defaultValue")
      }
      return AttachedFileListDialogFragmentArgs(__attachedFileArray)
    }
  }
}
