package jp.valvator.app.core.model.notice

import org.threeten.bp.OffsetDateTime

/**
 * 連絡のモデル
 */
data class Notice(
    /** 連絡ID */
    val id: String,

    /** 件名*/
    val title: String,

    /**
     * 差し出し元
     */
    val sender: Sender,

    /**
     * カテゴリー
     */
    val category: Category,

    /**
     * 発信日時
     */
    val publishTime: OffsetDateTime,

    /**
     * コンテンツのサムネイル画像
     */
    val imageUrl: String?,

    /**
     * 添付ファイルが存在するか否か
     */
    val isAttachedFile: Boolean,

    /**
     * 既読か否か
     * true: 既読　false: 未読
     */
    val isRead: Boolean
)
