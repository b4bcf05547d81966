/*
 * Fetches a QR token from the API with the current authentication token and returns a success or
 * failure result instead of throwing. It also loads QR code attributes from a Firestore config
 * collection. The first finished attribute lookup is cached in memory, so later calls skip
 * Firestore, and a failed lookup caches the defaults.
 */
package jp.cytaro.firenze.qr.repository

import android.os.Build
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.entities.DEFAULT_QR_CODE_ATTRIBUTE
import jp.cytaro.firenze.entities.QRCodeAttribute
import jp.cytaro.firenze.entities.QRCodeInfo
import jp.cytaro.firenze.entities.toQRCodeAttribute
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.qr.repository.api.QrApi
import jp.cytaro.firenze.qr.repository.response.GetQrTokenDataResponse
import jp.cytaro.firenze.qr.repository.transfer.QrTokenTransfer
import jp.cytaro.firenze.shift.model.FirebaseShopId
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class QrRepository(
    private val auth: AuthenticationDAO,
    private val qrApi: QrApi,
) {
    sealed interface GetQrTokenResult {
        data class Success(val qrToken: QRCodeInfo) : GetQrTokenResult
        data class Failure(val code: Int, val message: String?) : GetQrTokenResult
    }

    suspend fun getQrToken(fsShopId: FirebaseShopId, shouldForceGet: Boolean): GetQrTokenResult {
        // Missing authentication throws before the try block, so it never becomes a Failure
        // result.
        val authResult = auth.getAuthentication() ?: throw IllegalStateException()
        return try {
            val resp = qrApi.getQrToken(authResult.token, fsShopId.value, shouldForceGet)
            val qrToken: GetQrTokenDataResponse? = resp.data
            if (qrToken != null) {
                GetQrTokenResult.Success(QrTokenTransfer.toModel(qrToken))
            } else {
                // A response without data gets code 999, and unexpected exceptions get 998, unlike
                // errors that carry the server's status code.
                GetQrTokenResult.Failure(999, "no response")
            }
        } catch (e: ServerException) {
            GetQrTokenResult.Failure(e.statusCode, e.message)
        } catch (e: ClientException) {
            GetQrTokenResult.Failure(e.statusCode, e.message)
        } catch (e: Throwable) {
            GetQrTokenResult.Failure(998, e.message)
        }
    }

    private val db by lazy { FirebaseFirestore.getInstance() }
    private var attributeCache: QRCodeAttribute? = null
    suspend fun getQRCodeAttribute(): QRCodeAttribute {
        Timber.v("getQRCodeAttribute called: ${Build.MODEL}")

        // After any lookup finishes, its result is returned here without querying again, and this
        // includes the default.
        if (attributeCache != null) return attributeCache!!

        attributeCache = try {
            // Matches Android configs whose device is either empty or this exact model, so generic
            // and model-specific documents can both come back.
            val snap = db.collection("configs/accessControl/QRCodeConfigs")
                .whereEqualTo("os", "A")
                .whereIn("device", listOf("", Build.MODEL))
                .get()
                .await()
            // With no match the defaults are used, and a single match is used whatever its device
            // value.
            when (snap.size()) {
                0 ->
                    DEFAULT_QR_CODE_ATTRIBUTE

                1 ->
                    snap.documents[0].toQRCodeAttribute()

                else -> {
                    // Prefer the config for this device model, then the generic one.
                    snap.documents.firstOrNull { it["device"] == Build.MODEL }?.toQRCodeAttribute()
                        ?: snap.documents.firstOrNull { it["device"] == "" }?.toQRCodeAttribute()
                        ?: DEFAULT_QR_CODE_ATTRIBUTE
                }
            }
        } catch (t: Throwable) {
            // Query and conversion errors are logged, and the defaults are cached like a normal
            // result.
            Timber.v(t, "getQRCodeAttribute failed.")
            DEFAULT_QR_CODE_ATTRIBUTE
        }

        return attributeCache!!
    }
}
