/*
 * Selects which confirmation warning, if any, a shift request submission shows.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

enum class ShiftWarning {
    // 警告なし
    NOTHING,

    // 選択した日に新規にデータを登録する警告画面表示
    SUBMIT_SHIFT_REQUEST,

    // 選択した日に編集を加え登録する警告画面表示
    SUBMIT_EDITED_SHIFT_REQUEST;
}
