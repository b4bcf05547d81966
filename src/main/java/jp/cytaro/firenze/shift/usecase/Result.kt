/*
 * A sealed hierarchy with three outcomes, so that a when over it can be exhaustive.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList

sealed class Result {
    data class Available(
        val unSubmittedShiftList: UnSubmittedShiftList,
        val errorList: List<ShiftRequestRequirement.MatchResult.MatchError>,
    ) : Result()

    data class Failure(
        val errorList: List<ShiftRequestRequirement.MatchResult.MatchError>
    ) : Result()

    /**
     * A single shared instance with no data, unlike the error-carrying cases.
     */
    object NotAvailable : Result()
}
