/*
 * Adapts the generated DefaultApi client for vacancy recruitments into calls that do not throw:
 * creating an entry, posting a staff comment, listing recruitments and fetching one. Each method
 * turns the Authentication token into a header value with toBearer, calls the API, and reduces the
 * reply to a Boolean, the whole response or its payload. Any Throwable is caught, passed to wd
 * together with IGNORE_EXCEPTIONS and a lazily built message, and replaced by false or null. The
 * only state is the injected api, so the calls need no particular order.
 */
package jp.cytaro.firenze.dao

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.log.wd
import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.models.BaseResponseSuccess
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentCommentType
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentCommnetBody
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntryBody
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentsResponse
import jp.cytaro.firenze.shift.repository.dao.toBearer
import org.threeten.bp.LocalDate

class VacancyRecruitmentServerDAO(private val api: DefaultApi) : VacancyRecruitmentServerDAOContract {

    override suspend fun createVacancyRecruitmentEntry(
            auth: Authentication,
            vacancyRecruitmentId: Long,
            entryComment: String?
    ): Boolean {
        // True only when the reply's code value equals the 200 success code; a reply with any
        // other code gives false without reaching the catch block, while a thrown error gives
        // false after it is handed to wd.
        return try {
            api.createVacancyRecruitmentsEntry(
                    auth.token.toBearer(), vacancyRecruitmentId, VacancyRecruitmentEntryBody(entryComment)
            ).code.value == BaseResponseSuccess.Code._200.value
        } catch (e: Throwable) {
            // The string template renders auth through its toString, so whatever that produces
            // becomes part of the message text.
            wd(e, *IGNORE_EXCEPTIONS) { "entries failed: auth=$auth,vacancyRecruitmentId=$vacancyRecruitmentId,entryComment=$entryComment" }
            false
        }
    }

    override suspend fun createVacancyRecruitmentComment(
            auth: Authentication,
            vacancyRecruitmentId: Long,
            vacancyRecruitmentEntryId: Long,
            comment: String?
    ): Boolean {
        return try {
            api.createVacancyRecruitmentsComment(
                    auth.token.toBearer(),
                    vacancyRecruitmentId,
                    vacancyRecruitmentEntryId,
                    VacancyRecruitmentCommnetBody(VacancyRecruitmentCommentType.staff, comment)
            ).code.value == BaseResponseSuccess.Code._200.value
        } catch (e: Throwable) {
            wd(e, *IGNORE_EXCEPTIONS) { "comments failed: auth=$auth,vacancyRecruitmentId=$vacancyRecruitmentId,vacancyRecruitmentEntryId=$vacancyRecruitmentEntryId,entryComment=$comment" }
            false
        }
    }

    override suspend fun getVacancyRecruitments(
            auth: Authentication,
            shopIDs: String?,
            startDate: LocalDate?,
            page: Int,
            per: Int
    ): VacancyRecruitmentsResponse? = try {
        // Unlike getVacancyRecruitment, the reply is returned without checking its code, so a
        // response carrying a non-200 code still reaches the caller; null here means only that the
        // call threw.
        api.getVacancyRecruitments(auth.token.toBearer(), shopIDs, startDate, page, per)
    } catch (e: Throwable) {
        wd(e, *IGNORE_EXCEPTIONS) { "getVacancyRecruitments failed: auth=$auth,startDate=$startDate,fsShopId=$shopIDs,page=$page,per=$per" }
        null
    }

    override suspend fun getVacancyRecruitment(
            auth: Authentication,
            recruitmentId: Long
    ): VacancyRecruitment? = try {
        val vacancyRecruitment = api.getVacancyRecruitment(auth.token.toBearer(), recruitmentId)
        // A non-200 code yields null, which the caller cannot tell apart from the null returned
        // after an exception.
        if (vacancyRecruitment.code.value != BaseResponseSuccess.Code._200.value) null else vacancyRecruitment.data
    } catch (e: Throwable) {
        wd(e, *IGNORE_EXCEPTIONS) { "getVacancyRecruitments failed: auth=$auth,vacancyRecruitmentId=$recruitmentId" }
        null
    }

    /**
     * Each catch block spreads this array into wd's vararg parameter, so adding or removing a
     * class here changes the call made by all four methods.
     */
    companion object {
        // Network and API errors that are logged at a lower level
        private val IGNORE_EXCEPTIONS = arrayOf(
                ServerException::class.java,
                ClientException::class.java,
                UnknownHostException::class.java,
                SocketTimeoutException::class.java,
                ConnectException::class.java,
                SSLException::class.java,
                SocketException::class.java,
                SSLHandshakeException::class.java,
                SSLProtocolException::class.java,
        )
    }
}
