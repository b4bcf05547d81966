/*
 * Declares the suspending vacancy recruitment operations that the repository backs with
 * authenticated server calls. Writes report success as a Boolean, and reads return nullable
 * models.
 */
package jp.cytaro.firenze.repository

import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentsResponse
import org.threeten.bp.LocalDate

interface VacancyRecruitmentRepositoryContract {
    suspend fun createVacancyRecruitmentEntry(
            vacancyRecruitmentId: Long,
            entryComment: String?
    ): Boolean

    suspend fun createVacancyRecruitmentComment(
            vacancyRecruitmentId: Long,
            vacancyRecruitmentEntryId: Long,
            comment: String?
    ): Boolean

    /**
     * page and per pick a slice of the listing, and shopIDs and startDate may each be passed as
     * null.
     */
    suspend fun getVacancyRecruitments(
            shopIDs: String?,
            startDate: LocalDate?,
            page: Int,
            per: Int
    ): VacancyRecruitmentsResponse?

    suspend fun getVacancyRecruitment(recruitmentId: Long): VacancyRecruitment?
}
