/*
 * Fetches a shop's daily entire shift PDF for a given date by handing the context, shop and date
 * straight to the repository, suspending until it returns.
 */
package jp.cytaro.firenze.shift.usecase

import android.content.Context
import jp.cytaro.firenze.shift.model.DailyEntireShiftPdf
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.repository.ShiftRepository

/**
 * 店舗の「本日分のお知らせ」ファイルを返却するクラス。
 */
class GetDailyEntireShiftPdfUseCase(private val shiftRepository: ShiftRepository) {

    /**
     * 各店舗の「本日分のお知らせ」用PDFを取得します。
     *
     * @param context コンテキスト
     * @param fsShopId 店舗キー
     * @param date 日付
     */
    suspend fun execute(
        context: Context,
        fsShopId: FirebaseShopId,
        date: Date,
    ):DailyEntireShiftPdf {
        // No dispatcher switch happens here, so the repository decides which thread the work runs
        // on, and its exceptions reach the caller.
        return shiftRepository.getDailyEntireShiftPdf(context, fsShopId, date)
    }
}
