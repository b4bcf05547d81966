package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 *
 * @param companyId 会社ID  必須, 先頭ゼロあり
 * @param shopId 店ID(レガシー) 必須
 * @param fsShopId FS店ID(UUID4) 必須
 * @param status ステータス accepting: シフトリクエスト受付中 expired_preferred_deadline: シフトリクエスト受付中（希望提出期限切れ） expired_deadline: シフトリクエスト受付中（提出期限切れ）
 * @param startAcceptDate 受付開始日 希望シフト提出の受付開始日（リクエスト作成日） 必須 yyyy-mm-dd形式
 * @param preferredDeadlineDate 希望シフト提出期限 スタッフが希望シフトを提出する期限（推奨期限）。対象月の希望シフト提出状況確認の対象日となる。 必須 yyyy-mm-dd形式
 * @param deadlineDate シフト提出期限 スタッフに希望シフトを提出してもらう本来の期限。 必須 yyyy-mm-dd形式
 * @param startDate 開始日 希望を取得する期間の開始日 必須 yyyy-mm-dd形式
 * @param endDate 終了日 希望を取得する期間の終了日 必須 yyyy-mm-dd形式
 * @param startTime 開始時間 24時間表記, hh:mm形式
 * @param endTime 終了時間 24時間表記, hh:mm形式
 * @param timeUnitType 時間単位 持ち時間(hour)または15分刻みで入力(block)
 * @param enableShiftPattern シフトパターン利用 シフトパターンの利用(true)または終了時間の入力(false)
 * @param createdAt 作成日時 yyyy-mm-ddThh:mm:ss.xxx+09:00
 * @param updatedAt 更新日時 yyyy-mm-ddThh:mm:ss.xxx+09:00
 * @param deletedAt 削除日時 yyyy-mm-ddThh:mm:ss.xxx+09:00
 */
data class ShiftRequestRequirement(

    @Json(name = "id")
    val id: Long,

    /* 会社ID  必須, 先頭ゼロあり */
    @Json(name = "company_id")
    val companyId: String,

    /* 店ID(レガシー) 必須 */
    @Json(name = "shop_id")
    val shopId: Long,

    /* FS店ID(UUID4) 必須 */
    @Json(name = "fs_shop_id")
    val fsShopId: String,

    /* ステータス accepting: シフトリクエスト受付中 expired_preferred_deadline: シフトリクエスト受付中（希望提出期限切れ） expired_deadline: シフトリクエスト受付中（提出期限切れ）  */
    @Json(name = "status")
    val status: ShiftRequestRequirement.Status,

    /* 受付開始日 希望シフト提出の受付開始日（リクエスト作成日） 必須 yyyy-mm-dd形式 */
    @Json(name = "start_accept_date")
    val startAcceptDate: LocalDate,

    /* 希望シフト提出期限 スタッフが希望シフトを提出する期限（推奨期限）。対象月の希望シフト提出状況確認の対象日となる。 必須 yyyy-mm-dd形式 */
    @Json(name = "preferred_deadline_date")
    val preferredDeadlineDate: LocalDate,

    /* シフト提出期限 スタッフに希望シフトを提出してもらう本来の期限。 必須 yyyy-mm-dd形式 */
    @Json(name = "deadline_date")
    val deadlineDate: LocalDate,

    /* 開始日 希望を取得する期間の開始日 必須 yyyy-mm-dd形式 */
    @Json(name = "start_date")
    val startDate: LocalDate,

    /* 終了日 希望を取得する期間の終了日 必須 yyyy-mm-dd形式 */
    @Json(name = "end_date")
    val endDate: LocalDate,

    /* 開始時間 24時間表記, hh:mm形式 */
    @Json(name = "start_time")
    val startTime: String,

    /* 終了時間 24時間表記, hh:mm形式 */
    @Json(name = "end_time")
    val endTime: String,

    /* 時間単位 持ち時間(hour)または15分刻みで入力(block) */
    @Json(name = "time_unit_type")
    val timeUnitType: TimeUnitType,

    /* シフトパターン利用 シフトパターンの利用(true)または終了時間の入力(false) */
    @Json(name = "enable_shift_pattern")
    val enableShiftPattern: Boolean,

    /* 作成日時 yyyy-mm-ddThh:mm:ss.xxx+09:00 */
    @Json(name = "created_at")
    val createdAt: OffsetDateTime,

    /* 更新日時 yyyy-mm-ddThh:mm:ss.xxx+09:00 */
    @Json(name = "updated_at")
    val updatedAt: OffsetDateTime,

    /* 削除日時 yyyy-mm-ddThh:mm:ss.xxx+09:00 */
    @Json(name = "deleted_at")
    val deletedAt: OffsetDateTime? = null,

    ) {

    /**
     * ステータス
     * accepting: シフトリクエスト受付中
     * expired_preferred_deadline: シフトリクエスト受付中（希望提出期限切れ）
     * expired_deadline: シフトリクエスト受付中（提出期限切れ）
     */
    enum class Status(val value: String) {

        @Json(name = "accepting")
        ACCEPTING("accepting"),

        /**
         * Per the status doc, requests are still accepted after this deadline; only the preferred
         * deadline has passed.
         */
        @Json(name = "expired_preferred_deadline")
        EXPIRED_PREFERRED_DEADLINE("expired_preferred_deadline"),

        /**
         * Per the status doc, still "受付中" (accepting) even after the real deadline; expiry does
         * not mean closed. A status string outside these three has no matching constant, so
         * Moshi's standard enum adapter fails to parse it.
         */
        @Json(name = "expired_deadline")
        EXPIRED_DEADLINE("expired_deadline"),
    }
}
