/*
 * Turns the repository's archive outcome for a help recruitment into this use case's Result. Each
 * value the repository flow emits is mapped to a Result when the returned flow is collected.
 */
package jp.cytaro.firenze.shift.usecase.help

import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * TalkRoomをアーカイブする
 * @see [HelpRecruitmentRepository.archiveTalkRoom]
 */
class ArchiveTalkRoomUseCase(private val helpRecruitmentRepository: HelpRecruitmentRepository) {

    fun execute(helpRecruitmentId: HelpRecruitmentId): Flow<Result> =
        helpRecruitmentRepository.archiveTalkRoom(helpRecruitmentId).map {
            // A call that succeeds but reports false becomes ArchiveFailure, which is kept apart
            // from Failure that carries the thrown error. For example, success(false) maps to
            // ArchiveFailure.
            it.fold(
                onSuccess = { isSuccess ->
                    if (isSuccess) Result.ArchiveSuccess else Result.ArchiveFailure
                },
                onFailure = { throwable ->
                    Result.Failure(throwable)
                }
            )
        }

    sealed interface Result {
        object ArchiveSuccess : Result
        object ArchiveFailure : Result
        data class Failure(val exception: Throwable) : Result
    }
}
