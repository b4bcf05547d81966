/*
 * Converts shift patterns from the server response into stored entities one at a time, and from a
 * list of stored entities into the ShiftPatternList model. toEntity tags each pattern with the
 * shop id it was fetched for, and toModel leaves that id out. toModel also groups name with
 * abbreviation into ShiftPatternName, and start with end time into WorkingHours.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.ShiftPattern
import jp.cytaro.firenze.shift.model.ShiftPatternId
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftPatternName
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.ShiftPatternsResponse
import jp.cytaro.firenze.shift.repository.entity.ShiftPatternListEntity

/**
 * シフトパターンのリストの単体をmap変換 (map関数として)
 */
object ShiftPatternListTransfer {
    /**
     * Response to Entity
     */
    fun toEntity(fsShopId: String, shiftPatternsResponse: ShiftPatternsResponse): ShiftPatternListEntity {
        // Both times must convert to non-null values, or the !! throws NullPointerException and no
        // entity is produced; every other field is copied as it is.
        return ShiftPatternListEntity(
                fsShopId = fsShopId,
                shiftPatternId = shiftPatternsResponse.id,
                shiftPatternName = shiftPatternsResponse.name,
                abbreviation = shiftPatternsResponse.abbreviation,
                startWorkTime = ExtendedLocalTime.from(shiftPatternsResponse.startWorkTime)!!,
                endWorkTime = ExtendedLocalTime.from(shiftPatternsResponse.endWorkTime)!!,
                totalRestTime = shiftPatternsResponse.totalRestTime,
                displayOrder = shiftPatternsResponse.displayOrder,
                createdAt = shiftPatternsResponse.createdAt,
                updatedAt = shiftPatternsResponse.updatedAt
        )
    }

    /**
     * Entity to Model
     */
    fun toModel(
            shitPatternListEntities: List<ShiftPatternListEntity>
    ): ShiftPatternList {
        // Entities map one for one and keep their input order. displayOrder is carried into each
        // pattern but not used for sorting here, updatedAt goes into the model's updateAt, and an
        // empty list yields an empty ShiftPatternList.
        return ShiftPatternList(
                value = shitPatternListEntities.map { shiftPatternListEntity ->
                    ShiftPattern(
                            id = ShiftPatternId(value = shiftPatternListEntity.shiftPatternId),
                            displayOrder = shiftPatternListEntity.displayOrder,
                            name = ShiftPatternName(
                                name = shiftPatternListEntity.shiftPatternName,
                                abbreviation = shiftPatternListEntity.abbreviation
                            ),
                            workingHours = WorkingHours(
                                    startWorkTime = shiftPatternListEntity.startWorkTime,
                                    endWorkTime = shiftPatternListEntity.endWorkTime
                            ),
                            totalRestTime = shiftPatternListEntity.totalRestTime,
                            createdAt = shiftPatternListEntity.createdAt,
                            updateAt = shiftPatternListEntity.updatedAt
                    )
                }
        )
    }
}
