package jp.cytaro.firenze.dao

import androidx.lifecycle.LiveData
import com.google.zxing.WriterException
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.QRCodeAsset
import jp.cytaro.firenze.repository.AccessControl

/**
 * QRCodeImageServerDAOContract
 */
interface QRCodeImageServerDAOContract {

    /**
     * QRCODEイメージ取得処理<br></br>
     * サーバーアクセスが無効化でない限り、サーバーから取得する<br></br>
     *
     * @param [authInfo] 認証情報
     * @param [memberID]     会員ID
     * @param [shopID]       店舗ID
     * @param [current] 最新のキャッシュ情報
     * @param [forceGet]     強制取得か否か(サーバーのバージョンに関わらず取得を試みる)
     * @return [QRCodeAsset]
     */
    @Throws(WriterException::class)
    suspend fun get(
        authInfo: AuthInfo,
        memberID: String,
        shopID: String,
        current: QRCodeAsset?,
        forceGet: Boolean
    ): QRCodeAsset?

    /**
     * 最新のAccessControlLiveDataを返す
     *
     * @return [LiveData]<[AccessControl]>
     */
    fun getAccessControl(companyKey: String): LiveData<AccessControl>

    /**
     * サーバーアクセスが有効か否かのチェック
     *
     * @param [authInfo] 認証情報
     * @return サーバーアクセスが有効な場合はtrue
     */
    suspend fun isAccessControlEnabled(authInfo: AuthInfo): Boolean
}
