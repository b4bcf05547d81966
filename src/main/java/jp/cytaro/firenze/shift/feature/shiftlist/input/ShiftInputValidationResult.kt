/*
 * Models the result of checking a shift input. Success carries the built request, Error carries an
 * error type with the duration it concerns, and a separate case covers nothing being selected.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input

import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftInputErrorType
import jp.cytaro.firenze.shift.model.ShiftRequest

/**
 * 希望勤務入力の結果
 */
sealed class ShiftInputValidationResult {

    data class Success(
        val shiftRequest: ShiftRequest
    ) : ShiftInputValidationResult()

    data class Error(
        val shiftInputErrorType: ShiftInputErrorType,
        val shiftDuration: ExtendedDuration
    ) : ShiftInputValidationResult()

    object NotSelectedError : ShiftInputValidationResult()

}
