/*
 * Wraps the repository's talk-room creation for a help recruitment. Each Kotlin Result the
 * repository flow emits is turned into this use case's sealed Result.
 */
package jp.cytaro.firenze.shift.usecase.help

import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CreateTalkRoomUseCase(private val helpRecruitmentRepository: HelpRecruitmentRepository) {
    /**
     * The map lambda runs for each emitted value only while the returned flow is collected.
     */
    suspend fun execute(helpRecruitmentId: HelpRecruitmentId): Flow<Result> =
        helpRecruitmentRepository.createTalkRoom(helpRecruitmentId).map {
            // Success keeps the created detail, and failure wraps the throwable unchanged.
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
