/*
 * Fetches the weekly whole-shop shift PDF for one shop and table term. It delegates to the
 * concrete ShiftRepository and passes along the Android Context that call requires.
 */
package jp.cytaro.firenze.shift.usecase

import android.content.Context
import jp.cytaro.firenze.shift.model.EntireShiftTableTerm
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.WeeklyEntireShiftPdf
import jp.cytaro.firenze.shift.repository.ShiftRepository

class GetWeeklyEntireShiftPdfUseCase(
    val shiftRepository: ShiftRepository
) {
    suspend fun execute(
        context: Context,
        fsShopId: FirebaseShopId,
        entireShiftTableTerm: EntireShiftTableTerm
    ): WeeklyEntireShiftPdf {
        return shiftRepository.getWeeklyEntireShiftPdf(context, fsShopId, entireShiftTableTerm)
    }
}
