/*
 * Converts shift pattern data between API responses, the stored ShiftPatternEntity and the domain
 * ShiftPattern model. Responses convert to the entity or straight to the model, and the entity and
 * model convert both ways. Each conversion copies fields one to one, splitting or joining the
 * name/abbreviation pair and the start/end working-hours pair. Time values from responses are
 * parsed through ExtendedLocalTime.from.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.ShiftPattern
import jp.cytaro.firenze.shift.model.ShiftPatternId
import jp.cytaro.firenze.shift.model.ShiftPatternName
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.RequestDaysResponse
import jp.cytaro.firenze.shift.repository.api.response.ShiftPatternResponse
import jp.cytaro.firenze.shift.repository.entity.ShiftPatternEntity

import org.threeten.bp.OffsetDateTime

object ShiftPatternTransfer {

  /**
   * A null response yields null rather than an entity. Otherwise both times are parsed, and the !!
   * makes the call throw if either parse returns null, so no entity is built with a missing time.
   */
  fun toEntity(shiftPatternResponse: ShiftPatternResponse?): ShiftPatternEntity? {
    return shiftPatternResponse?.let {
      ShiftPatternEntity(
        shiftPatternId = shiftPatternResponse.id,
        shiftPatternName = shiftPatternResponse.name,
        abbreviation = shiftPatternResponse.abbreviation,
        startWorkTime = ExtendedLocalTime.from(shiftPatternResponse.startWorkTime)!!,
        endWorkTime = ExtendedLocalTime.from(shiftPatternResponse.endWorkTime)!!,
        totalRestTime = shiftPatternResponse.totalRestTime,
        displayOrder = shiftPatternResponse.displayOrder,
        createdAt = shiftPatternResponse.createdAt,
        updatedAt = shiftPatternResponse.updatedAt
      )
    }
  }

  /**
   * Unwraps the id with get() and flattens ShiftPatternName and WorkingHours into the entity's
   * separate fields; the model's updateAt lands in the entity's updatedAt.
   */
  fun toEntity(shiftPattern: ShiftPattern): ShiftPatternEntity {
    return ShiftPatternEntity(
      shiftPatternId = shiftPattern.id.get(),
      shiftPatternName = shiftPattern.name.name,
      abbreviation = shiftPattern.name.abbreviation,
      startWorkTime = shiftPattern.workingHours.startWorkTime,
      endWorkTime = shiftPattern.workingHours.endWorkTime,
      totalRestTime = shiftPattern.totalRestTime,
      displayOrder = shiftPattern.displayOrder,
      createdAt = shiftPattern.createdAt,
      updatedAt = shiftPattern.updateAt
    )
  }

  /**
   * Wraps the raw id in ShiftPatternId and regroups the name with its abbreviation and the start
   * with the end time; the entity's updatedAt fills the model's updateAt.
   */
  fun toModel(shiftPatternEntity: ShiftPatternEntity): ShiftPattern {
    return ShiftPattern(
      id = ShiftPatternId(shiftPatternEntity.shiftPatternId),
      name = ShiftPatternName(shiftPatternEntity.shiftPatternName, shiftPatternEntity.abbreviation),
      displayOrder = shiftPatternEntity.displayOrder,
      workingHours = WorkingHours(shiftPatternEntity.startWorkTime, shiftPatternEntity.endWorkTime),
      totalRestTime = shiftPatternEntity.totalRestTime,
      createdAt = shiftPatternEntity.createdAt,
      updateAt = shiftPatternEntity.updatedAt
    )
  }

  /**
   * Builds the model from a full response without going through the entity. Like the nullable
   * toEntity it throws through !! when a time can't be parsed, and it keeps the response's own
   * createdAt and updatedAt.
   */
  fun toModel(shiftRequestDayResponse: ShiftPatternResponse): ShiftPattern {
    return ShiftPattern(
      id = ShiftPatternId(shiftRequestDayResponse.id),
      name = ShiftPatternName(shiftRequestDayResponse.name, shiftRequestDayResponse.abbreviation),
      displayOrder = shiftRequestDayResponse.displayOrder,
      workingHours = WorkingHours(
        ExtendedLocalTime.from(shiftRequestDayResponse.startWorkTime)!!,
        ExtendedLocalTime.from(shiftRequestDayResponse.endWorkTime)!!
      ),
      totalRestTime = shiftRequestDayResponse.totalRestTime,
      createdAt = shiftRequestDayResponse.createdAt,
      updateAt = shiftRequestDayResponse.updatedAt
    )
  }

  /**
   * Handles the pattern nested inside a request-day response. Timestamps are not read from the
   * response but taken from the clock by two separate now() calls, so createdAt and updateAt can
   * differ slightly and change on every conversion.
   */
  fun toModel(shiftPatternResponse: RequestDaysResponse.Data.Date.ShiftRequestDayResponse.ShiftPatternResponse): ShiftPattern {
    return ShiftPattern(
      id = ShiftPatternId(shiftPatternResponse.id),
      name = ShiftPatternName(shiftPatternResponse.name, shiftPatternResponse.abbreviation),
      displayOrder = shiftPatternResponse.displayOrder,
      workingHours = WorkingHours(
        ExtendedLocalTime.from(shiftPatternResponse.startWorkTime)!!,
        ExtendedLocalTime.from(shiftPatternResponse.endWorkTime)!!
      ),
      totalRestTime = shiftPatternResponse.totalRestTime,
      createdAt = OffsetDateTime.now(),
      updateAt = OffsetDateTime.now()
    )
  }
}
