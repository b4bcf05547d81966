/*
 * Implements HelpRecruitmentServerDAO by forwarding every call to the generated DefaultApi. Each
 * method turns the Authentication token into a bearer string with toBearer and passes
 * HelpRecruitmentId as its value. No call is wrapped in try, so any exception from DefaultApi
 * reaches the caller.
 */
package jp.cytaro.firenze.shift.repository.dao

import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.openapi.shift.apis.DefaultApi
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.api.response.help.ArchiveTalkRoomResult
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentDetailResponseResult
import jp.cytaro.firenze.shift.repository.api.response.help.HelpRecruitmentsResponse

import org.threeten.bp.LocalDate

class HelpRecruitmentServerDAOImpl(
    private val api: DefaultApi
) : HelpRecruitmentServerDAO {

    /**
     * shopIDs goes through as one string, and startDate, page and per are passed unchanged, so any
     * joining of several shop IDs is left to the caller.
     */
    override fun getHelpRecruitments(
        auth: Authentication,
        shopIDs: String,
        startDate: LocalDate,
        page: Int,
        per: Int
    ): HelpRecruitmentsResponse =
        api.getHelpRecruitments(
            auth.token.toBearer(),
            shopIDs,
            startDate,
            page,
            per
        )

    override fun getHelpRecruitmentDetail(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): HelpRecruitmentDetailResponseResult =
        api.getHelpRecruitmentDetail(
            auth.token.toBearer(),
            helpRecruitmentId.value
        )

    override fun entryHelpRecruitment(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): HelpRecruitmentDetailResponseResult =
        api.entryHelpRecruitment(
            auth.token.toBearer(),
            helpRecruitmentId.value
        )

    /**
     * createHelpTalkRoom maps to DefaultApi.createTalkRoom, and it returns the same detail result
     * type as reading or applying.
     */
    override fun createHelpTalkRoom(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): HelpRecruitmentDetailResponseResult =
        api.createTalkRoom(
            auth.token.toBearer(),
            helpRecruitmentId.value
        )

    override fun archiveTalkRoom(
        auth: Authentication,
        helpRecruitmentId: HelpRecruitmentId
    ): ArchiveTalkRoomResult =
        api.archiveTalkRoom(
            auth.token.toBearer(),
            helpRecruitmentId.value
        )
}
