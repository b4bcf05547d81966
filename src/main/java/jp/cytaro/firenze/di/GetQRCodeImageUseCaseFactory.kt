/*
 * Creates a GetQRCodeImageUseCase from five dependencies, each looked up by type in the scope Koin
 * passes to invoke. Injection parameters are ignored, so a caller cannot override any dependency
 * at the call site.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.QRCodeImageServerDAOContract
import jp.cytaro.firenze.qr.repository.QrRepository
import jp.cytaro.firenze.qr.usecase.GetQRCodeImageUseCase
import jp.cytaro.firenze.repository.AccessControlRepositoryContract
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetQRCodeImageUseCaseFactory : Function2<Scope, ParametersHolder, GetQRCodeImageUseCase> {
    /**
     * Arguments are positional, so their order must track the constructor; if any type has no
     * definition, get throws before construction.
     */
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder
    ): GetQRCodeImageUseCase = GetQRCodeImageUseCase(
        factory.get<AuthRepository>(),
        factory.get<QrRepository>(),
        factory.get<QRCodeImageServerDAOContract>(),
        factory.get<ConfigRepositoryContract>(),
        factory.get<AccessControlRepositoryContract>()
    )
}
