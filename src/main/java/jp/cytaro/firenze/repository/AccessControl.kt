package jp.cytaro.firenze.repository

/**
 * 招待・リンク先企業 表示制御クラス
 * @property approvedLogoURL 招待済の企業ロゴ
 * @property preApprovedLogoURL 招待前の企業ロゴ
 * @property colorCodeAssets カラーコードのセット
 */
data class AccessControl(
    val approvedLogoURL: String?,
    val preApprovedLogoURL: String?,
    val colorCodeAssets: Map<String, ColorCodeAsset>
)
