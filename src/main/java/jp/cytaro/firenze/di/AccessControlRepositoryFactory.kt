/*
 * Koin factory that takes the QR code image server DAO from the scope and returns a new repository
 * without a cache, typed as the access control contract.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.QRCodeImageServerDAOContract
import jp.cytaro.firenze.repository.AccessControlNoCacheRepository
import jp.cytaro.firenze.repository.AccessControlRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccessControlRepositoryFactory: (Scope, ParametersHolder) -> AccessControlRepositoryContract {
    override fun invoke(scope: Scope, params: ParametersHolder): AccessControlRepositoryContract {
        // Resolution throws if the scope has no binding for this DAO contract.
        val qrCodeImageServerDAO = scope.get<QRCodeImageServerDAOContract>()
        return AccessControlNoCacheRepository(qrCodeImageServerDAO)
    }
}
