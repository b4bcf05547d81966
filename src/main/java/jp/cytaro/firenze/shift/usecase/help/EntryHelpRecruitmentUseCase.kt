/*
 * Wraps the repository's entry into a help recruitment. Each Kotlin Result the repository flow
 * emits becomes this use case's sealed Result, carrying the detail or the error.
 */
package jp.cytaro.firenze.shift.usecase.help

import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EntryHelpRecruitmentUseCase(private val helpRecruitmentRepository: HelpRecruitmentRepository) {
    /**
     * This is not suspend, unlike the create call, so callers can build the flow outside a
     * coroutine and collect it later.
     */
    fun execute(helpRecruitmentId: HelpRecruitmentId): Flow<Result> =
        helpRecruitmentRepository.entry(helpRecruitmentId).map {
            // Failure keeps the original throwable, not a message.
            it.fold(
                onSuccess = { Result.Success(it) },
                onFailure = { Result.Failure(it) }
            )
        }

    sealed interface Result {
        data class Success(val helpRecruitmentDetail: HelpRecruitmentDetail) : Result
        data class Failure(val exception: Throwable) : Result
    }
}
