/*
 * Supplies the Paging library with help recruitments fetched from the server for fixed
 * credentials, shop IDs and start date, keyed by 1-based page number. Each load queries the server
 * on the IO dispatcher and converts the response to models; exceptions are logged and returned as
 * error results.
 */
package jp.cytaro.firenze.shift.repository.api.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.repository.dao.HelpRecruitmentServerDAO
import jp.cytaro.firenze.shift.repository.transfer.HelpRecruitmentTransfer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import timber.log.Timber

internal class HelpRecruitmentPagingSource(
    private val auth: Authentication,
    private val shopIDs: String,
    private val startDate: LocalDate,
    private val server: HelpRecruitmentServerDAO
) : PagingSource<Int, HelpRecruitment>() {

    /**
     * The refresh key comes from the page nearest the anchor: prevKey 2 gives 3; without a
     * prevKey, nextKey 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, HelpRecruitment>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val page = state.closestPageToPosition(anchorPosition)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HelpRecruitment> {
        return try {
            // A null key marks the first load, which starts at page 1.
            val pageIndex = params.key ?: 1
            withContext(Dispatchers.IO) {
                val helpRecruitmentList =
                    server.getHelpRecruitments(auth, shopIDs, startDate, pageIndex, params.loadSize)
                LoadResult.Page(
                    data = HelpRecruitmentTransfer.toModel(helpRecruitmentList).value,
                    prevKey = if (pageIndex == 1) null else pageIndex - 1,
                    nextKey = if (helpRecruitmentList.data.helpRecruitmentResponseList.isEmpty()) null else pageIndex + 1,
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
