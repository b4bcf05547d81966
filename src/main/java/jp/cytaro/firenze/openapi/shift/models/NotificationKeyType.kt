/*
 * Lists the notification kinds the shift API sends and pairs each constant with its wire string.
 * Moshi reads and writes the constants through their @Json names. NotificationHistory instead
 * matches its raw notification_key text against value and falls back to unknown, so an
 * unrecognised server key still decodes there without failing.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * Constant names do not always mirror value: task_account holds ACCOUNT_WAIT_APPROVE and
 * mini_bonus holds BONUS_RECEIVE. Lookups against server text must therefore compare value, never
 * name.
 */
enum class NotificationKeyType (val value: kotlin.String) {

    /**
    * ノート作成の通知
    */
    @Json(name = "NOTE_POST_CREATE")
    note_post_create("NOTE_POST_CREATE"),
    /**
    * ノート更新の通知
    */
    @Json(name = "NOTE_POST_UPDATE")
    note_post_update("NOTE_POST_UPDATE"),
    /**
    * ノートコメント作成の通知
    */
    @Json(name = "NOTE_COMMENT_CREATE")
    note_comment_create("NOTE_COMMENT_CREATE"),
    /**
    * スター評価の通知
    */
    @Json(name = "STAR_POST_CREATE")
    star_post_create("STAR_POST_CREATE"),
    /**
    * タスク作成の通知
    */
    @Json(name = "TASK_CREATE")
    task_create("TASK_CREATE"),
    /**
    * タスク更新の通知
    */
    @Json(name = "TASK_UPDATE")
    task_update("TASK_UPDATE"),
    /**
    * 指定のスタッフに報告者が設定された通知
    */
    @Json(name = "TASK_ADD_SHOP_REPORT_USER")
    task_add_shop_report_user("TASK_ADD_SHOP_REPORT_USER"),
    /**
    * 設定された報告者がタスクを完了させた場合、指定の店舗へ通知
    */
    @Json(name = "TASK_COMPLETE_SHOP_REPORT")
    task_complete_shop_report("TASK_COMPLETE_SHOP_REPORT"),
    /**
    * タスクレポート提出と上長へ通知
    */
    @Json(name = "TASK_COMPLETE_REPORT")
    task_complete_report("TASK_COMPLETE_REPORT"),
    /**
    * スタッフの新規登録を通知
    */
    @Json(name = "ACCOUNT_WAIT_APPROVE")
    task_account("ACCOUNT_WAIT_APPROVE"),
    /**
    * クーポン承認時にスタッフに通知
    */
    @Json(name = "COUPON_APPROVE")
    coupon_approve("COUPON_APPROVE"),
    /**
    * クーポン申請をした時に上長に通知
    */
    @Json(name = "COUPON_RELEASE")
    coupon_release("COUPON_RELEASE"),
    /**
    * クーポンの却下時にスタッフに通知
    */
    @Json(name = "COUPON_REMARK")
    coupon_remark("COUPON_REMARK"),
    /**
    * 外部制定の承認されたことを通知
    */
    @Json(name = "EXTERNAL_WORKER_APPROVE")
    external_worker_approve("EXTERNAL_WORKER_APPROVE"),
    /**
    * 外部制定の却下されたことを通知
    */
    @Json(name = "EXTERNAL_WORKER_REMARK")
    external_worker_remark("EXTERNAL_WORKER_REMARK"),
    /**
    * ヘルプ募集する時に通知
    */
    @Json(name = "HELP_RECRUITMENT_START")
    help_recruitment_start("HELP_RECRUITMENT_START"),
    /**
    * ヘルプ募集を削除した時に通知
    */
    @Json(name = "HELP_RECRUITMENT_DELETE")
    help_recruitment_delete("HELP_RECRUITMENT_DELETE"),
    /**
    * シフトを公開/更新した時に通知
    */
    @Json(name = "SHIFT")
    shift("SHIFT"),
    /**
    * 工数申請が承認されたことを通知
    */
    @Json(name = "SIMPLE_APPLICATION_APPROVE")
    SIMPLE_APPLICATION_APPROVE("SIMPLE_APPLICATION_APPROVE"),
    /**
    * 工数申請が却下されたことを通知
    */
    @Json(name = "SIMPLE_APPLICATION_REMARK")
    SIMPLE_APPLICATION_REMARK("SIMPLE_APPLICATION_REMARK"),
    /**
    * 本部事前承認期限を経過した場合に、出退勤修正申請が無効となり通知
    */
    @Json(name = "INVALIDATION_HQ_PRE_APPROVED_DEADLINE")
    invalidation_hq_pre_approved_deadline("INVALIDATION_HQ_PRE_APPROVED_DEADLINE"),
    /**
    * 特別特典制度のボーナスをもらった時に通知
    */
    @Json(name = "BONUS_RECEIVE")
    mini_bonus("BONUS_RECEIVE"),
    unknown("");

    /**
     * Returns the wire string, so string templates and logs show SHIFT for shift rather than the
     * constant name.
     */
    override fun toString(): String = value
}
