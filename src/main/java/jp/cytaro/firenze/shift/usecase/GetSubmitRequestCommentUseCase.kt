/*
 * Works out the comment to show for a shop's shift request. It reads the submitted comment from
 * the shift repository and any locally saved input for the requirement ID, then emits a single
 * Comment on Dispatchers.IO.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.entities.UserInputRepositoryContract
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSubmitRequestCommentUseCase(
    private val shiftRepository: ShiftRepositoryContract,
    private val userInputRepository: UserInputRepositoryContract
) {
    fun execute(
        shiftRequestRequirementID: Long,
        firebaseShopId: FirebaseShopId
    ): Flow<Comment> {
        return flow {
            val shiftRequest = shiftRepository
                .getShiftRequest(firebaseShopId)
            val comment = shiftRequest
                .comment
                .value
            // When no input is saved for this requirement ID, the input counts as empty text.
            val userInput = userInputRepository
                .getShiftRequestCommentInput(
                    shiftRequestRequirementID
                )?.userInput
                ?: ""
            // A locally entered comment takes precedence over the submitted one
            val finalComment = Comment(
                when {
                    comment.isEmpty() && userInput.isEmpty() -> ""
                    // For example, a submitted "late" with empty input gives "late", while an
                    // input of "early" gives "early" whatever was submitted.
                    userInput.isNotEmpty() -> userInput
                    else -> comment
                }
            )
            // The flow emits exactly once and then completes.
            emit(finalComment)
        }.flowOn(Dispatchers.IO)
    }
}
