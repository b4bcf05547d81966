/*
 * Loads vacancy recruitments for the selected shops by requesting page after page from the
 * repository until the last page, then sorts them by date, start work time and shop name. The
 * selected shops' document IDs are joined into one query string. When no shop is selected, no
 * request is made.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import javax.inject.Inject

import jp.cytaro.firenze.openapi.shift.models.BaseResponseSuccess
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.repository.VacancyRecruitmentRepositoryContract
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterModel

import org.threeten.bp.LocalDate

class ShiftVacancyListUseCase @Inject constructor(
    private val vacancyRecruitmentRepository: VacancyRecruitmentRepositoryContract,
) {
    suspend fun getVacancyRecruitments(filter: List<ShopFilterModel>): List<VacancyRecruitment> {
        // Unselected shops are dropped and the rest are joined with "-": selected shops "a" and
        // "b" give "a-b", and none selected gives "".
        val shopIds = filter.filter { it.selected }.joinTo(StringBuilder(), "-") { it.shop.documentId }.toString()
        var result = emptyList<VacancyRecruitment>()
        // Read once, so every page is requested for the same date.
        val date = LocalDate.now()
        // お店の選択がなければAPIは呼ばず即リターンさせる
        if (shopIds.length <= 0) {
            // At this point result is still empty, so this returns an empty list.
            return result.sortedWith(compareBy(
                {it.date},
                {it.startWorkTime},
                {it.shop.name},
            ))
        }

        val pageNum = 20
        var page = 1
        var hasNext: Boolean
        do {
            // Reset on each pass, so a null response, a non-200 code or missing page fields ends
            // the loop.
            hasNext = false
            val response = vacancyRecruitmentRepository.getVacancyRecruitments(shopIds, date, page, pageNum)
            if (response != null) {
                if (response.code.value == BaseResponseSuccess.Code._200.value) {
                    // Pages are appended in request order. Null data adds nothing, but paging can
                    // still go on.
                    response.data?.let { data ->
                        result = result + data.vacancyRecruitments.orEmpty()
                    }
                    // 現在ページが最終ページより前なら次のページを取得する
                    hasNext = if (response.currentPage != null && response.lastPage != null) {
                        // currentPage 2 and lastPage 3 give true, so page 3 is requested next.
                        response.currentPage!! < response.lastPage!!
                    } else {
                        false
                    }
                }
            }
            // Incremented on every pass, but only used again when hasNext is true.
            page++
        } while (hasNext)

        // Items on the same date are ordered by start time, then by shop name.
        return result.sortedWith(compareBy(
            {it.date},
            {it.startWorkTime},
            {it.shop.name},
        ))
    }
}
