/*
 * Builds a GetGroupCompaniesUseCase for Koin from two dependencies resolved in the calling scope,
 * each by its parameter's type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.GetGroupCompaniesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGroupCompaniesUseCaseFactory : Function2<Scope, ParametersHolder, GetGroupCompaniesUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetGroupCompaniesUseCase {
        // Both lookups happen each time invoke runs, in the order the constructor declares its
        // parameters.
        return GetGroupCompaniesUseCase(
            scope.get(),
            scope.get()
        )
    }

}
