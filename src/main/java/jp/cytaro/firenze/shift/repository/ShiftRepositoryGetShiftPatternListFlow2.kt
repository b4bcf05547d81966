/*
 * Writes a fetched shift pattern list to the debug log, building the message only when a Timber
 * tree is planted.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.shift.model.ShiftPatternList

import timber.log.Timber

/**
 * 取得済みシフトパターンをログ出力する。
 *
 * @param shiftPatternList 取得したシフトパターン
 */
internal suspend fun logShiftPatternList(shiftPatternList: ShiftPatternList) {
    if (Timber.treeCount() > 0) {
        Timber.d("getShiftPatternListFlow = $shiftPatternList")
    }
}
