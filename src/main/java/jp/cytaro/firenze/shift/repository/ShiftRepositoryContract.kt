/*
 * Declares the shift repository API: syncing submission status and committed shifts with the
 * server for lists of shop IDs, writing or deleting submitted and unsubmitted shift requests, and
 * reading shifts, requirements, settings and PDFs. Suspend methods do one-off work, some returning
 * a Boolean or a result object, while the non-suspend getters return Flows that the caller
 * collects for updates. The sync methods and deleteLocalShiftData take plain shop ID strings,
 * while most others take a FirebaseShopId. Writes and deletions of unsubmitted days need the
 * Define variant of ShiftRequestRequirement, whereas the Flow getter accepts any variant.
 */
package jp.cytaro.firenze.shift.repository

import android.content.Context
import jp.cytaro.firenze.entities.Term
import jp.cytaro.firenze.shift.model.AllSettings
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.model.CommittedShiftList
import jp.cytaro.firenze.shift.model.CompanyId
import jp.cytaro.firenze.shift.model.CompanyShiftSettings
import jp.cytaro.firenze.shift.model.DailyEntireShiftPdf
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.EntireShiftTableTerm
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftRequestId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.model.WeeklyEntireShiftPdf
import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

/**
 * シフトのレポジトリの契約
 */
interface ShiftRepositoryContract {

    /**
     * It neither suspends nor takes arguments, so unlike the sync and fetch methods it can be
     * called outside a coroutine. The contract sets no order between it and the other calls.
     */
    fun start()

    /**
     * ShopId の 提出状況・全シフト表をサーバーと同期する
     */
    suspend fun sync(shopIDList: List<String>)

    /**
     * シフトの同期
     */
    suspend fun syncCommittedShift(shopIDList: List<String>)

    /**
     * シフトの希望状況の同期
     */
    suspend fun syncShiftRequestRequirementList(shopIDList: List<String>)

    /**
     * 未提出情報を作成してDBに登録する
     */
    suspend fun upsertUnsubmittedShift(
        shiftRequestRequirement: ShiftRequestRequirement.Define,
        unSubmittedShiftList: UnSubmittedShiftList,
        submittedShiftList: SubmittedShiftList
    ): Boolean

    /**
     * シフト期間中の提出情報をアップロードする
     */
    suspend fun upsertShiftRequest(
        shiftRequestRequirementID: Long,
        shiftRequestParamList: List<ShiftRequestParam>,
        comment: Comment,
        shiftRequestId: ShiftRequestId?
    ): ShiftRepository.UpsertShiftRequestResult

    /**
     * シフトを提出状況から削除する
     */
    suspend fun deleteUnSubmittedShiftList(shiftRequestRequirement: ShiftRequestRequirement.Define, unSubmittedList: List<ShiftDate.RequestRequireDay.UnSubmitted>): Boolean

    /**
     * シフトリクエスト一覧を取得する
     */
    suspend fun getShiftRequest(fsShopID: FirebaseShopId): SubmittedShiftList

    /**
     * 未提出日一覧のFlowを取得
     */
    fun getUnsubmittedShiftList(firebaseShopId: FirebaseShopId, shiftRequestRequirement: ShiftRequestRequirement): Flow<UnSubmittedShiftList>

    /**
     * 全シフトをサーバーからDBに同期する
     */
    suspend fun fetchEntireShiftDurationList(firebaseShopId: FirebaseShopId): EntireShift

    /**
     * もっとも新しい提出目安を取得
     */
    suspend fun fetchNewestRequestRequirement(firebaseShopId: FirebaseShopId): ShiftRequestRequirement

    /**
     * 提出目安のFlowを取得
     */
    fun getShiftRequestRequirementFlow(firebaseShopId: FirebaseShopId): Flow<ShiftRequestRequirement>

    /**
     * 週ごとの確定したシフト一覧
     */
    fun getCommittedShiftList(firebaseShopId: FirebaseShopId, term: Term): Flow<CommittedShiftList>

    /**
     * もっとも新しい週ごとの確定したシフト一覧
     */
    fun getNewestCommittedShiftList(firebaseShopId: FirebaseShopId, limitDate: LocalDate): Flow<CommittedShiftList>

    /**
     * 全設定をダウンロードする
     */
    suspend fun fetchAllSettings(firebaseShopId: FirebaseShopId): AllSettings?

    /**
     * 店舗のシフト設定
     */
    fun getShopSettingFlow(firebaseShopId: FirebaseShopId): Flow<ShopShiftSetting>

    /**
     * パターンデータ
     */
    fun getShiftPatternListFlow(firebaseShopId: FirebaseShopId): Flow<ShiftPatternList>

    /**
     * 会社のシフト設定
     */
    fun getCompanyShiftSettings(companyId: CompanyId): Flow<CompanyShiftSettings>

    /**
     * [date]日の全シフト結果のPDFファイルを取得
     */
    suspend fun getDailyEntireShiftPdf(context: Context, fsShopID: FirebaseShopId, date: Date): DailyEntireShiftPdf

    /**
     * [entireShiftTableTerm]の期間の全シフト結果のPDFファイルを取得
     */
    suspend fun getWeeklyEntireShiftPdf(context: Context, fsShopID: FirebaseShopId, entireShiftTableTerm: EntireShiftTableTerm): WeeklyEntireShiftPdf

    /**
     * ローカルデータのシフト部の削除
     */
    suspend fun deleteLocalShiftData(fsShopID: String): Boolean

    /**
     * 全てのデータ削除
     */
    suspend fun deleteAllInternalData(): Boolean
}
