/*
 * Declares the four suspend operations for vacancy recruitments, so callers can depend on this
 * interface instead of on DefaultApi directly. In the implementation shown, failures come back as
 * false or null rather than as exceptions.
 */
package jp.cytaro.firenze.dao

import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentsResponse
import org.threeten.bp.LocalDate

interface VacancyRecruitmentServerDAOContract {

    suspend fun createVacancyRecruitmentEntry(
            auth: Authentication,
            vacancyRecruitmentId: Long,
            entryComment: String?
    ): Boolean

    suspend fun createVacancyRecruitmentComment(
            auth: Authentication,
            vacancyRecruitmentId: Long,
            vacancyRecruitmentEntryId: Long,
            comment: String?
    ): Boolean

    /**
     * page and per are handed to the API unchanged, and shopIDs is one nullable string rather than
     * a list.
     */
    suspend fun getVacancyRecruitments(
            auth: Authentication,
            shopIDs: String?,
            startDate: LocalDate?,
            page: Int,
            per: Int
    ): VacancyRecruitmentsResponse?

    suspend fun getVacancyRecruitment(
            auth: Authentication,
            recruitmentId: Long
    ): VacancyRecruitment?
}
