/*
 * Wraps the vacancy recruitment repository for the detail screen: getDetail loads one recruitment
 * by id, entry applies to it with an optional comment, and comment adds a comment to the entry
 * already attached to a loaded recruitment.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.repository.VacancyRecruitmentRepositoryContract

/**
 * Shift欠員補充詳細UseCase
 */
class ShiftVacancyDetailUseCase(private val vacancyRecruitmentRepository: VacancyRecruitmentRepositoryContract) {

    /**
     * 欠員補充詳細を取得する
     * @param id 欠員補充ID
     */
    suspend fun getDetail(id: Long): VacancyRecruitment? = vacancyRecruitmentRepository.getVacancyRecruitment(id)

    /**
     * 応募中の欠員補充にコメントを登録する
     *
     * @param data 欠員補充詳細
     * @param comment 応募コメント
     */
    suspend fun comment(data: VacancyRecruitment?, comment: String?): Boolean {
        // Null data or a recruitment with no entry skips the repository and returns false, because
        // the comment call needs both the recruitment id and the entry id.
        if (data != null) {
            val entry = data.entry
            if (entry != null) {
                return vacancyRecruitmentRepository.createVacancyRecruitmentComment(data.id, entry.id, comment)
            }
        }
        return false
    }

    /**
     * 欠員補充に応募する
     *
     * @param id 欠員補充
     * @param comment 応募コメント
     */
    suspend fun entry(id: Long, comment: String?): Boolean {
        return vacancyRecruitmentRepository.createVacancyRecruitmentEntry(id, comment)
    }
}
