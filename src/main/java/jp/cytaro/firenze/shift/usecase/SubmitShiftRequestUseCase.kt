/*
 * Validates a shop's shift request and submits it, returning a cold Flow that emits one Result per
 * collection at most. execute reads the shop's requirement once and rejects an invalid comment or
 * an undefined requirement. Otherwise it pairs the unsubmitted shifts with the server's current
 * request and merges them through editedSubmittedList. It then checks the merged dates against the
 * shift term in validateShiftTerm and upserts them. After a successful upsert it deletes the saved
 * comment for that requirement, and each repository outcome is mapped to a Result; the work runs
 * on Dispatchers.IO.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.entities.UserInputRepositoryContract
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.repository.ShiftRepository
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds only the two repositories and keeps no state between calls, so one instance can serve
 * repeated executions.
 */
class SubmitShiftRequestUseCase(
    private val shiftRepository: ShiftRepositoryContract,
    private val userInputRepository: UserInputRepositoryContract,
) {

    /**
     * Nothing runs until the returned flow is collected. If the requirement flow never emits, the
     * collector receives nothing at all, not even a comment error.
     */
    fun execute(
        firebaseShopId: FirebaseShopId,
        comment: Comment
    ): Flow<Result> {
        // take(1) ignores later requirement updates, so transformLatest only ever handles a single
        // value and nothing is cancelled midway.
        return shiftRepository
            .getShiftRequestRequirementFlow(firebaseShopId)
            .take(1)
            .transformLatest { shiftRequestRequirement ->
                emitAll(
                    flow = when {
                        // The comment is checked before the requirement, so an invalid comment
                        // yields CommentLengthError even when the requirement is NotDefine. The
                        // error carries the comment's character count.
                        comment.isValid.not() ->
                            flow { emit(Result.Error.CommentLengthError(comment.value.length)) }

                        // NotDefine is matched by equality, while Define is matched by type on the
                        // next branch, which gives Define a smart cast for the rest of the block.
                        shiftRequestRequirement == ShiftRequestRequirement.NotDefine ->
                            flow { emit(Result.Error.NotDefineRequestRequirement) }

                        // combine waits until both sources have emitted. getShiftRequest is called
                        // inside a flow builder, so it only runs on collection. Validation and the
                        // upsert both use the list returned by editedSubmittedList, not the raw
                        // unsubmitted list.
                        shiftRequestRequirement is ShiftRequestRequirement.Define ->
                            combine(
                                shiftRepository.getUnsubmittedShiftList(
                                    firebaseShopId,
                                    shiftRequestRequirement
                                ),
                                flow { emit(shiftRepository.getShiftRequest(firebaseShopId)) }
                            ) { shiftRequestParamList, serverResult ->
                                val editedShiftRequestParamList = serverResult.editedSubmittedList(
                                    shiftRequestRequirement,
                                    shiftRequestParamList
                                )

                                // The Throwable held by each validation error is dropped here; the
                                // collector only receives a payload-free Result error.
                                when (val result = validateShiftTerm(
                                    shiftRequestRequirement = shiftRequestRequirement,
                                    shiftRequestParamList = editedShiftRequestParamList
                                )) {
                                    is ValidationResult.DuplicatedDateError ->
                                        Result.Error.DuplicatedDateError

                                    is ValidationResult.LackInputError ->
                                        Result.Error.LackInputError

                                    ValidationResult.Success -> {
                                        // An id is passed only when the server reports the request
                                        // as already submitted; otherwise the upsert receives
                                        // null.
                                        val shiftRequestId = when (serverResult.hasAlreadySubmitted) {
                                            true -> serverResult.shiftRequestId
                                            false -> null
                                        }
                                        // upsertShiftRequest is a direct call inside the combine
                                        // transform. Any exception it throws is not converted to a
                                        // Result and ends the flow.
                                        val upsertResult = shiftRepository.upsertShiftRequest(
                                            shiftRequestRequirementID = shiftRequestRequirement.shiftRequestRequirementID,
                                            shiftRequestParamList = editedShiftRequestParamList,
                                            comment = comment,
                                            shiftRequestId = shiftRequestId
                                        )
                                        // ServerError is built for four outcomes, and its
                                        // errorPattern letter tells them apart: U for unsupported
                                        // operation, C for client, S for server, E for unknown. C
                                        // and S use the response status code as errorCode, while U
                                        // and E use fixed codes.
                                        when (upsertResult) {
                                            is ShiftRepository.UpsertShiftRequestResult.Success -> {
                                                // The stored comment is deleted only after a
                                                // successful upsert, so it remains after any error
                                                // result.
                                                userInputRepository.deleteShiftRequestComment(shiftRequestRequirement.shiftRequestRequirementID)
                                                Result.Success
                                            }

                                            is ShiftRepository.UpsertShiftRequestResult.Error.DeleteUnSubmittedShiftError ->
                                                Result.Error.FailedDeleteUnSubmittedShift

                                            is ShiftRepository.UpsertShiftRequestResult.Error.NotExistShiftRequestRequirement ->
                                                Result.Error.NotDefineRequestRequirement

                                            is ShiftRepository.UpsertShiftRequestResult.Error.NotLoggedIn ->
                                                Result.Error.FailedDeleteUnSubmittedShift

                                            is ShiftRepository.UpsertShiftRequestResult.Error.JurisdictionError ->
                                                Result.Error.Jurisdiction

                                            is ShiftRepository.UpsertShiftRequestResult.Error.UnSupportedOperationError ->
                                                Result.Error.ServerError(
                                                    errorPattern = "U",
                                                    errorCode = "888",
                                                    errorMessage = upsertResult.errorMessage
                                                )
                                            is ShiftRepository.UpsertShiftRequestResult.Error.ClientError ->
                                                Result.Error.ServerError(
                                                    errorPattern = "C",
                                                    errorCode = upsertResult.statusCode.toString(),
                                                    errorMessage = upsertResult.errorMessage
                                                )

                                            is ShiftRepository.UpsertShiftRequestResult.Error.ServerError ->
                                                Result.Error.ServerError(
                                                    errorPattern = "S",
                                                    errorCode = upsertResult.statusCode.toString(),
                                                    errorMessage = upsertResult.errorMessage
                                                )

                                            is ShiftRepository.UpsertShiftRequestResult.Error.UnknownError ->
                                                Result.Error.ServerError(
                                                    errorPattern = "E",
                                                    errorCode = "999",
                                                    errorMessage = upsertResult.errorMessage
                                                )
                                        }
                                    }
                                }
                            }.take(1)

                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }.flowOn(Dispatchers.IO)
    }

    /**
     * Duplicates are checked before coverage. For example, with term {d1, d2, d3}, dates [d1, d1,
     * d2] give list size 3 and set size 2, which returns DuplicatedDateError. Dates [d1, d2] give
     * set {d1, d2}, which differs from the term and returns LackInputError.
     */
    private fun validateShiftTerm(
        shiftRequestRequirement: ShiftRequestRequirement.Define,
        shiftRequestParamList: List<ShiftRequestParam>
    ): ValidationResult {
        // Converting the term to a set makes its order and any repeats irrelevant to the
        // comparison.
        val shiftTermSet = shiftRequestRequirement.shiftTerm.toList().toSet()
        val shiftRequestParamDateList = shiftRequestParamList.map { it.date }
        val shiftRequestParamDateSet = shiftRequestParamDateList.toSet()

        return when {
            // A size mismatch between the list and its set means at least one date appears more
            // than once.
            shiftRequestParamDateList.size != shiftRequestParamDateSet.size ->
                ValidationResult.DuplicatedDateError(
                    IllegalArgumentException(
                        "validateShiftTerm failed. " +
                                "Duplicated date(s): " +
                                "listSize=${shiftRequestParamDateList.size}" +
                                ",setSize=${shiftRequestParamDateSet.size}" +
                                ",shiftRequestRequirement=$shiftRequestRequirement" +
                                ",shiftRequestAddArgument=$shiftRequestParamList"
                    )
                )
            // Set inequality fails both when a term date is missing and when a date outside the
            // term is present. The diff in the message lists only the dates outside the term.
            shiftTermSet != shiftRequestParamDateSet ->
                ValidationResult.LackInputError(
                    IllegalArgumentException(
                        "validateShiftTerm failed. " +
                                "shiftTermSet has lack(s): " +
                                "diff=${shiftRequestParamDateSet - shiftTermSet}" +
                                ",shiftRequestRequirement=$shiftRequestRequirement" +
                                ",shiftRequestAddArgument=$shiftRequestParamList"
                    )
                )
            else -> ValidationResult.Success
        }
    }

    /**
     * Internal outcome of validateShiftTerm; each error holds an IllegalArgumentException whose
     * message records the sizes, the requirement and the submitted list.
     */
    sealed interface ValidationResult {
        object Success : ValidationResult
        sealed interface Error : ValidationResult
        data class DuplicatedDateError(val e: Throwable) : Error
        data class LackInputError(val e: Throwable) : Error
    }

    /**
     * What collectors of execute receive; exactly one value is emitted per successful collection.
     */
    sealed interface Result {
        object Success : Result
        sealed interface Error : Result {
            /**
             * errorMessage comes straight from the repository result and may be null.
             */
            data class ServerError(
                val errorPattern: String,
                val errorCode: String,
                val errorMessage: String?
            ) : Error
            /**
             * length is comment.value.length at the time of the call.
             */
            data class CommentLengthError(val length: Int) : Error
            object NotDefineRequestRequirement : Error
            object DuplicatedDateError : Error
            object LackInputError : Error
            /**
             * Also returned when the upsert reports NotLoggedIn, so collectors cannot tell those
             * two outcomes apart.
             */
            object FailedDeleteUnSubmittedShift : Error
            object Jurisdiction : Error
        }
    }
}
