/*
 * Builds a GetCurrentCouponCompanyUseCase for Koin, resolving its single constructor dependency
 * from the calling scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.GetCurrentCouponCompanyUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentCouponCompanyUseCaseFactory : Function2<Scope, ParametersHolder, GetCurrentCouponCompanyUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetCurrentCouponCompanyUseCase {
        // The get() call takes its type from the constructor parameter, so changing that
        // parameter's type changes what Koin looks up.
        return GetCurrentCouponCompanyUseCase(
            scope.get()
        )
    }
}
