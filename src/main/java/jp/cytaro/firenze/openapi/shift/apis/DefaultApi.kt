/*
 * Maps each shift-API operation onto one blocking HTTP call through the inherited ApiClient. Every
 * operation follows the same path. queryOf turns its arguments into a query map and leaves out
 * nulls. config wraps the method, path, Authorization header, query and optional body into a
 * RequestConfig. request decodes a 2xx body into the operation's response class, and
 * successDataOrThrow returns that body or throws. Path ids are interpolated straight into the path
 * string. Besides the exceptions listed on the class, a 2xx answer with an empty body throws
 * IllegalStateException. The only shared state is the timestamp adapter in the private companion.
 */
package jp.cytaro.firenze.openapi.shift.apis

import jp.cytaro.firenze.openapi.ValvaTorAPIOffsetDateTimeAdapter
import jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.infrastructure.successDataOrThrow
import jp.cytaro.firenze.openapi.shift.models.BaseResponseSuccess
import jp.cytaro.firenze.openapi.shift.models.NotificationHistoriesResponse
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentCommnetBody
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntryBody
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentResponse
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentsResponse
import jp.cytaro.firenze.shift.repository.api.param.RequestIdRequest
import jp.cytaro.firenze.shift.repository.api.param.RequestRequest
import jp.cytaro.firenze.shift.repository.api.response.AllSettingsResponse
import jp.cytaro.firenze.shift.repository.api.response.DailyEntireShiftPdfResponse
import jp.cytaro.firenze.shift.repository.api.response.EntireShiftDayOfWeekResponse
import jp.cytaro.firenze.shift.repository.api.response.EntireShiftPdfResponse
import jp.cytaro.firenze.shift.repository.api.response.RequestDaysResponse
import jp.cytaro.firenze.shift.repository.api.response.ShiftRequestResponse
import jp.cytaro.firenze.shift.repository.api.response.UserResponse
import jp.cytaro.firenze.shift.repository.api.response.help.ArchiveTalkRoomResult
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentDetailResponseResult
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentsResponse
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Client for the shift API: committed shifts, settings, shift requests, whole-shop shift PDFs,
 * vacancy and help recruitments, and notification histories.
 *
 * Every call blocks the calling thread. The first parameter of each call is the whole
 * Authorization header value, already "Bearer <token>". Shops are named by their Firebase shop id
 * (fs_shop_id). Dates in queries are "yyyy-MM-dd".
 *
 * Every call throws [ClientException] on a 4xx answer, [ServerException] on a 5xx answer,
 * [UnsupportedOperationException] on a 1xx or 3xx answer and java.io.IOException when the server
 * cannot be reached.
 *
 * @param basePath base URL including the API version, for example "https://api.example/api/v1"
 */
class DefaultApi(basePath: kotlin.String) : ApiClient(basePath) {

    /**
     * 確定シフトを取得する。
     *
     * GET /fixed_shifts?fs_shop_id=&start_date=&end_date=&last_updated_at=&with_deleted=
     *
     * @param authorization "Bearer <token>"
     * @param fsShopId 店舗ID
     * @param startDate first day to return; null for no lower bound
     * @param endDate last day to return; null for no upper bound
     * @param lastUpdatedAt only shifts updated after this moment; null for all
     * @param withDeleted true to include deleted shifts (with deleted_at set), so a differential
     * fetch can remove them locally
     * @return UserResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getFixedShift(
        authorization: kotlin.String,
        fsShopId: kotlin.String,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        lastUpdatedAt: OffsetDateTime? = null,
        withDeleted: kotlin.Boolean? = null
    ): UserResponse {
        // Each pair becomes a parameter in this order, and only null values are dropped. With only
        // fsShopId "s1" and withDeleted true, the query is fs_shop_id=s1&with_deleted=true. A
        // withDeleted of false is still sent as "false", because it is not null.
        // LocalDate.toString gives the ISO yyyy-MM-dd form. lastUpdatedAt goes through the
        // companion's adapter instead of toString, so its text follows that adapter rather than
        // the OffsetDateTime default.
        val localVariableQuery = queryOf(
            "fs_shop_id" to fsShopId,
            "start_date" to startDate?.toString(),
            "end_date" to endDate?.toString(),
            "last_updated_at" to lastUpdatedAt?.let { OFFSET_DATE_TIME_ADAPTER.toJson(it) },
            "with_deleted" to withDeleted?.toString()
        )
        // The type argument picks the class the body is decoded into, and successDataOrThrow
        // unwraps it, so this method never returns null. An empty 2xx body raises
        // IllegalStateException, and any non-2xx answer raises one of the exceptions listed on the
        // class. The error text of a 4xx or 5xx answer is then reachable through the response
        // carried by that exception.
        return request<UserResponse>(
            config(RequestMethod.GET, "/fixed_shifts", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * 店舗と会社のシフト設定、シフトパターン、固定シフト、受付中のシフト提出依頼をまとめて取得する。
     *
     * GET /settings?fs_shop_id=
     *
     * @param authorization "Bearer <token>"
     * @param fsShopId 店舗ID
     * @return AllSettingsResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getAllSettings(authorization: kotlin.String, fsShopId: kotlin.String): AllSettingsResponse =
        request<AllSettingsResponse>(
            config(RequestMethod.GET, "/settings", authorization, queryOf("fs_shop_id" to fsShopId))
        ).successDataOrThrow()

    /**
     * 全体シフト表 PDF が作成されている期間（曜日区切り）の一覧を取得する。
     *
     * GET /entire_shift_pdfs/day_of_week?company_id=&date=&fs_shop_id=
     *
     * @param authorization "Bearer <token>"
     * @param companyId 会社ID
     * @param date base day, "yyyy-MM-dd"
     * @param fsShopId 店舗ID
     * @return EntireShiftDayOfWeekResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getEntireShiftPdfsDayOfWeek(
        authorization: kotlin.String,
        companyId: kotlin.String,
        date: kotlin.String,
        fsShopId: kotlin.String
    ): EntireShiftDayOfWeekResponse {
        // All three values are required strings and go out unchanged. date is not parsed or
        // checked here, so only the server can reject a malformed value. The query reads
        // company_id, date, fs_shop_id in that order, because queryOf keeps insertion order.
        val localVariableQuery = queryOf(
            "company_id" to companyId,
            "date" to date,
            "fs_shop_id" to fsShopId
        )
        // This follows the same path as every operation here. config puts the Authorization header
        // into a new header map, ApiClient adds JSON Accept and Content-Type, and the decoded
        // EntireShiftDayOfWeekResponse is returned or an exception thrown.
        return request<EntireShiftDayOfWeekResponse>(
            config(RequestMethod.GET, "/entire_shift_pdfs/day_of_week", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * 期間指定の全体シフト表 PDF を取得する。
     *
     * GET /entire_shift_pdfs/weekly?company_id=&fs_shop_id=&start_date=&end_date=
     *
     * @param authorization "Bearer <token>"
     * @param companyId 会社ID
     * @param fsShopId 店舗ID
     * @param startDate first day, "yyyy-MM-dd"
     * @param endDate last day, "yyyy-MM-dd"
     * @return EntireShiftPdfResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getWeeklyEntireShiftPdf(
        authorization: kotlin.String,
        companyId: kotlin.String,
        fsShopId: kotlin.String,
        startDate: kotlin.String,
        endDate: kotlin.String
    ): EntireShiftPdfResponse {
        // None of the four values can be null, so all are always sent. startDate and endDate are
        // not compared here. An end before the start is sent as it is, and the server decides what
        // to do with it.
        val localVariableQuery = queryOf(
            "company_id" to companyId,
            "fs_shop_id" to fsShopId,
            "start_date" to startDate,
            "end_date" to endDate
        )
        // A GET carries no body, so the server sees only this query and the Authorization header.
        return request<EntireShiftPdfResponse>(
            config(RequestMethod.GET, "/entire_shift_pdfs/weekly", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * 日別の全体シフト表 PDF を取得する。
     *
     * GET /entire_shift_pdfs/daily?company_id=&fs_shop_id=&date=
     *
     * @param authorization "Bearer <token>"
     * @param companyId 会社ID
     * @param fsShopId 店舗ID
     * @param date the day, "yyyy-MM-dd"
     * @return DailyEntireShiftPdfResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getDailyEntireShiftPdf(
        authorization: kotlin.String,
        companyId: kotlin.String,
        fsShopId: kotlin.String,
        date: kotlin.String
    ): DailyEntireShiftPdfResponse {
        // Like the weekly call but for a single day. company_id, fs_shop_id and date are always
        // present and sent unchanged, with no local check of the date text.
        val localVariableQuery = queryOf(
            "company_id" to companyId,
            "fs_shop_id" to fsShopId,
            "date" to date
        )
        // The daily answer is decoded into its own class, separate from the weekly
        // EntireShiftPdfResponse. Like every operation here, it either returns that body or
        // throws.
        return request<DailyEntireShiftPdfResponse>(
            config(RequestMethod.GET, "/entire_shift_pdfs/daily", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * 受付中のシフト提出依頼に対する自分の提出内容を取得する。
     *
     * GET /shift_requests?fs_shop_id=. Nothing submitted yet gives a response without data.
     *
     * @param authorization "Bearer <token>"
     * @param fsShopId 店舗ID
     * @return ShiftRequestResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getShiftRequest(authorization: kotlin.String, fsShopId: kotlin.String): ShiftRequestResponse =
        request<ShiftRequestResponse>(
            config(RequestMethod.GET, "/shift_requests", authorization, queryOf("fs_shop_id" to fsShopId))
        ).successDataOrThrow()

    /**
     * シフト提出依頼の対象日を取得する。
     *
     * GET /shift_requests/request_days?fs_shop_id=
     *
     * @param authorization "Bearer <token>"
     * @param fsShopId 店舗ID
     * @return RequestDaysResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getRequestDays(authorization: kotlin.String, fsShopId: kotlin.String): RequestDaysResponse =
        request<RequestDaysResponse>(
            config(RequestMethod.GET, "/shift_requests/request_days", authorization, queryOf("fs_shop_id" to fsShopId))
        ).successDataOrThrow()

    /**
     * シフト希望を新規に提出する。
     *
     * POST /shift_requests with the request as JSON body.
     *
     * @param authorization "Bearer <token>"
     * @param requestRequest the request header and its days
     * @return ShiftRequestResponse holding the stored request
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    internal fun addShiftRequest(authorization: kotlin.String, requestRequest: RequestRequest): ShiftRequestResponse =
        request<ShiftRequestResponse>(
            config(RequestMethod.POST, "/shift_requests", authorization, body = requestRequest)
        ).successDataOrThrow()

    /**
     * 提出済みのシフト希望を更新する。
     *
     * PUT /shift_requests/{id} with the request as JSON body.
     *
     * @param authorization "Bearer <token>"
     * @param id シフト提出ID
     * @param requestIdRequest the request header and its days
     * @return ShiftRequestResponse holding the stored request
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    internal fun updateShiftRequest(
        authorization: kotlin.String,
        id: kotlin.Long,
        requestIdRequest: RequestIdRequest
    ): ShiftRequestResponse =
        request<ShiftRequestResponse>(
            config(RequestMethod.PUT, "/shift_requests/$id", authorization, body = requestIdRequest)
        ).successDataOrThrow()

    /**
     * 欠員募集の一覧を取得する。
     *
     * GET /vacancy_recruitments?fs_shop_ids=&start_date=&page=&per=
     *
     * @param authorization "Bearer <token>"
     * @param fsShopIds 店舗IDs as one string; null for every shop
     * @param startDate only recruitments from this day on; null for all
     * @param page 1-based page number
     * @param per items per page
     * @return VacancyRecruitmentsResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getVacancyRecruitments(
        authorization: kotlin.String,
        fsShopIds: kotlin.String?,
        startDate: LocalDate?,
        page: kotlin.Int,
        per: kotlin.Int
    ): VacancyRecruitmentsResponse {
        // page and per are always sent, while the two nullable filters are dropped when null. For
        // example, fsShopIds null, startDate null, page 1 and per 20 give page=1&per=20. No range
        // check is made, so a page of 0 or a negative per reaches the server unchanged. fsShopIds
        // is passed as one value and never split, so whatever separator the caller puts inside it
        // stays within that single parameter.
        val localVariableQuery = queryOf(
            "fs_shop_ids" to fsShopIds,
            "start_date" to startDate?.toString(),
            "page" to page.toString(),
            "per" to per.toString()
        )
        // No paging state is kept here. Each page is a separate call that the caller issues with
        // the next page number and the same filters.
        return request<VacancyRecruitmentsResponse>(
            config(RequestMethod.GET, "/vacancy_recruitments", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * 欠員募集の詳細を取得する。
     *
     * GET /vacancy_recruitments/{id}
     *
     * @param authorization "Bearer <token>"
     * @param id 欠員募集ID
     * @return VacancyRecruitmentResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getVacancyRecruitment(authorization: kotlin.String, id: kotlin.Long): VacancyRecruitmentResponse =
        request<VacancyRecruitmentResponse>(
            config(RequestMethod.GET, "/vacancy_recruitments/$id", authorization)
        ).successDataOrThrow()

    /**
     * 欠員募集に応募する。
     *
     * POST /vacancy_recruitments/{id}/entries with the entry as JSON body.
     *
     * @param authorization "Bearer <token>"
     * @param id 欠員募集ID
     * @param vacancyRecruitmentEntryBody the entry comment
     * @return BaseResponseSuccess
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createVacancyRecruitmentsEntry(
        authorization: kotlin.String,
        id: kotlin.Long,
        vacancyRecruitmentEntryBody: VacancyRecruitmentEntryBody
    ): BaseResponseSuccess =
        request<BaseResponseSuccess>(
            config(RequestMethod.POST, "/vacancy_recruitments/$id/entries", authorization, body = vacancyRecruitmentEntryBody)
        ).successDataOrThrow()

    /**
     * 欠員募集への応募にコメントする。
     *
     * POST /vacancy_recruitments/{id}/entries/{entry_id}/comments with the comment as JSON body.
     *
     * @param authorization "Bearer <token>"
     * @param id 欠員募集ID
     * @param entryId 応募ID
     * @param vacancyRecruitmentCommnetBody the commenter type and the comment
     * @return BaseResponseSuccess
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createVacancyRecruitmentsComment(
        authorization: kotlin.String,
        id: kotlin.Long,
        entryId: kotlin.Long,
        vacancyRecruitmentCommnetBody: VacancyRecruitmentCommnetBody
    ): BaseResponseSuccess =
        request<BaseResponseSuccess>(
            config(
                RequestMethod.POST,
                "/vacancy_recruitments/$id/entries/$entryId/comments",
                authorization,
                body = vacancyRecruitmentCommnetBody
            )
        ).successDataOrThrow()

    /**
     * お知らせ履歴を取得する。
     *
     * GET /notification_histories
     *
     * @param authorization "Bearer <token>"
     * @return NotificationHistoriesResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getNotificationHistories(authorization: kotlin.String): NotificationHistoriesResponse =
        request<NotificationHistoriesResponse>(
            config(RequestMethod.GET, "/notification_histories", authorization)
        ).successDataOrThrow()

    /**
     * ヘルプ募集の一覧を取得する。
     *
     * GET /help_recruitments?fs_shop_ids=&start_date=&page=&per=. An empty list marks the page
     * after the last one.
     *
     * @param authorization "Bearer <token>"
     * @param fsShopIds 店舗IDs as one string, built by the caller
     * @param startDate only recruitments from this day on
     * @param page 1-based page number
     * @param per items per page
     * @return HelpRecruitmentsResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getHelpRecruitments(
        authorization: kotlin.String,
        fsShopIds: kotlin.String,
        startDate: LocalDate,
        page: kotlin.Int,
        per: kotlin.Int
    ): HelpRecruitmentsResponse {
        // Unlike the vacancy list, every argument here is non-null, so all four parameters are
        // always present. With 1-based pages, page 3 with per 10 asks for items 21 to 30. A caller
        // walking the pages stops at the first empty list.
        val localVariableQuery = queryOf(
            "fs_shop_ids" to fsShopIds,
            "start_date" to startDate.toString(),
            "page" to page.toString(),
            "per" to per.toString()
        )
        // Only a 2xx body is decoded into HelpRecruitmentsResponse. Errors surface as exceptions
        // from successDataOrThrow, not as a response object.
        return request<HelpRecruitmentsResponse>(
            config(RequestMethod.GET, "/help_recruitments", authorization, localVariableQuery)
        ).successDataOrThrow()
    }

    /**
     * ヘルプ募集の詳細を取得する。
     *
     * GET /help_recruitments/{id}
     *
     * @param authorization "Bearer <token>"
     * @param id ヘルプ募集ID
     * @return HelpRecruitmentDetailResponseResult
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getHelpRecruitmentDetail(authorization: kotlin.String, id: kotlin.Long): HelpRecruitmentDetailResponseResult =
        request<HelpRecruitmentDetailResponseResult>(
            config(RequestMethod.GET, "/help_recruitments/$id", authorization)
        ).successDataOrThrow()

    /**
     * ヘルプ募集に応募する。
     *
     * POST /help_recruitments/{id}/entry
     *
     * @param authorization "Bearer <token>"
     * @param id ヘルプ募集ID
     * @return HelpRecruitmentDetailResponseResult, the recruitment as it is after the entry
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun entryHelpRecruitment(authorization: kotlin.String, id: kotlin.Long): HelpRecruitmentDetailResponseResult =
        request<HelpRecruitmentDetailResponseResult>(
            config(RequestMethod.POST, "/help_recruitments/$id/entry", authorization)
        ).successDataOrThrow()

    /**
     * ヘルプ募集のトークルームを作成する。
     *
     * POST /help_recruitments/{id}/talk_room
     *
     * @param authorization "Bearer <token>"
     * @param id ヘルプ募集ID
     * @return HelpRecruitmentDetailResponseResult, the recruitment with its talk room set
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createTalkRoom(authorization: kotlin.String, id: kotlin.Long): HelpRecruitmentDetailResponseResult =
        request<HelpRecruitmentDetailResponseResult>(
            config(RequestMethod.POST, "/help_recruitments/$id/talk_room", authorization)
        ).successDataOrThrow()

    /**
     * ヘルプ募集のトークルームをアーカイブする。
     *
     * PUT /help_recruitments/{id}/talk_room/archive
     *
     * @param authorization "Bearer <token>"
     * @param id ヘルプ募集ID
     * @return ArchiveTalkRoomResult
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun archiveTalkRoom(authorization: kotlin.String, id: kotlin.Long): ArchiveTalkRoomResult =
        request<ArchiveTalkRoomResult>(
            config(RequestMethod.PUT, "/help_recruitments/$id/talk_room/archive", authorization)
        ).successDataOrThrow()

    /**
     * Builds the request config of one operation with its Authorization header.
     */
    private fun config(
        method: RequestMethod,
        path: kotlin.String,
        authorization: kotlin.String,
        query: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf(),
        body: Any? = null
    ): RequestConfig = RequestConfig(
        method = method,
        path = path,
        headers = mutableMapOf("Authorization" to authorization),
        query = query,
        body = body
    )

    /**
     * Query parameters from pairs; pairs with a null value are left out.
     */
    private fun queryOf(vararg pairs: Pair<kotlin.String, kotlin.String?>): MutableMap<kotlin.String, List<kotlin.String>> =
        pairs.mapNotNull { (key, value) -> value?.let { key to listOf(it) } }.toMap(mutableMapOf())

    /**
     * Private and created once when the class is first used, so every instance and every call
     * share this one adapter. Within this class, only getFixedShift uses it.
     */
    private companion object {
        /**
         * Formats last_updated_at the way the API writes timestamps.
         */
        val OFFSET_DATE_TIME_ADAPTER = ValvaTorAPIOffsetDateTimeAdapter()
    }
}
