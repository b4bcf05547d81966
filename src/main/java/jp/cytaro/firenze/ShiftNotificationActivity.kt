/*
 * Opens the shift screens under a separate activity class with the same extras as ShiftActivity.
 * The shift type defaults to REGULAR instead of being required.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent

import jp.cytaro.firenze.shift.feature.shiftlist.ShiftType
import jp.cytaro.firenze.shift.model.FirebaseShopId

class ShiftNotificationActivity : ShiftActivity() {

    companion object {
        fun newIntent(
            context: Context,
            firebaseShopId: FirebaseShopId,
            userFullName: String,
            shiftType: ShiftType = ShiftType.REGULAR
        ): Intent =
            newIntentImpl(
                context,
                firebaseShopId,
                userFullName,
                ShiftNotificationActivity::class.java,
                shiftType
            )
    }
}
