/*
 * Describes a shop's shift for one weekday; its start time, end time and linked pattern are
 * nullable and may each be absent.
 */
package jp.cytaro.firenze.shift.repository.entity

import jp.cytaro.firenze.entities.ExtendedLocalTime
import org.threeten.bp.DayOfWeek

data class RegularShiftEntity(
    val companyKey: String,
    val shopID: String,
    val dayOfWeek: DayOfWeek,
    val workType: WorkType,
    val startWorkTime: ExtendedLocalTime?,
    val endWorkTime: ExtendedLocalTime?,
    val shiftPattern: RegularShiftPatternEntity?
)
