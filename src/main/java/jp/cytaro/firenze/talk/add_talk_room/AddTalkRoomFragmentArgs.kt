/*
 * Carries one navigation argument, an AddTalkRoomFragment.Argument stored under the key "ARG".
 * toBundle and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back.
 * Writing checks the runtime type: Parcelable is tried first, then Serializable, and any other
 * type throws UnsupportedOperationException. Reading throws IllegalArgumentException when the key
 * is missing or holds null.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class AddTalkRoomFragmentArgs(
    val ARG: AddTalkRoomFragment.Argument
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Because Parcelable is checked first, a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java)) {
            result.putParcelable("ARG", this.ARG as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java)) {
            result.putSerializable("ARG", this.ARG as Serializable)
        } else {
            throw UnsupportedOperationException(AddTalkRoomFragment.Argument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java)) {
            result.set("ARG", this.ARG as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java)) {
            result.set("ARG", this.ARG as Serializable)
        } else {
            throw UnsupportedOperationException(AddTalkRoomFragment.Argument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddTalkRoomFragmentArgs {
            // Sets the class loader that the Bundle uses to unmarshal a Parcelable Argument, so
            // the app's classes can be found.
            bundle.classLoader = AddTalkRoomFragmentArgs::class.java.classLoader
            // Presence is checked before the type checks, so a missing key always reports
            // IllegalArgumentException.
            if (bundle.containsKey("ARG")) {
                val ARG: AddTalkRoomFragment.Argument?
                if (!Parcelable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java) && !Serializable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java)) {
                    throw UnsupportedOperationException(AddTalkRoomFragment.Argument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast throws ClassCastException if a value of another type was stored
                    // under "ARG".
                    ARG = bundle.get("ARG") as AddTalkRoomFragment.Argument?
                    if (ARG == null) {
                        throw IllegalArgumentException("Argument \"ARG\" is marked as non-null but was passed a null value.")
                    } else {
                        return AddTalkRoomFragmentArgs(ARG)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"ARG\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddTalkRoomFragmentArgs {
            // Follows the same order of checks as fromBundle: key presence, then the Parcelable or
            // Serializable requirement, then null.
            if (savedStateHandle.contains("ARG")) {
                if (!Parcelable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java) && !Serializable::class.java.isAssignableFrom(AddTalkRoomFragment.Argument::class.java)) {
                    throw UnsupportedOperationException(AddTalkRoomFragment.Argument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    val ARG = savedStateHandle.get<AddTalkRoomFragment.Argument?>("ARG")
                    if (ARG == null) {
                        throw IllegalArgumentException("Argument \"ARG\" is marked as non-null but was passed a null value")
                    } else {
                        return AddTalkRoomFragmentArgs(ARG)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"ARG\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
