/*
 * Reads the stored authentication on each call and passes it, with the caller's arguments, to the
 * server DAO for vacancy recruitment entries, comments and listings. No state is kept between
 * calls. If no authentication is stored, the server is not contacted: writes return false and
 * reads return null.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAOContract
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentsResponse
import kotlin.coroutines.CoroutineContext
import org.threeten.bp.LocalDate

class VacancyRecruitmentRepository(
        private val auth: AuthenticationDAO,
        private val server: VacancyRecruitmentServerDAOContract
): VacancyRecruitmentRepositoryContract {
    private suspend fun auth(): Authentication? = auth.getAuthentication()
    private fun authLD(coroutineContext: CoroutineContext): LiveData<Authentication> = auth.getAuthenticationLiveData(coroutineContext)

    /**
     * The Elvis operator turns a missing authentication into false, so callers get the same result
     * as a failed server write.
     */
    override suspend fun createVacancyRecruitmentEntry(vacancyRecruitmentId: Long, entryComment: String?) =
            auth()?.let { server.createVacancyRecruitmentEntry(it, vacancyRecruitmentId, entryComment) } ?: false
    override suspend fun createVacancyRecruitmentComment(vacancyRecruitmentId: Long, vacancyRecruitmentEntryId: Long, comment: String?) =
            auth()?.let { server.createVacancyRecruitmentComment(it, vacancyRecruitmentId, vacancyRecruitmentEntryId, comment) }
            ?: false
    /**
     * Returns null when no authentication is stored, and otherwise returns the server's result
     * unchanged.
     */
    override suspend fun getVacancyRecruitments(shopIDs: String?, startDate: LocalDate?, page: Int, per: Int) =
            auth()?.let { server.getVacancyRecruitments(it, shopIDs, startDate, page, per) }
    override suspend fun getVacancyRecruitment(recruitmentId: Long) =
            auth()?.let { server.getVacancyRecruitment(it, recruitmentId) }
}
