package jp.cytaro.firenze.shift.feature.shiftlist.input

import kotlinx.coroutines.flow.Flow

/**
 * シフト入力と関わるViewModel
 */
interface ShiftInputViewModel {

    /**
     * シフト入力の正当性チェック結果を流すFlow
     */
    val shiftInputValidation: Flow<ShiftInputValidationResult>
}
