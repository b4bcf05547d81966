package jp.cytaro.firenze.shift.model

import android.net.Uri

/**
 * 週間全体のシフト表があるサーバ上のURL
 * @property entireShiftTableTerm 週間全体のシフト表のシフト期間
 * @property pdf 週間全体のシフト表があるサーバ上のPdfのURL。Pdfがアップロードされていない場合は[pdf]がnullになる
 * @property hasPdf シフト表のPdfがアップロードされているかどうかを設定するプロパティ
 */
data class WeeklyEntireShiftPdf(
    val entireShiftTableTerm: EntireShiftTableTerm,
    val pdf: Uri?
) {
    /**
     * Derived on each access from pdf, so it cannot drift from it.
     */
    val hasPdf: Boolean get() = pdf != null
}
