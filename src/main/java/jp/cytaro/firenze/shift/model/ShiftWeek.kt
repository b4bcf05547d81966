/*
 * Holds one shift request per weekday and uses it as a template for open request days.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShiftWeek(val shiftDayOfWeekList: List<ShiftDayOfWeek>) : Parcelable {

    fun autoInputFrom(requestAvailableDay: ShiftDate.RequestRequireDay.RequestAvailable)
            : ShiftDate.RequestRequireDay.UnSubmitted {
        // Copies the shop id and date, and takes the request whose weekday matches the date. The
        // result is unsubmitted. first throws if no weekday entry matches.
        return ShiftDate.RequestRequireDay.UnSubmitted(
            requestAvailableDay.firebaseShopId,
            requestAvailableDay.date,
            shiftDayOfWeekList.first { it.value == requestAvailableDay.date.dayOfWeek }.shiftRequest,
            false
        )
    }
}
