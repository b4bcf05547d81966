/*
 * Builds the navigation action that leads from the empty screen to the shift-type selection
 * screen, carrying a shop id, a user's full name and a shift type. Both classes have private
 * constructors, so the companion factory is the only way to get an instance. The action id is
 * fixed, and the argument Bundle is rebuilt each time `arguments` is read.
 */
package jp.cytaro.firenze.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.model.FirebaseShopId

class EmptyFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal shop id, name and type compare equal.
     */
    private data class ActionEmptyFragmentToShiftTypeSelectFragment(
        val firebaseShopId: FirebaseShopId,
        val userFullName: String,
        val type: ShiftType
    ) : NavDirections {
        override val actionId: Int = R.id.action_emptyFragment_to_shiftTypeSelectFragment

        /**
         * Each read returns a new Bundle. The two custom types are checked at runtime: Parcelable
         * is tried first, then Serializable, and otherwise an exception is thrown. A type that
         * implements both is stored with putParcelable.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                result.putParcelable("firebaseShopId", firebaseShopId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                result.putSerializable("firebaseShopId", firebaseShopId as Serializable)
            } else {
                throw UnsupportedOperationException(FirebaseShopId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Plain strings need no type check, so the name is stored directly.
            result.putString("userFullName", userFullName)
            if (Parcelable::class.java.isAssignableFrom(ShiftType::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShiftType::class.java)) {
                result.putSerializable("type", type as Serializable)
            } else {
                throw UnsupportedOperationException(ShiftType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Returns the private action as a plain NavDirections, so callers only see the action id
         * and the Bundle.
         */
        fun actionEmptyFragmentToShiftTypeSelectFragment(
            firebaseShopId: FirebaseShopId,
            userFullName: String,
            type: ShiftType
        ): NavDirections = ActionEmptyFragmentToShiftTypeSelectFragment(firebaseShopId,
            userFullName, type)
    }
}
