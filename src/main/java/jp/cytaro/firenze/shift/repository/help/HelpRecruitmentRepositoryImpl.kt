/*
 * Wraps the help-recruitment server calls for callers that consume Kotlin flows, attaching the
 * current authentication to each request. Most methods take the first authentication emitted by
 * the auth LiveData, run the server call on the IO dispatcher, and convert the response through
 * HelpRecruitmentDetailTransfer. The result is emitted once as a Result, with any failure logged
 * through Timber. The list method instead hands back a Paging flow whose sources reuse that one
 * authentication. Because of take(1), an authentication change after the first emission does not
 * affect a flow that is already running.
 */
package jp.cytaro.firenze.shift.repository.help

import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.shift.model.FirebaseShopIds
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.api.paging.HelpRecruitmentPagingSource
import jp.cytaro.firenze.shift.repository.dao.HelpRecruitmentServerDAO
import jp.cytaro.firenze.shift.repository.transfer.HelpRecruitmentDetailTransfer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import timber.log.Timber

class HelpRecruitmentRepositoryImpl(
    private val auth: AuthenticationDAO,
    private val server: HelpRecruitmentServerDAO
) : HelpRecruitmentRepository {

    /**
     * Builds a Pager tied to the first authentication. Every PagingSource the factory creates, for
     * example after a refresh, gets that same authentication, shop params and start date. The
     * initial load and every later load each ask for 20 items, and placeholders are off, so the
     * list only grows by loaded rows.
     */
    override fun getHelpRecruitmentList(
        fsShopIds: FirebaseShopIds,
        startDate: LocalDate,
        page: Int,
        per: Int
    ): Flow<PagingData<HelpRecruitment>> {

        return auth.getAuthenticationLiveData(Dispatchers.IO)
            .asFlow()
            .take(1)
            .flatMapConcat { authentication ->

                val pager = withContext(Dispatchers.IO) {
                    // Only constructing the Pager runs on IO. The actual page loads happen inside
                    // HelpRecruitmentPagingSource when the PagingData is collected.
                    Pager(
                        config = PagingConfig(
                            pageSize = 20,
                            initialLoadSize = 20,
                            enablePlaceholders = false
                        ),
                        pagingSourceFactory = {
                            HelpRecruitmentPagingSource(
                                authentication,
                                fsShopIds.params(),
                                startDate,
                                server
                            )
                        }
                    )
                }
                // take(1) lets only one authentication through, so the collector gets a single
                // pager flow, and that flow stays open for as long as paging is collected.
                pager.flow
            }

    }

    /**
     * Produces at most one Result. If the auth LiveData never emits, the returned flow never emits
     * either.
     */
    override fun getHelpRecruitmentDetail(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>> {
        return auth.getAuthenticationLiveData(Dispatchers.IO)
            .asFlow()
            .take(1)
            .flatMapConcat { authentication ->

                val result = runCatching {
                    val response = withContext(Dispatchers.IO) {
                        server.getHelpRecruitmentDetail(authentication, helpRecruitmentId)
                    }

                    val helpRecruitmentDetail =
                        HelpRecruitmentDetailTransfer.toModel(response.data.helpRecruitmentDetailResponse)
                    helpRecruitmentDetail
                }.also {
                    // Failures are only logged here and are still emitted as Result.failure, so
                    // callers must check the Result.
                    it.exceptionOrNull()?.let { t -> Timber.e(t) }
                }

                flowOf(result)
            }
    }

    /**
     * Reads the authentication directly through getAuthentication() rather than from the LiveData.
     * When it is null, the flow emits a failure and no server request is made.
     */
    override fun entry(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>> {
        return flow<Result<HelpRecruitmentDetail>> {
            val authentication = auth.getAuthentication()
            if (authentication == null) {
                // The failure carries an IllegalArgumentException with no message, so callers
                // cannot tell this case apart from other argument errors by its text.
                emit(
                    kotlin.Result.failure(
                        IllegalArgumentException()
                    )
                )
            } else {
                val result = kotlin.runCatching {
                    val response = withContext(Dispatchers.IO) {
                        server.entryHelpRecruitment(authentication, helpRecruitmentId)
                    }

                    val helpRecruitmentDetail =
                        HelpRecruitmentDetailTransfer.toModel(response.data.helpRecruitmentDetailResponse)
                    helpRecruitmentDetail
                }.also {
                    it.exceptionOrNull()?.let { t -> Timber.e(t) }
                }

                emit(result)
            }
        }
    }

    /**
     * Follows the same one-shot pattern as the detail fetch, but the server request creates a talk
     * room and returns the updated detail.
     */
    override fun createTalkRoom(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>> {
        return auth.getAuthenticationLiveData(Dispatchers.IO)
            .asFlow()
            .take(1)
            .flatMapConcat { authentication ->

                val result = runCatching {
                    val response = withContext(Dispatchers.IO) {
                        server.createHelpTalkRoom(authentication, helpRecruitmentId)
                    }

                    val helpRecruitmentDetail =
                        HelpRecruitmentDetailTransfer.toModel(response.data.helpRecruitmentDetailResponse)
                    helpRecruitmentDetail
                }.also {
                    it.exceptionOrNull()?.let { t -> Timber.e(t) }
                }

                flowOf(result)
            }
    }

    /**
     * Emits the server's boolean result field directly without any conversion. A thrown request or
     * a missing response field becomes Result.failure instead.
     */
    override fun archiveTalkRoom(helpRecruitmentId: HelpRecruitmentId): Flow<Result<Boolean>> {
        return auth.getAuthenticationLiveData(Dispatchers.IO)
            .asFlow()
            .take(1)
            .flatMapConcat { authentication ->
                val result = runCatching {
                    val response = withContext(Dispatchers.IO) {
                        server.archiveTalkRoom(authentication, helpRecruitmentId)
                    }
                    response.data.result
                }.also {
                    it.exceptionOrNull()?.let { t -> Timber.e(t) }
                }
                flowOf(result)
            }
    }
}
