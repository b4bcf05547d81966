/*
 * Saves a free-text comment against one shift request requirement. It passes the requirement's ID
 * and the comment's raw value to the user-input repository on the IO dispatcher.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.entities.UserInputRepositoryContract
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreSubmitRequestCommentUseCase(
    val userInputRepository: UserInputRepositoryContract,
) {
    suspend fun execute(
        shiftRequestRequirement: ShiftRequestRequirement.Define,
        comment: Comment,
    ) {
        // Unlike the register use case, this returns nothing.
        withContext(Dispatchers.IO) {
            userInputRepository.upsertShiftRequestCommentInput(
                shiftRequestRequirement.shiftRequestRequirementID,
                comment.value,
            )
        }
    }
}
