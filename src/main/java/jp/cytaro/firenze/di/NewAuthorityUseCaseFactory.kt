/*
 * Koin factory that wraps the NewAuthorityShopListRepository resolved from the scope in a new
 * NewAuthorityUseCase on each call.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.authority.NewAuthorityUseCase
import jp.cytaro.firenze.repository.NewAuthorityShopListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewAuthorityUseCaseFactory : Function2<Scope, ParametersHolder, NewAuthorityUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder) = NewAuthorityUseCase(
        scope.get<NewAuthorityShopListRepository>()
    )
}
