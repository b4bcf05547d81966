/*
 * Converts a regular per-weekday shift between its three forms: toEntity turns the server response
 * into a RegularShiftEntity, and toModel turns that entity into a ShiftDayOfWeek model. toEntity
 * adds the company and shop keys, which the response does not carry. toModel keeps only the shop
 * key. The weekday number goes through toInt and DayOfWeek.of, so 1 gives MONDAY and 7 gives
 * SUNDAY, and any value outside 1 to 7 throws DateTimeException. An absent time or shift pattern
 * stays null in the entity, and toModel picks the request kind from the work type and whether a
 * pattern is present.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShopId
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.RegularShiftResponse
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.WorkType

import org.threeten.bp.DayOfWeek

/**
 * 通常勤務シフトのマッピング
 */
object RegularShiftTransfer {
    /**
     * @param companyKey 企業キー
     * @param firebaseShopId 店舗キー
     *
     * @param regularShiftResponse サーバーから帰ってくる通常勤務データ
     *
     * @return 通常シフトのEntity
     */
    fun toEntity(
            companyKey: String,
            firebaseShopId: String,
            regularShiftResponse: RegularShiftResponse
    ) =
            RegularShiftEntity(
                    companyKey = companyKey,
                    shopID = firebaseShopId,
                    dayOfWeek = DayOfWeek.of(regularShiftResponse.dayOfWeek.toInt()),
                    workType = WorkTypeTransfer.toWorkType(regularShiftResponse.type),
                    startWorkTime = regularShiftResponse.startWorkTime?.let { ExtendedLocalTime.from(it) },
                    endWorkTime = regularShiftResponse.endWorkTime?.let { ExtendedLocalTime.from(it) },
                    shiftPattern = regularShiftResponse.shiftPattern?.let { RegularShiftPatternTransfer.toEntity(it) }
            )

    /**
     * @param regularShiftEntity 通常勤務のデータ
     *
     * @return 通常勤務のModel
     */
    fun toModel(regularShiftEntity: RegularShiftEntity): ShiftDayOfWeek {
        // The weekday is copied unchanged from the entity and the shop key is wrapped in ShopId;
        // the company key is not part of the model.
        return ShiftDayOfWeek(
                shopId = ShopId(regularShiftEntity.shopID),
                value = regularShiftEntity.dayOfWeek,
                shiftRequest = when (regularShiftEntity.workType) {
                    // A WORK day with a stored pattern becomes a pattern request, and the entity's
                    // own startWorkTime and endWorkTime are not read in that case; without a
                    // pattern it becomes a plain time request.
                    WorkType.WORK ->
                        if (regularShiftEntity.shiftPattern == null) {
                            // Without a pattern, both times must be set on the entity; if either
                            // is null, the !! throws NullPointerException instead of falling back
                            // to Empty.
                            ShiftRequest.Time(
                                    workingHours = WorkingHours(
                                            startWorkTime = regularShiftEntity.startWorkTime!!,
                                            endWorkTime = regularShiftEntity.endWorkTime!!
                                    )
                            )
                        } else {
                            ShiftRequest.Pattern(
                                    shiftPattern = RegularShiftPatternTransfer.toModel(regularShiftEntity.shiftPattern)
                            )
                        }
                    // Holiday work types map one to one onto request objects that carry no times.
                    WorkType.DESIRED_HOLIDAY -> ShiftRequest.DesiredHoliday
                    WorkType.PUBLIC_HOLIDAY -> ShiftRequest.PublicHoliday
                    WorkType.PAID_HOLIDAY -> ShiftRequest.PaidHoliday
                    // UNDEFINED becomes Empty; because this when is an expression with no else
                    // branch, adding a WorkType value stops it compiling until a branch is added
                    // here.
                    WorkType.UNDEFINED -> ShiftRequest.Empty
                }
        )
    }
}
