/*
 * Names the stages of shift request handling, from start through unsubmitted, submitted and fix
 * waiting to next month's request.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

enum class ShiftFunctionState {
    // スタート状態
    ST0_START,

    // 未提出状態
    ST1_SHIFT_UNSUBMITTED,

    // 提出中状態
    ST2_SHIFT_SUBMITTED,

    // ST1, ST2から画面を操作して移動してくる場合の状態遷移先の状態で、一時的な状態
    ST3_SHIFT_FIX_WAITING,

    // とあるシフトが確定し翌月の編集対象になる最初のケース
    ST4_NEW_SHIFT_REQUEST_START_WAITING,
}
