/*
 * Declares the server calls for help recruitments: listing them page by page for a set of shops
 * from a start date, reading one recruitment, applying to it, and opening or archiving its talk
 * room. Each call takes the caller's Authentication.
 */
package jp.cytaro.firenze.shift.repository.dao

import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.api.response.help.ArchiveTalkRoomResult
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentDetailResponseResult
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentsResponse

import org.threeten.bp.LocalDate

/**
 * These are plain functions rather than suspend functions, and each returns its response type
 * directly without wrapping failures.
 */
interface HelpRecruitmentServerDAO {

    /**
     * ヘルプ募集一覧を取得
     */
    fun getHelpRecruitments(
        auth: Authentication,
        shopIDs: String,
        startDate: LocalDate,
        page: Int,
        per: Int
    ): HelpRecruitmentsResponse

    /**
     * ヘルプ募集詳細を取得
     */
    fun getHelpRecruitmentDetail(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): HelpRecruitmentDetailResponseResult

    /**
     * ヘルプ募集に応募する
     */
    fun entryHelpRecruitment(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): HelpRecruitmentDetailResponseResult


    /**
     * ヘルプトークルームを開く
     */
    fun createHelpTalkRoom(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): HelpRecruitmentDetailResponseResult

    /**
     * ヘルプトークルームをアーカイブする
     */
    fun archiveTalkRoom(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): ArchiveTalkRoomResult
}
