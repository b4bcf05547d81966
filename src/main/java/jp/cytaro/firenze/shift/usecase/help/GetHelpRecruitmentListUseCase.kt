/*
 * Hands the shop ids, start date, page and page size straight to the repository and returns its
 * paging flow unchanged. Nothing checks `page` or `per` here, so any limits on them belong to the
 * repository.
 */
package jp.cytaro.firenze.shift.usecase.help

import androidx.paging.PagingData

import jp.cytaro.firenze.shift.model.FirebaseShopIds
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.LocalDate

class GetHelpRecruitmentListUseCase(
    private val helpRecruitmentRepository: HelpRecruitmentRepository,
) {
    fun execute(
        fsShopIds: FirebaseShopIds,
        startDate: LocalDate,
        page: Int,
        per: Int,
    ): Flow<PagingData<HelpRecruitment>> {
        return helpRecruitmentRepository.getHelpRecruitmentList(fsShopIds, startDate, page, per)
    }
}
