/*
 * Converts the per-weekday auto-input setting between the ShiftDayOfWeek model and
 * ShiftAutoInputConfigEntity in both directions. toEntity flattens each request kind into a work
 * type plus optional times and an optional pattern id. toModel rebuilds the request from those
 * fields and looks up a stored pattern id in a ShiftPatternList that the caller supplies. A
 * pattern request therefore reads back as a pattern only while its id is still in that list. The
 * isUnset flag is written by toEntity but not read by toModel, which decides everything from
 * workType and shiftPatternId.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftPatternId
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShopId
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.entity.ShiftAutoInputConfigEntity
import jp.cytaro.firenze.shift.repository.entity.WorkType

import org.threeten.bp.OffsetDateTime

/**
 * 自動入力設定と、ModelとEntityの相互変換
 */
object ShiftAutoInputConfigTransfer {
    /**
     * Model to Entity
     *
     * @param companyKey 現在の企業ID
     * @param userID 現在のユーザーID
     * @param shiftDayOfWeek 曜日ごとの自動入力設定のModel
     *
     * @return 曜日ごとの自動入力設定のEntity
     */
    fun toEntity(
            companyKey: String,
            userID: String,
            shiftDayOfWeek: ShiftDayOfWeek
    ): ShiftAutoInputConfigEntity {
        // Every branch stamps updatedAt with the current time, so converting the same model twice
        // gives entities that differ in updatedAt.
        return when (shiftDayOfWeek.shiftRequest) {
            // Holiday requests store no times and no pattern id, so workType alone tells the three
            // holiday kinds apart.
            ShiftRequest.DesiredHoliday -> ShiftAutoInputConfigEntity(
                    companyKey = companyKey,
                    userID = userID,
                    shopID = shiftDayOfWeek.shopId.value,
                    dayOfWeek = shiftDayOfWeek.value,
                    isUnset = false,
                    workType = WorkType.DESIRED_HOLIDAY,
                    startWorkTime = null,
                    endWorkTime = null,
                    shiftPatternId = null,
                    updatedAt = OffsetDateTime.now()
            )
            // The paid and public holiday branches differ from the desired-holiday one only in
            // workType, and toModel maps each one back to the same object, so all three holiday
            // kinds round-trip exactly.
            ShiftRequest.PaidHoliday -> ShiftAutoInputConfigEntity(
                    companyKey = companyKey,
                    userID = userID,
                    shopID = shiftDayOfWeek.shopId.value,
                    dayOfWeek = shiftDayOfWeek.value,
                    isUnset = false,
                    workType = WorkType.PAID_HOLIDAY,
                    startWorkTime = null,
                    endWorkTime = null,
                    shiftPatternId = null,
                    updatedAt = OffsetDateTime.now()
            )
            ShiftRequest.PublicHoliday -> ShiftAutoInputConfigEntity(
                    companyKey = companyKey,
                    userID = userID,
                    shopID = shiftDayOfWeek.shopId.value,
                    dayOfWeek = shiftDayOfWeek.value,
                    isUnset = false,
                    workType = WorkType.PUBLIC_HOLIDAY,
                    startWorkTime = null,
                    endWorkTime = null,
                    shiftPatternId = null,
                    updatedAt = OffsetDateTime.now()
            )
            is ShiftRequest.Time -> ShiftAutoInputConfigEntity(
                    companyKey = companyKey,
                    userID = userID,
                    shopID = shiftDayOfWeek.shopId.value,
                    dayOfWeek = shiftDayOfWeek.value,
                    isUnset = false,
                    workType = WorkType.WORK,
                    startWorkTime = (shiftDayOfWeek.shiftRequest as ShiftRequest.Time).workingHours.startWorkTime,
                    endWorkTime = (shiftDayOfWeek.shiftRequest as ShiftRequest.Time).workingHours.endWorkTime,
                    shiftPatternId = null,
                    updatedAt = OffsetDateTime.now()
            )
            is ShiftRequest.Pattern -> ShiftAutoInputConfigEntity(
                    companyKey = companyKey,
                    userID = userID,
                    shopID = shiftDayOfWeek.shopId.value,
                    dayOfWeek = shiftDayOfWeek.value,
                    isUnset = false,
                    workType = WorkType.WORK,
                    startWorkTime = (shiftDayOfWeek.shiftRequest as ShiftRequest.Pattern).shiftPattern
                            .workingHours.startWorkTime,
                    endWorkTime = (shiftDayOfWeek.shiftRequest as ShiftRequest.Pattern).shiftPattern
                            .workingHours.endWorkTime,
                    shiftPatternId = (shiftDayOfWeek.shiftRequest as ShiftRequest.Pattern).shiftPattern
                            .id.get(),
                    updatedAt = OffsetDateTime.now()
            )
            // フラグ用の値をtrueに設定しておく
            ShiftRequest.Empty -> ShiftAutoInputConfigEntity(
                    companyKey = companyKey,
                    userID = userID,
                    shopID = shiftDayOfWeek.shopId.value,
                    dayOfWeek = shiftDayOfWeek.value,
                    isUnset = true,
                    workType = WorkType.UNDEFINED,
                    startWorkTime = null,
                    endWorkTime = null,
                    shiftPatternId = null,
                    updatedAt = OffsetDateTime.now()
            )
        }
    }

    /**
     * Rebuilds the model for one weekday. The entity keeps only a pattern's id and hours, not the
     * pattern itself, so shiftPatternList must contain the patterns that the stored ids refer to.
     */
    fun toModel(
            shiftAutoInputConfigEntity: ShiftAutoInputConfigEntity,
            shiftPatternList: ShiftPatternList
    ): ShiftDayOfWeek {
        // The shop key and weekday are copied back; companyKey, userID, isUnset and updatedAt are
        // not part of the model.
        return ShiftDayOfWeek(
                shopId = ShopId(shiftAutoInputConfigEntity.shopID),
                value = shiftAutoInputConfigEntity.dayOfWeek,
                shiftRequest = when(shiftAutoInputConfigEntity.workType) {
                    WorkType.WORK -> {
                        // The Time and Pattern branches of toEntity both write WORK, and
                        // shiftPatternId is what tells them apart: it is null for Time and holds
                        // the pattern's id for Pattern, which also stores the pattern's hours
                        // alongside it.
                        if(shiftAutoInputConfigEntity.shiftPatternId == null) {
                            // A WORK setting without a pattern must have both times stored, or the
                            // !! throws NullPointerException.
                            ShiftRequest.Time(
                                    workingHours = WorkingHours(
                                            startWorkTime = shiftAutoInputConfigEntity.startWorkTime!!,
                                            endWorkTime = shiftAutoInputConfigEntity.endWorkTime!!
                                    )
                            )
                        } else {
                            // The pattern comes from the list, not from the stored times, so
                            // current pattern hours win; a stored id missing from the list gives
                            // Empty rather than a Time request built from the saved hours.
                            shiftPatternList.getOrNull(
                                    shiftPatternId = ShiftPatternId(
                                            value = shiftAutoInputConfigEntity.shiftPatternId
                                    )
                            )?.let { ShiftRequest.Pattern(shiftPattern = it) } ?: ShiftRequest.Empty

                        }

                    }
                    // Holiday work types map straight back to the request objects that toEntity
                    // stored them from.
                    WorkType.PUBLIC_HOLIDAY -> ShiftRequest.PublicHoliday
                    WorkType.PAID_HOLIDAY -> ShiftRequest.PaidHoliday
                    WorkType.DESIRED_HOLIDAY -> ShiftRequest.DesiredHoliday
                    // UNDEFINED, written by toEntity for Empty with isUnset true, reads back as
                    // Empty, so Empty round-trips.
                    WorkType.UNDEFINED -> ShiftRequest.Empty
                }
        )
    }
}
