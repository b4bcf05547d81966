/*
 * Turns the result of the entire-shift day-of-week request into a list of table terms, each built
 * from a start date string and an end date string.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.EntireShiftTableTerm
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAO

import org.threeten.bp.LocalDate

object EntireShiftTableTermTransfer {
    /**
     * An Error result and a Success with null data both give an empty list, so callers see the two
     * cases the same way. A string that is not an ISO date makes LocalDate.parse throw, and an
     * entry with fewer than two items throws an index error.
     */
    fun toModel(result: ShiftServerDAO.EntireShiftDayOfWeekResult): EntireShift {
        return when(result) {
            is ShiftServerDAO.EntireShiftDayOfWeekResult.Success -> {
                // Each entry is a pair of ISO dates: [start, end]
                result.entireShiftDayOfWeekResponse.data?.map {
                    EntireShiftTableTerm(
                        startDate = Date(LocalDate.parse(it[0])),
                        endDate = Date(LocalDate.parse(it[1])),
                    )
                }.let {
                    EntireShift.EntireShiftTableTermList(it ?: emptyList())
                }
            }
            is ShiftServerDAO.EntireShiftDayOfWeekResult.Error -> {
                EntireShift.EntireShiftTableTermList(emptyList())
            }
        }
    }
}
