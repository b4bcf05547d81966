/*
 * Fetches and submits shift data through the generated DefaultApi and turns server responses into
 * app entities stamped with a time from the injected Clock. The read calls catch every Throwable
 * and pass it, together with IGNORE_EXCEPTIONS and a message lambda, to wd. They then return null,
 * EMPTY or an Error result instead of throwing. The two write calls, addShiftRequest and
 * updateShiftRequest, catch nothing. Shift request reads and writes both go through the private
 * toShiftRequest converter, and every call builds its authorization string with toBearer, declared
 * at the end of this file.
 */
package jp.cytaro.firenze.shift.repository.dao

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.entities.ShiftRequestRequirementStatus
import jp.cytaro.firenze.ext.nowMicroSecond
import jp.cytaro.firenze.log.wd
import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.models.RequestIdRequestShiftRequest
import jp.cytaro.firenze.openapi.shift.models.RequestRequestShiftRequest
import jp.cytaro.firenze.shift.repository.api.param.RequestIdRequest
import jp.cytaro.firenze.shift.repository.api.param.RequestRequest
import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import jp.cytaro.firenze.shift.repository.api.response.AllSettingsResponseData
import jp.cytaro.firenze.shift.repository.api.response.DailyEntireShiftPdfResponse
import jp.cytaro.firenze.shift.repository.api.response.EntireShiftDayOfWeekResponse
import jp.cytaro.firenze.shift.repository.api.response.EntireShiftPdfResponse
import jp.cytaro.firenze.shift.repository.api.response.RequestDaysResponse
import jp.cytaro.firenze.shift.repository.api.response.ShiftRequestRequirement
import jp.cytaro.firenze.shift.repository.api.response.ShiftRequestResponse
import jp.cytaro.firenze.shift.repository.api.response.ShiftType
import jp.cytaro.firenze.shift.repository.api.response.TimeUnitType
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.ShiftRequest
import jp.cytaro.firenze.shift.repository.entity.WorkType
import jp.cytaro.firenze.shift.repository.transfer.CommittedShiftTransfer
import jp.cytaro.firenze.shift.repository.transfer.SubmittedShiftTransfer
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * clock is the source of every receivedAt stamp through nowMicroSecond;
 * getEntireShiftPdfsDayOfWeek reads the system time instead.
 */
class ShiftServerDAO(
    private val api: DefaultApi,
    private val clock: Clock
) : ShiftServerDAOContract {

    companion object {
        /**
         * This array is spread as varargs into each wd call next to the caught throwable: the API
         * client's server and client exceptions plus common network and TLS exceptions.
         */
        private val IGNORE_EXCEPTIONS = arrayOf(
            ServerException::class.java,
            ClientException::class.java,
            UnknownHostException::class.java,
            SocketTimeoutException::class.java,
            ConnectException::class.java,
            SSLException::class.java,
            SocketException::class.java,
            SSLHandshakeException::class.java,
            SSLProtocolException::class.java
        )
    }

    /**
     * Returns null both when isJurisdiction is true and when the request fails, so callers cannot
     * tell these cases apart; a null isJurisdiction counts as false.
     */
    override suspend fun getCommittedShiftList(
        auth: Authentication,
        shopID: String,
        lastUpdatedAt: OffsetDateTime?,
        isJurisdiction: Boolean?
    ): List<CommittedShiftEntity>? {
        return try {
            if(isJurisdiction == true){
                return null
            }else{
                // The two null arguments and the trailing true are fixed literals, and
                // lastUpdatedAt is forwarded as given, null included; the whole response shares
                // one timestamp in CommittedShiftTransfer.
                api.getFixedShift(auth.token.toBearer(), shopID, null, null, lastUpdatedAt, true)
                    .run { CommittedShiftTransfer.toEntity(this, clock.nowMicroSecond()) }
            }
        } catch (t: Throwable) {
            wd(t, *IGNORE_EXCEPTIONS) { "getFixedShiftList failed: auth=$auth,shopID=$shopID,lastUpdatedAt=$lastUpdatedAt" }
            null
        }
    }

    /**
     * Has three outcomes: Success with the data object, NoSettings when the response has no data,
     * and Error wrapping whatever was thrown. isJurisdiction is not read here.
     */
    override suspend fun getAllSettings(auth: Authentication, shopID: String, isJurisdiction: Boolean?): AllSettingsResult {
        return try {
            val data = api.getAllSettings(auth.token.toBearer(), shopID).data
            if (data != null) {
                // Unqualified Success, Error and NoSettings resolve to the AllSettingsResult
                // subclasses declared directly in ShiftServerDAO, not to the nested Success and
                // Error of the other result types.
                Success(data)
            } else {
                NoSettings
            }
        } catch (t: Throwable) {
            wd(t, *IGNORE_EXCEPTIONS) { "getCurrentShiftRequestRequirement failed: auth=$auth,shopID=$shopID" }
            Error(t)
        }
    }

    override suspend fun getEntireShiftPdfsDayOfWeek(auth: Authentication, companyID: String, firebaseShopId : String): EntireShiftDayOfWeekResult {
        // OffsetDateTime.now() uses the system clock and default offset, so the date sent follows
        // the device's time zone.
        val now = OffsetDateTime.now()

        return try {
            // The pattern yyyy-MM-dd writes a four-digit year followed by a month and a day, each
            // zero-padded to two digits.
            EntireShiftDayOfWeekResult.Success(
                api.getEntireShiftPdfsDayOfWeek(
                    auth.token.toBearer(),
                    companyID,
                    now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                    firebaseShopId))
        } catch (t: Throwable) {
            wd(t, *IGNORE_EXCEPTIONS) { "getEntireShiftPdfsDayOfWeek failed" }
            EntireShiftDayOfWeekResult.Error(t)
        }
    }
    /**
     * This result type is nested, so callers must qualify it, because ShiftServerDAO also declares
     * its own class-level Success and Error.
     */
    sealed class EntireShiftDayOfWeekResult {
        data class Success(val entireShiftDayOfWeekResponse: EntireShiftDayOfWeekResponse) :
            EntireShiftDayOfWeekResult()

        data class Error(val t: Throwable) : EntireShiftDayOfWeekResult()
    }

    /**
     * startDate and endData are strings passed through without parsing or checks, so the caller is
     * responsible for their format.
     */
    override suspend fun getWeeklyEntireShiftPdf(
        auth: Authentication,
        companyID: String,
        fsShopID: String,
        startDate: String,
        endData: String
    ): WeeklyEntireShiftPdfResponseResult {
        return try {
            WeeklyEntireShiftPdfResponseResult.Success(
                api.getWeeklyEntireShiftPdf(
                    auth.token.toBearer(),
                    companyID,
                    fsShopID,
                    startDate,
                    endData))
        } catch (t: Throwable) {
            wd(t, *IGNORE_EXCEPTIONS) { "getEntireShiftPdfsDayOfWeek failed" }
            WeeklyEntireShiftPdfResponseResult.Error(t)
        }
    }

    sealed class WeeklyEntireShiftPdfResponseResult {
        data class Success(val entireShiftPdfResponse: EntireShiftPdfResponse) :
            WeeklyEntireShiftPdfResponseResult()

        data class Error(val t: Throwable) : WeeklyEntireShiftPdfResponseResult()
    }

    /**
     * date is also passed through unchecked, and any failure becomes
     * DailyEntireShiftPdfResponseResult.Error.
     */
    override suspend fun getDailyEntireShiftPdf(
        auth: Authentication,
        companyID: String,
        fsShopID: String,
        date: String
    ): DailyEntireShiftPdfResponseResult {
        return try {
            DailyEntireShiftPdfResponseResult.Success(
                api.getDailyEntireShiftPdf(
                    auth.token.toBearer(),
                    companyID,
                    fsShopID,
                    date))
        } catch (t: Throwable) {
            wd(t, *IGNORE_EXCEPTIONS) { "getEntireShiftPdfsDayOfWeek failed" }
            DailyEntireShiftPdfResponseResult.Error(t)
        }
    }

    sealed class DailyEntireShiftPdfResponseResult {
        data class Success(val dailyEntireShiftPdfResponse: DailyEntireShiftPdfResponse) :
            DailyEntireShiftPdfResponseResult()

        data class Error(val t: Throwable) : DailyEntireShiftPdfResponseResult()
    }



    /**
     * AllSettingsResult has no body; its three subclasses are siblings inside ShiftServerDAO, so
     * from outside they are named ShiftServerDAO.NoSettings, ShiftServerDAO.Success and
     * ShiftServerDAO.Error.
     */
    sealed class AllSettingsResult

    object NoSettings : AllSettingsResult()
    data class Success(val allSettingsResponseData: AllSettingsResponseData) : AllSettingsResult()
    data class Error(val t: Throwable) : AllSettingsResult()

    /**
     * Keeps three cases apart. It returns EMPTY when isJurisdiction is true or when the server
     * sends no data or no requirement. It returns a converted entity when a requirement is
     * present, and null only when something throws.
     */
    override suspend fun getCurrentShiftRequestRequirement(auth: Authentication, shopID: String, isJurisdiction: Boolean?): ShiftRequestRequirementEntity? {
        if(isJurisdiction == true){
            return ShiftRequestRequirementEntity.EMPTY
        }else{
            return try {
                // Calls the same api.getAllSettings endpoint but keeps only
                // shiftRequestRequirement; a null at any step falls back to EMPTY.
                api
                    .getAllSettings(auth.token.toBearer(), shopID).data
                    ?.shiftRequestRequirement
                    ?.let { shiftRequestRequirement ->
                        shiftRequestRequirement.toShiftRequestRequirement(clock.nowMicroSecond())
                            ?: ShiftRequestRequirementEntity.EMPTY
                    } ?: ShiftRequestRequirementEntity.EMPTY
            } catch (t: Throwable) {
                // An exception from the conversion, such as a failed non-null assertion on
                // startTime or endTime, also lands here and yields null.
                wd(t, *IGNORE_EXCEPTIONS) { "getCurrentShiftRequestRequirement failed: auth=$auth,shopID=$shopID" }
                null
            }
        }
    }

    /**
     * Copies the server requirement field by field, maps its status and time unit to the entity
     * enums, and stamps receivedAt with the given time.
     */
    private fun ShiftRequestRequirement.toShiftRequestRequirement(receivedAt: OffsetDateTime) = ShiftRequestRequirementEntity(
        shiftRequestRequirementID = id,
        companyID = companyId,
        shopID = shopId,
        fsShopID = fsShopId,
        status = when (status) {
            // This when has no else branch, so it must cover every server status; adding a new
            // constant to the server model stops this from compiling.
            ShiftRequestRequirement.Status.ACCEPTING -> ShiftRequestRequirementStatus.ACCEPTING
            ShiftRequestRequirement.Status.EXPIRED_PREFERRED_DEADLINE -> ShiftRequestRequirementStatus.EXPIRED_PREFERRED_DEADLINE
            ShiftRequestRequirement.Status.EXPIRED_DEADLINE -> ShiftRequestRequirementStatus.EXPIRED_DEADLINE
        },
        startAcceptDate = startAcceptDate,
        preferredDeadlineDate = preferredDeadlineDate,
        deadlineDate = deadlineDate,
        startDate = startDate,
        endDate = endDate,
        startTime = ExtendedLocalTime.from(startTime)!!,
        endTime = ExtendedLocalTime.from(endTime)!!,
        timeUnitType = when (timeUnitType) {
            // The entity TimeUnitType is fully qualified because the imported response
            // TimeUnitType has the same simple name; each of the four units maps to its TUT_
            // counterpart.
            TimeUnitType._5MIN -> jp.cytaro.firenze.entities.TimeUnitType.TUT_5MIN
            TimeUnitType._15MIN -> jp.cytaro.firenze.entities.TimeUnitType.TUT_15MIN
            TimeUnitType._30MIN -> jp.cytaro.firenze.entities.TimeUnitType.TUT_30MIN
            TimeUnitType._1HOUR -> jp.cytaro.firenze.entities.TimeUnitType.TUT_1HOUR
        },
        enableShiftPattern = enableShiftPattern,
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        receivedAt = receivedAt
    )

    /**
     * Returns null only on failure; a response without both the request and its days still
     * succeeds and yields ShiftRequest.EMPTY through toShiftRequest.
     */
    override suspend fun getShiftRequest(auth: Authentication, shopID: String): ShiftRequest? {
        return try {
            api
                .getShiftRequest(auth.token.toBearer(), shopID)
                .toShiftRequest(clock.nowMicroSecond())
        } catch (t: Throwable) {
            wd(t, *IGNORE_EXCEPTIONS) { "getShiftRequest failed: auth=$auth,shopID=$shopID" }
            null
        }
    }

    /**
     * Returns the raw RequestDaysResponse with no conversion or timestamp, and null on any
     * failure.
     */
    override suspend fun getRequestDays(auth: Authentication, shopID: String): RequestDaysResponse? {
        return try {
            api
                .getRequestDays(auth.token.toBearer(), shopID)
        } catch (t: Throwable) {
            wd(t, *IGNORE_EXCEPTIONS) { "getShiftRequest failed: auth=$auth,shopID=$shopID" }
            null
        }
    }

    /**
     * Builds the entity from dataShift's shiftRequest and shiftRequestDays; if either is missing,
     * including when dataShift itself is missing, it returns ShiftRequest.EMPTY rather than
     * failing.
     */
    private fun ShiftRequestResponse.toShiftRequest(now: OffsetDateTime): ShiftRequest {
        val shiftRequest = dataShift?.shiftRequest
        val shiftRequestDays = dataShift?.shiftRequestDays
        if(shiftRequest == null || shiftRequestDays == null){
            return ShiftRequest.EMPTY
        }
        // Each submitted day gets the parent's company, shop, user and request IDs, and a null
        // comment becomes an empty string. The same now stamps every day and receivedAt, so one
        // response carries a single receipt time.
        return ShiftRequest(
            shiftRequestID = shiftRequest.id.toLong(),
            companyID = shiftRequest.companyId,
            shopID = shiftRequest.shopId,
            fsShopID = shiftRequest.fsShopId,
            userID = shiftRequest.userId,
            fsUserID = shiftRequest.fsUserId,
            status = when (shiftRequest.status) {
                // Fully qualified names keep the generated ShiftRequest apart from the entity
                // ShiftRequest imported above; the when must cover both server statuses.
                jp.cytaro.firenze.openapi.shift.models.ShiftRequest.Status.submit -> jp.cytaro.firenze.shift.repository.entity.ShiftRequestStatus.SUBMIT
                jp.cytaro.firenze.openapi.shift.models.ShiftRequest.Status.overdue_submit -> jp.cytaro.firenze.shift.repository.entity.ShiftRequestStatus.OVERDUE_SUBMIT
            },
            shiftRequestRequirementID = shiftRequest.shiftRequestRequirementId,
            submittedShiftEntityList = shiftRequestDays.map { SubmittedShiftTransfer.toEntity(it, shiftRequest.companyId, shiftRequest.shopId, shiftRequest.fsShopId, shiftRequest.userId, shiftRequest.fsUserId, shiftRequest.id, now) },
            comment = shiftRequest.comment ?: "",
            createdAt = shiftRequest.createdAt,
            updatedAt = shiftRequest.updatedAt,
            deletedAt = shiftRequest.deletedAt,
            receivedAt = now
        )
    }

    private fun ShiftType.toWorkType() = when (this) {
        ShiftType.WORK -> WorkType.WORK
        ShiftType.DESIRED_HOLIDAY -> WorkType.DESIRED_HOLIDAY
        ShiftType.PUBLIC_HOLIDAY -> WorkType.PUBLIC_HOLIDAY
        ShiftType.PAID_HOLIDAY -> WorkType.PAID_HOLIDAY
    }

    override suspend fun addShiftRequest(
        auth: Authentication,
        firebaseShopId: String,
        comment: String,
        shiftRequestRequirementEntity: ShiftRequestRequirementEntity,
        shiftRequestList: List<ShiftRequestParam>
    ) = api
        .addShiftRequest(
            auth.token.toBearer(), RequestRequest(
                RequestRequestShiftRequest(
                    fsShopId = firebaseShopId,
                    shiftRequestRequirementId = shiftRequestRequirementEntity.shiftRequestRequirementID,
                    comment = comment
                ),
                shiftRequestList
            )
        ).toShiftRequest(clock.nowMicroSecond())

    /**
     * Sends shiftRequestID both as the path argument and inside the body. Unlike addShiftRequest,
     * it carries no requirement ID, and errors likewise reach the caller.
     */
    override suspend fun updateShiftRequest(auth: Authentication, shiftRequestID: Long, firebaseShopId: String, comment: String, shiftRequestList: List<ShiftRequestParam>) = api
        .updateShiftRequest(
            auth.token.toBearer(),
            shiftRequestID,
            RequestIdRequest(
                RequestIdRequestShiftRequest(
                    id = shiftRequestID,
                    fsShopId = firebaseShopId,
                    comment = comment
                ),
                shiftRequestList
            )
        ).toShiftRequest(clock.nowMicroSecond())
}

/**
 * Prefixes a token with the bearer scheme, so abc becomes Bearer abc. Because it is top-level,
 * HelpRecruitmentServerDAOImpl in the same package uses it too.
 */
fun String.toBearer(): String = "Bearer $this"
