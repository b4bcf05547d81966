/*
 * Turns a request-days API response into a SubmittedShiftList for one shop. Each date is first
 * classified into a ShiftRequest variant from its day entry, then paired with that date and turned
 * into a submitted RequestRequireDay that carries the shop id passed in. A null response, or one
 * without data, still yields a list object with fallback values rather than failing.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestId
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.RequestDaysResponse
import jp.cytaro.firenze.shift.repository.api.response.ShiftType

object ShiftRequestDaysTransfer {
  fun toModel(
    firebaseShopId: FirebaseShopId,
    response: RequestDaysResponse?
  ): SubmittedShiftList {
    // A missing request id falls back to 0 and a missing comment to an empty Comment; absent dates
    // give an empty list.
    return SubmittedShiftList(
      shiftRequestId = ShiftRequestId(response?.data?.shiftRequest?.id ?: 0),
      comment = Comment(response?.data?.shiftRequest?.comment ?: ""),
      shiftDateList = response?.data?.dates
        ?.map { data ->
          val shiftRequest = data.shiftRequestDayResponse.let {
            // A date without a day entry counts as Empty; otherwise the entry's type decides, and
            // only WORK looks further at the pattern and the times.
            when {
              it == null -> ShiftRequest.Empty
              else -> when (it.type) {
                ShiftType.DESIRED_HOLIDAY -> ShiftRequest.DesiredHoliday
                ShiftType.PAID_HOLIDAY -> ShiftRequest.PaidHoliday
                ShiftType.PUBLIC_HOLIDAY -> ShiftRequest.PublicHoliday
                ShiftType.WORK -> {
                  when {
                    // The pattern takes precedence: a WORK entry carrying both a pattern and times
                    // becomes Pattern, and its times are ignored.
                    it.shiftPattern != null -> {
                      ShiftRequest.Pattern(ShiftPatternTransfer.toModel(it.shiftPattern))
                    }

                    // One missing time is enough: a start of 9:00 with no end gives Empty rather
                    // than a half-filled Time.
                    it.startWorkTime == null || it.endWorkTime == null -> {
                      ShiftRequest.Empty
                    }

                    else -> {
                      ShiftRequest.Time(
                        workingHours = WorkingHours(
                          startWorkTime = ExtendedLocalTime.from(it.startWorkTime)!!,
                          endWorkTime = ExtendedLocalTime.from(it.endWorkTime)!!
                        )
                      )
                    }
                  }
                }
              }
            }
          }
          // The Unit slot carries nothing; the next map reads only the original date entry and the
          // chosen request.
          Triple(data, shiftRequest, Unit)
        }?.map {
          // The day id comes from the day entry and is 0 when there is none, apart from the
          // list-level id; isAvailable mirrors isAccepting.
          ShiftDate.RequestRequireDay.Submitted(
            firebaseShopId = firebaseShopId,
            date = Date(it.first.date),
            shiftRequest = it.second,
            shiftRequestId = ShiftRequestId(it.first.shiftRequestDayResponse?.id ?: 0),
            isAvailable = it.first.isAccepting
          )
        } ?: listOf()
    )
  }
}
