/*
 * Fetches a shop's QR code image asset after a chain of checks and reports every outcome as a case
 * of the nested Result type. execute reads the auth info, asks access control whether the account
 * is covered, then finds the active shop. A failure at any of these steps returns early, before
 * the image DAO is called.
 */
package jp.cytaro.firenze.qr.usecase

import android.content.Context
import jp.cytaro.firenze.dao.QRCodeImageServerDAOContract
import jp.cytaro.firenze.entities.QRCodeAsset
import jp.cytaro.firenze.qr.repository.QrRepository
import jp.cytaro.firenze.repository.AccessControlRepositoryContract
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.model.FirebaseShopId

class GetQRCodeImageUseCase(
    private val authRepository: AuthRepository,
    private val qrRepository : QrRepository,
    private val qrCodeImageServerDAO: QRCodeImageServerDAOContract,
    private val configRepository: ConfigRepositoryContract,
    private val accessControlRepositoryContract: AccessControlRepositoryContract
)  {



    suspend fun execute(context: Context,firebaseShopId: FirebaseShopId, shouldGetForce : Boolean): Result {
        // Without auth info no other repository is consulted.
        val authInfo = authRepository.getAuthInfo() ?: return Result.Error.AuthError

        val isTarget = accessControlRepositoryContract.isAccessControlEnabled(authInfo)
        // Uncovered accounts get NotTarget, which is neither Success nor Error.
        if(!isTarget) return Result.NotTarget


        val activeShop = configRepository.getActiveShop(authInfo) ?: return Result.Error.NotHaveActiveShop
        try {
            // The member ID comes from the active shop and the shop ID from the caller's argument.
            val qrCodeAsset = qrCodeImageServerDAO.get(
                authInfo = authInfo,
                memberID = activeShop.memberID,
                shopID = firebaseShopId.value,
                current = null,
                forceGet = true
            )
            // A null asset gives code 999, which separates it from thrown failures (code 900).
            if(qrCodeAsset == null) {
                return Result.Error.FailedToGetQrCode(code = 999, message = "system error")
            }
            return Result.Success(
                qrCodeAsset = qrCodeAsset
            )

        } catch (e: Throwable) {
            return Result.Error.FailedToGetQrCode(code = 900 ,message = e.localizedMessage)
        }
    }


    /**
     * Callers can match exhaustively on Success, NotTarget or one of the three Error cases.
     */
    sealed interface Result {
        sealed interface Error: Result {
            object  AuthError: Error

            object NotHaveActiveShop: Error
            data class FailedToGetQrCode(val code: Int, val message: String?): Error
        }
        data class Success(
            val qrCodeAsset: QRCodeAsset
        ): Result

        object NotTarget: Result
    }
}
