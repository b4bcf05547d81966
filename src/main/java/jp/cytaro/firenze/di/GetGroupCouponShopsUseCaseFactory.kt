/*
 * Builds a GetGroupCouponShopsUseCase for Koin from two dependencies resolved in the calling
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.GetGroupCouponShopsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGroupCouponShopsUseCaseFactory : Function2<Scope, ParametersHolder, GetGroupCouponShopsUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetGroupCouponShopsUseCase {
        // Every call builds a new instance, and how long Koin keeps it depends on how this
        // definition is registered.
        return GetGroupCouponShopsUseCase(
            scope.get(),
            scope.get()
        )
    }

}
