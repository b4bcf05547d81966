/*
 * Builds the navigation action from the list fragment to the auto-input config screen, packing the
 * shop id into a Bundle under "firebaseShopId". The companion factory returns it as plain
 * NavDirections. The Bundle is built each time arguments is read, and the Parcelable or
 * Serializable path is chosen at runtime from FirebaseShopId's class.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.FirebaseShopId

/**
 * The private constructor leaves the companion factory as the only way to get the directions.
 */
class ShiftListFragmentDirections private constructor() {
  private data class ActionShiftListFragmentToShiftAutoInputConfigFragment(
    val firebaseShopId: FirebaseShopId
  ) : NavDirections {
    override val actionId: Int = R.id.action_shiftListFragment_to_shiftAutoInputConfigFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs each time arguments is read. If FirebaseShopId implemented neither
        // interface, the error would surface at navigation time, not when the action is built.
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
  }

  companion object {
    /**
     * Exposes the private data class only as NavDirections. Two actions made with equal shop ids
     * compare equal.
     */
    fun actionShiftListFragmentToShiftAutoInputConfigFragment(firebaseShopId: FirebaseShopId):
        NavDirections = ActionShiftListFragmentToShiftAutoInputConfigFragment(firebaseShopId)
  }
}
