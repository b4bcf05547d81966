/*
 * Builds a stream of QR code results from the signed-in auth info, its active shop and its
 * company, and offers a one-shot refresh. getQRCodeAssetFlow derives the shop and company LiveData
 * from the auth LiveData and combines all three as flows. It then switches to the repository's QR
 * image stream only when the company has a valid employee ID. refreshQRCode reads the same three
 * values directly and asks the repository to update the image, and refreshQRCodeFlow wraps that
 * call as a single-value flow.
 */
package jp.cytaro.firenze.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.QRCodeAsset
import jp.cytaro.firenze.repository.AccessControlRepositoryContract
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/** 認証情報・店舗・会社の組み合わせからQRコードを取得する */
fun getQRCodeAssetFlow(
    forceGet: Boolean = false,
    authRepository: AuthRepository,
    companyRepository: CompanyRepository,
    configRepository: ConfigRepositoryContract,
    accessControlRepository: AccessControlRepositoryContract
): Flow<Result<QRCodeAsset>> = flow {

    // distinctUntilChanged keeps an equal auth value from restarting the derived shop and company
    // sources and the QR request.
    val authInfoLiveData = authRepository.getAuthInfoLiveData().distinctUntilChanged()
    // For a null auth, the empty MutableLiveData gives this source nothing new to emit.
    val activeShopLiveData =
        authInfoLiveData.switchMap { authInfo: AuthInfo? ->
            authInfo ?: return@switchMap MutableLiveData()
            configRepository.getActiveShopLiveData(
                authInfo
            )
        }.distinctUntilChanged()
    // Unlike the shop source, this one has no distinctUntilChanged, so every company emission
    // reaches combine again.
    val companyLiveData =
        authInfoLiveData.switchMap { authInfo: AuthInfo? ->
            authInfo?.let { companyRepository.getCompany(it) } ?: MutableLiveData()
        }

    emitAll(combine(
        authInfoLiveData.asFlow(),
        activeShopLiveData.asFlow(),
        companyLiveData.asFlow()
    ) { authInfo, shop, company ->

        // 入力情報判断
        if (authInfo == null || shop == null || company == null) {
            // Throwing inside the combine transform ends the returned flow with this exception at
            // the collector.
            throw IllegalStateException()
        }
        if (company.isValidEmployeeID) {
            // The QR image flow for the latest inputs replaces the previous one, so later auth,
            // shop or company changes produce a new QR code.
            accessControlRepository.getQRCodeImage(authInfo, shop.memberID, shop.shopID, forceGet).asFlow()
        } else {
            // A company whose isValidEmployeeID is false gets a single notFound result and no QR
            // image request.
            flowOf<Result<QRCodeAsset>>(Result.notFound())
        }
    }.flatMapLatest { it })
}

/** QRコードをリフレッシュしてステータスを返す */
suspend fun refreshQRCode(
    authRepository: AuthRepository,
    companyRepository: CompanyRepository,
    configRepository: ConfigRepositoryContract,
    accessControlRepository: AccessControlRepositoryContract
): Boolean {
    // Every early exit and the success path return true, so the Boolean never says whether an
    // update happened.
    val authInfo = authRepository.getAuthInfo() ?: return true
    val shop = configRepository.getActiveShop(authInfo) ?: return true
    val company = companyRepository.get(authInfo.companyKey) ?: return true
    if (!company.isValidEmployeeID) return true
    // The update call takes no forceGet flag, only the auth info, member ID and shop ID.
    accessControlRepository.updateQRCodeImage(authInfo, shop.memberID, shop.shopID)
    return true
}

/** QRコードをリフレッシュしてステータスを返す */
fun refreshQRCodeFlow(
    authRepository: AuthRepository,
    companyRepository: CompanyRepository,
    configRepository: ConfigRepositoryContract,
    accessControlRepository: AccessControlRepositoryContract
): Flow<Boolean> = flow {
    // Emits exactly one value per collection, running the refresh in the collector's coroutine.
    emit(refreshQRCode(authRepository, companyRepository, configRepository, accessControlRepository))
}
