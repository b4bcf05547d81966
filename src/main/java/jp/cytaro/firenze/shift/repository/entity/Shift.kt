package jp.cytaro.firenze.shift.repository.entity

import jp.cytaro.firenze.entities.ExtendedDuration

/**
 * [workType] の値に応じて、[duration] が設定可能かを検証する
 *
 * * [WorkType.WORK] の場合
 *   [duration] が null ならエラー
 * * 休日・未定義の場合
 *   [duration] が null 以外ならエラー
 */

internal fun validateShift(workType: WorkType, duration: ExtendedDuration?) {
    // Work types not listed fall to the empty branch and accept any duration, null or not.
    when (workType) {
        WorkType.WORK -> checkNotNull(duration)
        WorkType.PUBLIC_HOLIDAY,
        WorkType.DESIRED_HOLIDAY,
        WorkType.PAID_HOLIDAY,
        WorkType.UNDEFINED -> check(duration == null)
        else -> {
        }
    }
}
