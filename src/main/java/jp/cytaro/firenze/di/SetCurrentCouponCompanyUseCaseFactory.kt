/*
 * Builds a SetCurrentCouponCompanyUseCase for Koin, resolving its one constructor dependency from
 * the calling scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.SetCurrentCouponCompanyUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetCurrentCouponCompanyUseCaseFactory : Function2<Scope, ParametersHolder, SetCurrentCouponCompanyUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetCurrentCouponCompanyUseCase {
        // Koin throws at this call if no definition exists for the parameter's type.
        return SetCurrentCouponCompanyUseCase(
            scope.get()
        )
    }
}
