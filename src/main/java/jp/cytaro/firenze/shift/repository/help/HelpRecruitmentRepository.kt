/*
 * Declares the source of help recruitments: a paged list requested with shop ids, a start date,
 * page and per, plus the detail of one recruitment and actions on it by id. Every call returns a
 * Flow. The single-item calls wrap their outcome in Result, so a failure can travel as a value.
 */
package jp.cytaro.firenze.shift.repository.help

import androidx.paging.PagingData
import jp.cytaro.firenze.shift.model.FirebaseShopIds
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

interface HelpRecruitmentRepository {
    fun getHelpRecruitmentList(
        fsShopIds: FirebaseShopIds,
        startDate: LocalDate,
        page: Int,
        per: Int
    ): Flow<PagingData<HelpRecruitment>>
    fun getHelpRecruitmentDetail(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>>
    /**
     * entry and createTalkRoom hand back the whole detail, while archiveTalkRoom reports only a
     * Boolean.
     */
    fun entry(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>>
    fun createTalkRoom(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>>
    fun archiveTalkRoom(helpRecruitmentId: HelpRecruitmentId): Flow<Result<Boolean>>
}
