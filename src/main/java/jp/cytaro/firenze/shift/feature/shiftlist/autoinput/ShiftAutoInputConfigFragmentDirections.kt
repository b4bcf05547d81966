/*
 * Builds the navigation actions that lead from the auto-input config screen to two schedule input
 * dialogs: one for not-selectable schedules and one for selectable schedules. Callers reach these
 * only through the companion factory methods, which return NavDirections. Each action pairs a
 * fixed resource action id with a Bundle built from its fields. The Bundle keys written here must
 * match the keys that the destination dialogs read.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.autoinput

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShopShiftSetting

/**
 * The private constructor allows no instances, so everything is reached through the companion
 * object.
 */
class ShiftAutoInputConfigFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal day and setting compare equal.
     */
    private data class ActionShiftAutoInputConfigFragmentToShiftNotSelectableScheduleInputDialogFragment(
        val shiftDayOfWeek: ShiftDayOfWeek,
        val shopShiftSetting: ShopShiftSetting
    ) : NavDirections {
        /**
         * Resource id of the navigation action; the navigation graph resolves it to the
         * destination.
         */
        override val actionId: Int = R.id.action_shiftAutoInputConfigFragment_to_shiftNotSelectableScheduleInputDialogFragment

        /**
         * This is computed on every read, so each access builds a new Bundle from the current
         * fields. A type that fails both checks throws here, when the arguments are read, not when
         * the action is created.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If ShiftDayOfWeek is an enum, it fails the Parcelable test and passes the
                // Serializable one, since enums extend java.lang.Enum. It would then be stored
                // with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    result.putParcelable("shiftDayOfWeek", this.shiftDayOfWeek as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    result.putSerializable("shiftDayOfWeek", this.shiftDayOfWeek as Serializable)
                } else {
                    throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same Parcelable-first order as for the day, written under its own key
                // "shopShiftSetting".
                if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    result.putParcelable("shopShiftSetting", this.shopShiftSetting as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    result.putSerializable("shopShiftSetting", this.shopShiftSetting as Serializable)
                } else {
                    throw UnsupportedOperationException(ShopShiftSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same as the not-selectable action plus the shop id, so its Bundle holds three entries
     * instead of two.
     */
    private data class ActionShiftAutoInputConfigFragmentToShiftSelectableScheduleInputDialogFragment(
        val shiftDayOfWeek: ShiftDayOfWeek,
        val shopShiftSetting: ShopShiftSetting,
        val firebaseShopId: FirebaseShopId
    ) : NavDirections {
        /**
         * Different action id from the not-selectable variant, so the graph routes it to the
         * selectable dialog.
         */
        override val actionId: Int = R.id.action_shiftAutoInputConfigFragment_to_shiftSelectableScheduleInputDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    result.putParcelable("shiftDayOfWeek", this.shiftDayOfWeek as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShiftDayOfWeek::class.java)) {
                    result.putSerializable("shiftDayOfWeek", this.shiftDayOfWeek as Serializable)
                } else {
                    throw UnsupportedOperationException(ShiftDayOfWeek::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    result.putParcelable("shopShiftSetting", this.shopShiftSetting as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShopShiftSetting::class.java)) {
                    result.putSerializable("shopShiftSetting", this.shopShiftSetting as Serializable)
                } else {
                    throw UnsupportedOperationException(ShopShiftSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The shop id goes under "firebaseShopId", the same key the config screen's own
                // argument class uses.
                if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
                    result.putSerializable("firebaseShopId", this.firebaseShopId as Serializable)
                } else {
                    throw UnsupportedOperationException(FirebaseShopId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // If any of the three checks throws, no Bundle is returned, so a partial Bundle
                // never escapes.
                return result
            }
    }

    companion object {
        /**
         * Returns the interface type, so the concrete action class stays private. The caller can
         * hand the result to NavController.navigate.
         */
        fun actionShiftAutoInputConfigFragmentToShiftNotSelectableScheduleInputDialogFragment(
            shiftDayOfWeek: ShiftDayOfWeek,
            shopShiftSetting: ShopShiftSetting
        ): NavDirections =
                ActionShiftAutoInputConfigFragmentToShiftNotSelectableScheduleInputDialogFragment(shiftDayOfWeek, shopShiftSetting)

        /**
         * Needs the shop id in addition to the day and the setting; the parameter order matches
         * the constructor.
         */
        fun actionShiftAutoInputConfigFragmentToShiftSelectableScheduleInputDialogFragment(
            shiftDayOfWeek: ShiftDayOfWeek,
            shopShiftSetting: ShopShiftSetting,
            firebaseShopId: FirebaseShopId
        ): NavDirections =
                ActionShiftAutoInputConfigFragmentToShiftSelectableScheduleInputDialogFragment(shiftDayOfWeek, shopShiftSetting, firebaseShopId)
    }
}
