package jp.cytaro.firenze.shift.feature.shiftlist.datejump

import jp.cytaro.firenze.R

/**
 * 日付ジャンプの種類を定義します。
 * 日付ジャンプの種類ごとに、[View]のIDを保持しています。
 */
enum class DateJumpType(
    /**
     * [View]のIDです。
     */
    val resID: Int
) {
    /**
     * 今日へジャンプします。
     */
    TODAY(R.id.mbToday),

    /**
     * 未提出の日へジャンプします。
     */
    UNSUBMITTED_DAYS(R.id.mbUnsubmittedDays),

    /**
     * 任意の日へジャンプします。
     */
    ANY_DAY(R.id.mbAnyDay),
}
