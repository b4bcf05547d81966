/*
 * Contract for a date-to-holiday-name map and its suspending refresh.
 */
package jp.cytaro.firenze.repository

import org.threeten.bp.LocalDate

interface PublicHolidayRepositoryContract {
    suspend fun updatePublicHolidays(forceUpdate: Boolean)

    val dateToHolidayName: Map<LocalDate, String>
}
