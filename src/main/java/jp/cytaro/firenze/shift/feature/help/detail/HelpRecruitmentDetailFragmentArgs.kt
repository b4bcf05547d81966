/*
 * Holds the single required navigation argument, the recruitment id, and converts it to and from a
 * Bundle and a SavedStateHandle under the key "helpRecruitmentId". The write methods pick a
 * storage form from the id's runtime class: Parcelable if it implements that, otherwise
 * Serializable, otherwise they throw. The read methods check three things in order: the key is
 * present, the class is storable and the value is non-null. Each failed check throws, so a
 * returned instance always carries a non-null id. The fragment gets an instance through navArgs,
 * which calls fromBundle on the fragment's arguments.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import kotlin.jvm.JvmStatic

data class HelpRecruitmentDetailFragmentArgs(
    val helpRecruitmentId: HelpRecruitmentId
) : NavArgs {
    /**
     * The casts below are reached only after isAssignableFrom has confirmed the type, which is why
     * the cast warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so an id class implementing both Parcelable and Serializable
        // is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
            result.putParcelable("helpRecruitmentId", this.helpRecruitmentId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
            result.putSerializable("helpRecruitmentId", this.helpRecruitmentId as Serializable)
        } else {
            throw UnsupportedOperationException(HelpRecruitmentId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same type dispatch as toBundle, but the value goes into a new SavedStateHandle
     * under the same key.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
            result.set("helpRecruitmentId", this.helpRecruitmentId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
            result.set("helpRecruitmentId", this.helpRecruitmentId as Serializable)
        } else {
            throw UnsupportedOperationException(HelpRecruitmentId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpRecruitmentDetailFragmentArgs {
            // Set before reading so the bundle can load the app's id class when it unparcels the
            // value; otherwise a default class loader might not find it.
            bundle.classLoader = HelpRecruitmentDetailFragmentArgs::class.java.classLoader
            // There is no default value, so a missing key is an error rather than a fallback.
            if (!bundle.containsKey("helpRecruitmentId")) {
                throw IllegalArgumentException("Required argument \"helpRecruitmentId\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(HelpRecruitmentId::class.java) &&
                    !Serializable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
                throw UnsupportedOperationException(
                        HelpRecruitmentId::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
            // get returns null when the key maps to null, and the elvis turns that into an
            // exception. A value of another type fails at the cast with ClassCastException.
            val helpRecruitmentId =
                bundle.get("helpRecruitmentId") as HelpRecruitmentId? ?: throw IllegalArgumentException("Argument \"helpRecruitmentId\" is marked as non-null but was passed a null value.")
            return HelpRecruitmentDetailFragmentArgs(helpRecruitmentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HelpRecruitmentDetailFragmentArgs {
            // Same presence check as fromBundle; contains only tests the key, so a stored null
            // gets past it and is caught below.
            if (!savedStateHandle.contains("helpRecruitmentId")) {
                throw IllegalArgumentException("Required argument \"helpRecruitmentId\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(HelpRecruitmentId::class.java) &&
                    !Serializable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
                throw UnsupportedOperationException(
                        HelpRecruitmentId::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null stored under the key is rejected here, matching fromBundle.
            val helpRecruitmentId =
                savedStateHandle.get<HelpRecruitmentId>("helpRecruitmentId") ?: throw IllegalArgumentException("Argument \"helpRecruitmentId\" is marked as non-null but was passed a null value")
            return HelpRecruitmentDetailFragmentArgs(helpRecruitmentId)
        }
    }
}
