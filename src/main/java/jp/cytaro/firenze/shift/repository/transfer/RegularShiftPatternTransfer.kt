/*
 * Maps a regular shift pattern from the API response to a stored entity, and from that entity to
 * the ShiftPattern model. toEntity parses both times strictly. toModel fills fields the entity
 * does not hold with fixed values and the current time.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.ShiftPattern
import jp.cytaro.firenze.shift.model.ShiftPatternId
import jp.cytaro.firenze.shift.model.ShiftPatternName
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.RegularShiftPatternResponse
import jp.cytaro.firenze.shift.repository.entity.RegularShiftPatternEntity
import org.threeten.bp.OffsetDateTime

object RegularShiftPatternTransfer {

    /**
     * A null response gives a null entity. A time that ExtendedLocalTime.from cannot read throws
     * through the !!.
     */
    fun toEntity(regularShiftPatternResponse: RegularShiftPatternResponse?): RegularShiftPatternEntity? {
        return regularShiftPatternResponse?.let {
            RegularShiftPatternEntity(
                    id = regularShiftPatternResponse.id,
                    name = regularShiftPatternResponse.name,
                    abbreviation = regularShiftPatternResponse.abbreviation,
                    startWorkTime = ExtendedLocalTime.from(regularShiftPatternResponse.startWorkTime)!!,
                    endWorkTime = ExtendedLocalTime.from(regularShiftPatternResponse.endWorkTime)!!)
        }
    }

    /**
     * Passes 0L and null positionally for two parameters the entity has no data for. createdAt and
     * updateAt are set to the time of each call, so converting the same entity twice yields
     * different timestamps.
     */
    fun toModel(regularShiftPatternEntity: RegularShiftPatternEntity): ShiftPattern {
        return ShiftPattern(
                id = ShiftPatternId(regularShiftPatternEntity.id),
                0L,
                name = ShiftPatternName(regularShiftPatternEntity.name, regularShiftPatternEntity.abbreviation),
                workingHours = WorkingHours(regularShiftPatternEntity.startWorkTime, regularShiftPatternEntity.endWorkTime),
                null,
                createdAt = OffsetDateTime.now(),
                updateAt = OffsetDateTime.now())
    }
}
