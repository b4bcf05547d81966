/*
 * Adapts the repository's help recruitment detail stream for two kinds of caller. `execute` keeps
 * observing and turns each `kotlin.Result` the repository emits into the sealed `Result`.
 * `executeOnce` suspends until the first emission and returns it unwrapped. Each call opens a new
 * repository flow, and the class holds no state between calls.
 */
package jp.cytaro.firenze.shift.usecase.help

import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetHelpRecruitmentDetailUseCase(
    private val helpRecruitmentRepository: HelpRecruitmentRepository,
) {
    /**
     * Errors reach collectors as values, so a `when` over `Success` and `Failure` covers every
     * case.
     */
    sealed interface Result {
        data class Success(
            val helpRecruitmentDetail: HelpRecruitmentDetail,
        ) : Result

        data class Failure(
            val exception: Throwable,
        ) : Result
    }

    fun execute(
        helpRecruitmentId: HelpRecruitmentId,
    ): Flow<Result> =
        helpRecruitmentRepository.getHelpRecruitmentDetail(helpRecruitmentId)
            .map { result ->
                result.fold(
                    onSuccess = { detail -> Result.Success(detail) },
                    onFailure = { exception -> Result.Failure(exception) },
                )
            }

    /**
     * One fetch of the detail, for a refresh: the repository's first result as it is.
     */
    suspend fun executeOnce(
        helpRecruitmentId: HelpRecruitmentId,
    ): kotlin.Result<HelpRecruitmentDetail> =
        helpRecruitmentRepository.getHelpRecruitmentDetail(helpRecruitmentId).first()
}
