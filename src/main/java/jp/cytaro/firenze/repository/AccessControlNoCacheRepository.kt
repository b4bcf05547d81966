package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import jp.cytaro.firenze.dao.QRCodeImageServerDAOContract
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.QRCodeAsset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 入場管理のリポジトリの実装クラス
 */
class AccessControlNoCacheRepository(
    private val server: QRCodeImageServerDAOContract
) : AccessControlRepositoryContract {
    /**
     * One state flow is shared by every caller, so each getQRCodeImage call returns a view of the
     * same stream and the latest call's fetch is what all observers see.
     */
    private val _qrCodeStateFlow: MutableStateFlow<jp.cytaro.firenze.repository.Result<QRCodeAsset>> =
        MutableStateFlow(jp.cytaro.firenze.repository.Result.loading())

    @Volatile
    private var latestCall = 0

    override suspend fun isAccessControlEnabled(authInfo: AuthInfo) =
        server.isAccessControlEnabled(authInfo)

    override fun getQRCodeImage(
        authInfo: AuthInfo,
        memberID: String,
        shopID: String,
        forceGet: Boolean
    ): LiveData<jp.cytaro.firenze.repository.Result<QRCodeAsset>> {
        if (Timber.treeCount() > 0) {
            Timber.d("nocache getQRCodeImage called: authInfo=$authInfo,memberID=$memberID,forceGet=$forceGet")
        }
        // The fetch runs in GlobalScope and is not tied to any caller's lifecycle; emitting
        // loading first lets observers clear the previous asset before the new result arrives.
        // Only the latest call's result is kept, so an earlier fetch that ends later cannot
        // overwrite it.
        val call = ++latestCall
        GlobalScope.launch {
            _qrCodeStateFlow.emit(jp.cytaro.firenze.repository.Result.loading())
            val result = fetchQRCodeAsset(authInfo, memberID, shopID, forceGet)
            if (call == latestCall) _qrCodeStateFlow.emit(result)
        }
        return _qrCodeStateFlow.asLiveData()
    }

    override fun getAccessControl(companyKey: String) = server.getAccessControl(companyKey)

    override suspend fun updateQRCodeImage(
        authInfo: AuthInfo,
        memberID: String,
        shopID: String
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d("nocache updateQRCodeImage called: authInfo=$authInfo,memberID=$memberID")
        }
        // Unlike getQRCodeImage, failures here are thrown to the caller, so the flow is left
        // showing loading when an error or not-found result occurs.
        ++latestCall
        _qrCodeStateFlow.emit(jp.cytaro.firenze.repository.Result.loading())
        val result = fetchQRCodeAsset(authInfo, memberID, shopID, true)
        when (result) {
            is jp.cytaro.firenze.repository.Result.Error -> throw result.exception
            is jp.cytaro.firenze.repository.Result.NotFound -> throw IllegalStateException()
            else -> {
                _qrCodeStateFlow.emit(result)
            }
        }
    }

    /**
     * サーバから情報を元にQRコードのイメージ、ステータスを取得する
     */
    private suspend fun fetchQRCodeAsset(
        authInfo: AuthInfo,
        memberID: String,
        shopID: String,
        forceGet: Boolean
    ): jp.cytaro.firenze.repository.Result<QRCodeAsset> {
        // Any exception from the server call becomes an Error result, so this function never
        // throws itself; a successful null response maps to notFound.
        val response = runCatching {
            server.get(authInfo, memberID, shopID, null, forceGet)
        }
        if (response.isSuccess) {
            return response.getOrNull()?.let {
                jp.cytaro.firenze.repository.Result.Success(it)
            } ?: jp.cytaro.firenze.repository.Result.notFound()
        }
        return response.exceptionOrNull()?.let {
            jp.cytaro.firenze.repository.Result.Error(it)
        } ?: jp.cytaro.firenze.repository.Result.notFound()
    }
}
