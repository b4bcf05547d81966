/*
 * Supplies a HelpRecruitmentRepository whose results are built in memory from fixed sample values,
 * with no backend call. The list method returns six variants made by createTestHelpRecruitment,
 * which differ only in deadline, status or entry. The detail, entry and createTalkRoom methods all
 * return the same detail from createTestHelpRecruitmentDetail, wrapped in Result.success. Every
 * method returns flowOf(...), so a collector gets exactly one value and then completion, and no
 * call depends on an earlier one.
 */
package jp.cytaro.firenze.shift.repository.help

import androidx.paging.PagingData
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.Attachment
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.Deadline
import jp.cytaro.firenze.shift.model.Feedback
import jp.cytaro.firenze.shift.model.FirebaseShopIds
import jp.cytaro.firenze.shift.model.HelpEntry
import jp.cytaro.firenze.shift.model.HelpEntryStatus
import jp.cytaro.firenze.shift.model.HelpPattern
import jp.cytaro.firenze.shift.model.HelpPosition
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.model.HelpShiftAssign
import jp.cytaro.firenze.shift.model.HelpShop
import jp.cytaro.firenze.shift.model.RecruitmentStatus
import jp.cytaro.firenze.shift.model.RestInputType
import jp.cytaro.firenze.shift.model.TalkRoomId
import jp.cytaro.firenze.shift.model.WorkSchedule
import jp.cytaro.firenze.shift.model.WorkSchedules
import jp.cytaro.firenze.shift.model.WorkingHours
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class FakeHelpRecruitmentRepositoryImpl : HelpRecruitmentRepository {
    /**
     * fsShopIds, startDate, page and per are not read, so the whole fixed list comes back whatever
     * is requested.
     */
    override fun getHelpRecruitmentList(
        fsShopIds: FirebaseShopIds,
        startDate: LocalDate,
        page: Int,
        per: Int
    ): Flow<PagingData<HelpRecruitment>> {
        // The six rows cover these states: no entry; an entry with status Entry, HelpIn or
        // HelpOut; a Confirm recruitment; and a deadline earlier than the default. All of them
        // share helpRecruitmentId 0, so anything keyed on the id sees one recruitment.
        val recruitments = listOf(
            createTestHelpRecruitment(),
            createTestHelpRecruitment(entry = HelpEntry.Entry(0, HelpEntryStatus.Entry, Feedback.Nothing, HelpShiftAssign.Empty)),
            createTestHelpRecruitment(entry = HelpEntry.Entry(0, HelpEntryStatus.HelpIn, Feedback.Nothing, HelpShiftAssign.Empty)),
            createTestHelpRecruitment(entry = HelpEntry.Entry(0, HelpEntryStatus.HelpOut, Feedback.Nothing, HelpShiftAssign.Empty)),
            createTestHelpRecruitment(recruitmentStatus = RecruitmentStatus.Confirm, entry = HelpEntry.NotEntry),
            createTestHelpRecruitment(deadline = Deadline(OffsetDateTime.of(2022, 2, 4, 0, 0, 0, 0, ZoneOffset.UTC))),
        )
        // PagingData.from wraps the static list as one already loaded page, so there is no
        // PagingSource and no further page loads happen.
        return flowOf(PagingData.from(recruitments))
    }

    /**
     * The id argument is ignored, so any id yields the same detail, whose entry status is HelpIn.
     */
    override fun getHelpRecruitmentDetail(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>> {
        return flowOf(Result.success(createTestHelpRecruitmentDetail()))
    }

    /**
     * Returns the same detail as getHelpRecruitmentDetail, so the entry state seen after this call
     * is the same as before it.
     */
    override fun entry(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>> {
        return flowOf(Result.success(createTestHelpRecruitmentDetail()))
    }

    /**
     * Like entry, this returns the fixed detail, and its talkRoomId is TalkRoomId("011") whatever
     * id is passed.
     */
    override fun createTalkRoom(helpRecruitmentId: HelpRecruitmentId): Flow<Result<HelpRecruitmentDetail>> {
        return flowOf(Result.success(createTestHelpRecruitmentDetail()))
    }

    /**
     * Always reports success with true. No talk room state is kept, so later detail calls still
     * carry the same talkRoomId.
     */
    override fun archiveTalkRoom(helpRecruitmentId: HelpRecruitmentId): Flow<Result<Boolean>> {
        return flowOf(Result.success(true))
    }


    /**
     * Only deadline, recruitmentStatus and entry can be varied. Every other field (id 0, shop 100,
     * recruitmentNumber 3, the same shift pattern) stays fixed, so any two variants differ only in
     * those three.
     */
    fun createTestHelpRecruitment(
        deadline: Deadline = Deadline(
            OffsetDateTime.of(
                2023,
                2,
                18,
                0,
                0,
                0,
                0,
                ZoneOffset.UTC
            )
        ),
        recruitmentStatus: RecruitmentStatus = RecruitmentStatus.Recruitment,
        entry: HelpEntry = HelpEntry.NotEntry,
    ): HelpRecruitment {
        // The 9:30 to 17:30 working hours match the first work block in the detail builders, so
        // summary and detail screens show the same span.
        return HelpRecruitment(
            helpRecruitmentId = HelpRecruitmentId(0),
            date = Date(LocalDate.of(2023, 2, 20)),
            recruitmentStatus = recruitmentStatus,
            deadline = deadline,
            shop = HelpShop(
                id = 100,
                name = "六本木店"
            ),
            recruitmentNumber = 3,
            shiftPattern = HelpPattern.ShiftPattern(
                id = 1,
                name = "キッチン",
                abbreviation = "キ"
            ),
            place = "ABCショッピングセンター北館 B1",
            description = "持ち物は免許証と筆記用具だけです！初日の方は印鑑を忘れないようにしてください🫠あと基本的には8:00に検温をお願いいたします。問題なければそのまま出勤してください。結果を各台帳を売り場に用意しています。",
            recruitmentComment = "recruitmentComment",
            workingHours = WorkingHours(
                startWorkTime = ExtendedLocalTime(9, 30, 0),
                endWorkTime = ExtendedLocalTime(17, 30, 0),
            ),
            totalRestTime = 60,
            entry = entry,
        )
    }

    /**
     * Detail used by every single-item call: the entry is HelpIn with a feedback message, rest
     * input is TotalTime(60) with an empty list, there are two work blocks and five identical
     * attachments, and entryUserCount is 0.
     */
    fun createTestHelpRecruitmentDetail(): HelpRecruitmentDetail {
        // The nested recruitment keeps the default deadline and Recruitment status. Only its entry
        // is overridden, and that entry carries a feedback Message with id 1.
        return HelpRecruitmentDetail(
            helpRecruitment = createTestHelpRecruitment(
                entry = HelpEntry.Entry(
                    id = 0,
                    helpEntryStatus = HelpEntryStatus.HelpIn,
                    feedback = Feedback.Message(
                        id = 1,
                        messageFromShop = "昨日は大変ありがとうございました！忙しい時間帯に新人の鈴木さんへのフォローをしてくれたのも、本当に助かりました！🥺 \n レジ精算できる人がヘルプにきてくれるととっても頼もしいです！また是非是非よろしくお願いしいたします〜〜🙏🙏"
                    ),
                    helpShiftAssign = HelpShiftAssign.Empty
                )
            ),
            restInputType = RestInputType.TotalTime(60, listOf()),
            workSchedule = WorkSchedules(listOf(
                WorkSchedule.Work(1, ExtendedLocalTime(9, 30, 0), ExtendedLocalTime(17, 30, 0), HelpPosition(1, "キッチン")),
                WorkSchedule.Work(2, ExtendedLocalTime(18, 30, 0), ExtendedLocalTime(20, 30, 0), HelpPosition(2, "ホール")),
            )),
            attachments = listOf(
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
            ),
            talkRoomId = TalkRoomId("011"),
            entryUserCount = 0
        )
    }

    /**
     * This uses the same schedule, attachments, talkRoomId and entryUserCount as
     * createTestHelpRecruitmentDetail. The difference is that the recruitment keeps the default
     * NotEntry entry and the caller supplies the rest input, so only that one field varies.
     */
    fun createTestHelpRecruitmentDetailWithRestInputType(restInputType: RestInputType): HelpRecruitmentDetail {
        return HelpRecruitmentDetail(
            helpRecruitment = createTestHelpRecruitment(),
            restInputType = restInputType,
            workSchedule = WorkSchedules(listOf(
                WorkSchedule.Work(1, ExtendedLocalTime(9, 30, 0), ExtendedLocalTime(17, 30, 0), HelpPosition(1, "キッチン")),
                WorkSchedule.Work(2, ExtendedLocalTime(18, 30, 0), ExtendedLocalTime(20, 30, 0), HelpPosition(2, "ホール")),
            )),
            attachments = listOf(
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
                Attachment(0, "file.pdf", "", ""),
            ),
            talkRoomId = TalkRoomId("011"),
            entryUserCount = 0
        )
    }


}
