/*
 * Builds a QR code asset for a member at a shop. It first checks that the company has access
 * control enabled, using a Firestore lookup cached per AuthInfo. It then loads rendering
 * attributes once per instance and fetches a token from the QR API, rendering an image file only
 * when that token differs from the caller's current asset. Token fetches for the same shop run one
 * at a time under a per-shop mutex. A per-shop flag in forceGetCache decides whether the next API
 * call forces a fresh token.
 */
package jp.cytaro.firenze.dao

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.DEFAULT_QR_CODE_ATTRIBUTE
import jp.cytaro.firenze.entities.QRCodeAsset
import jp.cytaro.firenze.entities.QRCodeAttribute
import jp.cytaro.firenze.entities.QRCodeInfo
import jp.cytaro.firenze.entities.toCompany
import jp.cytaro.firenze.entities.toQRCodeAttribute
import jp.cytaro.firenze.ext.toFlow
import jp.cytaro.firenze.log.wd
import jp.cytaro.firenze.qr.generateQRCodeFilePath
import jp.cytaro.firenze.qr.generateQRCodeImage
import jp.cytaro.firenze.qr.repository.api.QrApi
import jp.cytaro.firenze.repository.AccessControl
import jp.cytaro.firenze.repository.error.QRCodeTokenGetError
import jp.cytaro.firenze.repository.toAccessControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

class QRCodeImageServerDAO(
    private val context: Context,
    private val auth: AuthenticationDAO,
    private val qrApi: QrApi
) : QRCodeImageServerDAOContract {

    /* ┌───────────────┐
       │Lazy Properties│
       └───────────────┘ */
    private val db: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }

    /* ┌──────┐
       │Caches│
       └──────┘ */
    // Map<AuthInfo, Boolean>
    private val accessControlEnabledCache: ConcurrentHashMap<AuthInfo, Boolean> = ConcurrentHashMap()

    // Map<Key, Boolean>
    private val forceGetCache: ConcurrentHashMap<Key, Boolean> = ConcurrentHashMap()

    /* ┌───┐
       │API│
       └───┘ */
    override suspend fun get(
        authInfo: AuthInfo,
        memberID: String,
        shopID: String,
        current: QRCodeAsset?,
        forceGet: Boolean,
    ): QRCodeAsset? {
        // A null result here and the null for an unchanged token below look the same to the
        // caller.
        if (!isAccessControlEnabled(authInfo)) {
            return null   // 入退室管理機能が有効化されていない場合は取得不可
        }

        // QR code attributesの取得
        val qrCodeAttributes = getQRCodeAttribute()
        // Attributes are loaded before the token, and the QRCodeTokenGetError.Unhandled that
        // getQRCodeToken throws on any failure is not caught here, so it propagates out of get.
        val qrCodeInfo = getQRCodeToken(shopID, forceGet)

        // currentのQRコード情報が取得したものと同じであれば何もせず返します
        if (current?.QRCodeInfo == qrCodeInfo) {
            Timber.d("get skipped.")
            return null
        }
        val file = generateQRCodeFilePath(context)
        // The image is written to the new path before the asset that stores its absolute path is
        // built.
        generateQRCodeImage(qrCodeInfo, qrCodeAttributes, file)

        val ret = QRCodeAsset(
            authInfo,
            memberID,
            qrCodeAttributes,
            qrCodeInfo,
            file.absolutePath
        )
        Timber.d("get returns: $ret")
        return ret
    }

    /**
     * 会社の入退室管理機能が有効かをFirestoreから取得します。
     *
     * 結果はAuthInfoごとにキャッシュし、取得に失敗した場合はfalseを返します。
     */
    override suspend fun isAccessControlEnabled(authInfo: AuthInfo): Boolean {
        // Only successful lookups reach the cache, so a failed lookup returns false and the next
        // call queries Firestore again.
        accessControlEnabledCache[authInfo]?.also {
            return it
        }

        return try {
            // A null snapshot makes checkNotNull throw, and the catch below turns that into false
            // like any other failure.
            val doc = checkNotNull(
                db.document("companies/${authInfo.companyKey}")
                    .get()
                    .await()
            ).toCompany()
            // Nothing in this class clears this cache, so later Firestore changes to the flag are
            // not seen for an AuthInfo already cached.
            accessControlEnabledCache[authInfo] = doc.isValidEmployeeID
            doc.isValidEmployeeID
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Firestore上の最新のAccessControl設定を監視します。
     */
    override fun getAccessControl(companyKey: String): LiveData<AccessControl> =
        db.document("companies/$companyKey/services/accessControl")
            .toFlow { it.toAccessControl() }
            .asLiveData(Dispatchers.IO)

    /* ┌────────────────────┐
       │QRCode Image Helper │
       └────────────────────┘ */
    /**
     * QRコードの設定情報のキャッシュ
     */
    private var attributeCache: QRCodeAttribute? = null

    private suspend fun getQRCodeAttribute(): QRCodeAttribute {
        Timber.v("getQRCodeAttribute called: ${Build.MODEL}")
        // attributeCache is a plain var with no lock, so concurrent first calls may each query
        // Firestore; each stores its own result, and the last write stays.
        val cache = attributeCache
        if (cache != null) {
            return cache
        }

        val ret = try {
            // OSが"A"で、deviceが空またはこの端末のモデル名の設定を取得
            db.collection("configs/accessControl/QRCodeConfigs")
                .whereEqualTo("os", "A")
                .whereIn("device", listOf("", Build.MODEL))
                .get()
                .await()
                .let {
                    val docs = it.documents
                    // For example, if two documents match, one with device "" and one with device
                    // equal to Build.MODEL, the model-specific one wins.
                    when (it.size()) {
                        0 -> DEFAULT_QR_CODE_ATTRIBUTE    // ドキュメントが一件もない場合はデフォルト値を適用
                        1 -> docs[0].toQRCodeAttribute()  // ドキュメントが一件のみ
                        // docsが複数存在する場合。以下の方針でdocを取得
                        // 1. device == Build.MODEL の場合の値を採用
                        // 2. device == "" の場合の値を採用
                        // 3. どちらもなければデフォルト値を採用
                        else -> docs.firstOrNull { it["device"] == Build.MODEL }?.toQRCodeAttribute()
                            ?: docs.firstOrNull { it["device"] == "" }
                                ?.toQRCodeAttribute()
                            ?: DEFAULT_QR_CODE_ATTRIBUTE
                    }
                }
        } catch (t: Throwable) {
            Timber.v(t, "getQRCodeAttribute failed.")
            // This fallback is cached below like a real result, so one failed query fixes the
            // default attributes for the rest of this instance's life.
            DEFAULT_QR_CODE_ATTRIBUTE
        }

        attributeCache = ret
        return ret
    }

    /**
     * getQRCodeTokenの排他制御用
     */
    private val lockerGetQRCodeToken = Mutex()
    /**
     * The map is only read or changed while lockerGetQRCodeToken is held, and entries are never
     * removed.
     */
    private val keyToLockerGetQRCodeToken: MutableMap<Key, Mutex> = mutableMapOf()

    /**
     * QRトークン取得APIのラッパです。
     *
     * shopIDごとのMutexで排他し、同じshopIDに対する取得が同時に行われないようにします。
     */
    private suspend fun getQRCodeToken(
        shopID: String,
        forceGet: Boolean,
    ): QRCodeInfo {
        val key = Key(shopID)
        // Mutex生成時に同時アクセスされないようにLock
        val mux: Mutex
        // The global lock covers only finding or creating the shop's mutex, not the API call, so
        // fetches for different shops can run at the same time.
        lockerGetQRCodeToken.withLock {
            val temp = keyToLockerGetQRCodeToken[key]
            if (temp == null) {
                mux = Mutex().also { keyToLockerGetQRCodeToken[key] = it }
            } else {
                mux = temp
            }
        }

        // A second caller for the same shop waits, then makes its own API call; the first caller's
        // result is not shared with it.
        return mux.withLock {
            getQRCodeTokenImpl(shopID, key, forceGet)
        }
    }

    private suspend fun getQRCodeTokenImpl(
        fsShopId: String,
        key: Key,
        forceGet: Boolean,
    ): QRCodeInfo {
        // A missing entry means true, so the first fetch for a shop is forced. After a success the
        // flag is false, after a non-network failure true, and after a network failure false,
        // unless the caller passes forceGet.
        val shouldForceGet: Boolean = forceGet || (forceGetCache[key] ?: true)

        return try {
            // Missing authentication throws IllegalStateException, which the catch below counts as
            // a non-network failure.
            val token = (auth.getAuthentication() ?: throw IllegalStateException()).token
            val data = qrApi.getQrToken(token, fsShopId, shouldForceGet).data
                ?: throw QRCodeTokenGetError.InternalServer

            val ret = QRCodeInfo(
                data.codeToken,
                data.expiredAt
            )
            // 取得に成功したら以降は強制取得しない
            forceGetCache[key] = false
            Timber.i("getQRCodeToken result: $ret")
            ret
        } catch (t: Throwable) {
            // Only t.cause is checked, so an UnknownHostException thrown directly, with no cause,
            // counts as a non-network error and sets the next fetch to be forced.
            val isNetworkError = isNetworkError(t)
            if (!isNetworkError) {
                wd(t) { "getQRCodeToken failed. fsShopId=$fsShopId" }
            }

            // 通信エラーの場合は次回強制取得しない
            forceGetCache[key] = !isNetworkError
            // Every failure, including the InternalServer error thrown above, leaves wrapped in
            // Unhandled with the original throwable.
            throw QRCodeTokenGetError.Unhandled(t)
        }
    }

    /**
     * Networkエラーかを判定
     *
     * causeが [java.net.UnknownHostException] の場合にNetworkエラーと判定する
     */
    private fun isNetworkError(t: Throwable): Boolean = t.cause is UnknownHostException

    /**
     * QRトークン取得の排他キー
     */
    private data class Key(val shopID: String)
}
