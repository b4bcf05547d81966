/*
 * Carries the memo dialog's two navigation arguments, a committed shift and a memo, and moves them
 * in and out of a Bundle or a SavedStateHandle under the keys "item" and "memo". Each write checks
 * at run time whether the class is Parcelable or Serializable and stores the value that way,
 * throwing UnsupportedOperationException if it is neither. The two readers demand that both keys
 * be present and non-null, so any bundle passed to fromBundle must hold both entries, as toBundle
 * produces.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.memo

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShiftDate.Committed

/**
 * Both properties are non-null, and the readers throw IllegalArgumentException rather than build
 * an instance with a missing value.
 */
data class ShiftMemoDialogFragmentArgs(
    val item: Committed,
    val memo: Memo
) : NavArgs {
    /**
     * The annotation silences the never-succeeds cast warning. Each cast below runs only after its
     * isAssignableFrom check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Committed::class.java)) {
            result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Committed::class.java)) {
            result.putSerializable("item", this.item as Serializable)
        } else {
            throw UnsupportedOperationException(
                Committed::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // This is the same type test for memo. If it fails, the exception is thrown after item has
        // already been put, and the partly filled Bundle is never returned.
        if (Parcelable::class.java.isAssignableFrom(Memo::class.java)) {
            result.putParcelable("memo", this.memo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Memo::class.java)) {
            result.putSerializable("memo", this.memo as Serializable)
        } else {
            throw UnsupportedOperationException(
                Memo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle with the same keys and the same type order, so the result can be read
        // back by fromSavedStateHandle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Committed::class.java)) {
            result.set("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Committed::class.java)) {
            result.set("item", this.item as Serializable)
        } else {
            throw UnsupportedOperationException(
                Committed::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(Memo::class.java)) {
            result.set("memo", this.memo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Memo::class.java)) {
            result.set("memo", this.memo as Serializable)
        } else {
            throw UnsupportedOperationException(
                Memo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShiftMemoDialogFragmentArgs {
            // The bundle needs this class loader to instantiate app-defined Parcelable classes
            // when its entries are unpacked.
            bundle.classLoader = ShiftMemoDialogFragmentArgs::class.java.classLoader
            val __item: Committed?
            if (bundle.containsKey("item")) {
                // Reading only requires the class to be one of the two kinds, and Bundle.get
                // returns whichever form was stored.
                if (Parcelable::class.java.isAssignableFrom(Committed::class.java) ||
                    Serializable::class.java.isAssignableFrom(Committed::class.java)
                ) {
                    // The cast to a nullable type lets a stored null pass through to the explicit
                    // null check below. A value of another type throws ClassCastException here.
                    __item = bundle.get("item") as Committed?
                } else {
                    throw UnsupportedOperationException(
                        Committed::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a null value are rejected with different messages, so the
                // message shows which case occurred.
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __memo: Memo?
            if (bundle.containsKey("memo")) {
                if (Parcelable::class.java.isAssignableFrom(Memo::class.java) ||
                    Serializable::class.java.isAssignableFrom(Memo::class.java)
                ) {
                    __memo = bundle.get("memo") as Memo?
                } else {
                    throw UnsupportedOperationException(
                        Memo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__memo == null) {
                    throw IllegalArgumentException("Argument \"memo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"memo\" is missing and does not have an android:defaultValue")
            }
            // Smart casts make __item and __memo non-null here, since every null path above
            // throws.
            return ShiftMemoDialogFragmentArgs(__item, __memo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ShiftMemoDialogFragmentArgs {
            // Follows fromBundle step for step, reading through SavedStateHandle.contains and get
            // instead of a Bundle.
            val __item: Committed?
            if (savedStateHandle.contains("item")) {
                if (Parcelable::class.java.isAssignableFrom(Committed::class.java) ||
                    Serializable::class.java.isAssignableFrom(Committed::class.java)
                ) {
                    // The type argument is nullable, so a stored null reaches the null check
                    // below.
                    __item = savedStateHandle.get<Committed?>("item")
                } else {
                    throw UnsupportedOperationException(
                        Committed::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __memo: Memo?
            if (savedStateHandle.contains("memo")) {
                if (Parcelable::class.java.isAssignableFrom(Memo::class.java) ||
                    Serializable::class.java.isAssignableFrom(Memo::class.java)
                ) {
                    __memo = savedStateHandle.get<Memo?>("memo")
                } else {
                    throw UnsupportedOperationException(
                        Memo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__memo == null) {
                    throw IllegalArgumentException("Argument \"memo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"memo\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here for the same reason as in fromBundle.
            return ShiftMemoDialogFragmentArgs(__item, __memo)
        }
    }
}
