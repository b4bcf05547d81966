package jp.cytaro.firenze.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import java.io.File
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.QRCodeAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * QRコード画像イメージDAOインタフェース
 *
 */
interface QRCodeImageDBDAO {
    /**
     * SQLクエリーを実行して結果のキューブを取得する
     *
     * @param [companyKey] COMPANY_KEY
     * @param [authUID] AUTH_UID
     * @param [memberID] MEMBER_ID
     * @return [Flow]<[QRCodeAsset]>
     */
    @Query(SELECT_SQL)
    fun get(companyKey: String, authUID: String, memberID: String): Flow<QRCodeAsset?>

    /**
     * SQLクエリーを実行して結果のキューブを取得する
     *
     * @param [authInfo] [AuthInfo]
     * @param [memberID] MEMBER_ID
     * @return [Flow]<[QRCodeAsset]>
     */
    fun get(authInfo: AuthInfo, memberID: String): Flow<QRCodeAsset?> {
        // Convenience overload that unpacks the company key and auth UID from AuthInfo.
        return get(authInfo.companyKey, authInfo.authUID, memberID)
    }

    /**
     * SQLクエリーを実行して結果のキューブを取得する
     *
     * @param [companyKey] COMPANY_KEY
     * @param [authUID] AUTH_UID
     * @param [memberID] MEMBER_ID
     * @return [QRCodeAsset]
     */
    @Query(SELECT_SQL)
    suspend fun getRaw(companyKey: String, authUID: String, memberID: String): QRCodeAsset?

    /**
     * 1つ以上のエンティティを挿入または置換します。同一エンティティがすでに存在する場合
     * 、 1 つの新しいエンティティを挿入し、 もう 1 は置き換えられます。新しいエンティティと
     * 同一のエンティティが複数あることで、1 つのトランザクションですべてのエンティティが置き換えられます。
     *
     * @param [asset] [QRCodeAsset]
     */
    @Insert(onConflict = REPLACE)
    suspend fun upsert(asset: QRCodeAsset)

    /**
     * QRコードイメージ削除
     *
     * @param [asset] [QRCodeAsset]
     */
    @Delete
    suspend fun deleteImpl(asset: QRCodeAsset)

    /**
     * QRコードイメージを削除して、キャッシュファイルの削除を実施する。
     *
     * @param [asset] [QRCodeAsset]
     */
    suspend fun delete(asset: QRCodeAsset) {
        deleteImpl(asset)
        GlobalScope.launch(Dispatchers.IO) {
            // The database row is removed first, and the image file is only deleted after a
            // ten-second delay; any reader still holding the old path can finish with it. The
            // launch is on GlobalScope, so the caller's cancellation does not stop it, and delete
            // returns before the file is gone.
            delay(10000) // 10s
            with(File(asset.imagePath)) {
                // A missing file is skipped silently; the result of File.delete is ignored, so a
                // failed delete leaves the file behind.
                if (exists()) delete()
            }
        }
    }

    /**
     * Both get and getRaw share this query, so all three keys must match for a row to be returned.
     */
    companion object {
        /** SQLクエリ */
        private const val SELECT_SQL =
            "SELECT * FROM qr_code_assets " +
                "WHERE company_key = :companyKey AND " +
                "auth_uid = :authUID AND " +
                "member_id = :memberID"
    }
}
