/*
 * Declares the entry-control repository: whether access control is enabled, the QR code asset as
 * LiveData of Result, a company's AccessControl as LiveData, and a suspend call that forces a QR
 * code refresh.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.QRCodeAsset

/**
 * 入場管理のリポジトリの契約
 */
interface AccessControlRepositoryContract {
    suspend fun isAccessControlEnabled(authInfo: AuthInfo): Boolean

    /**
     * サーバまたはメモリ上よりQRコードの画像・ステータスを取得する
     */
    fun getQRCodeImage(
        authInfo: AuthInfo,
        memberID: String,
        shopID: String,
        forceGet: Boolean
    ): LiveData<jp.cytaro.firenze.repository.Result<QRCodeAsset>>

    /**
     * リアルタイムで企業の運用状況を返す
     */
    fun getAccessControl(companyKey: String): LiveData<AccessControl>

    /**
     * QRコードを強制的に、端末とサーバで更新する。
     */
    suspend fun updateQRCodeImage(
        authInfo: AuthInfo,
        memberID: String,
        shopID: String
    )
}
