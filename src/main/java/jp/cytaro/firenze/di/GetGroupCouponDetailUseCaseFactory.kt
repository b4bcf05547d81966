/*
 * Builds a GetGroupCouponDetailUseCase for Koin from two dependencies resolved in the calling
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.GetGroupCouponDetailUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches the shape of Koin's Scope.(ParametersHolder) -> T definition, so this object can be
 * passed to a module declaration.
 */
internal object GetGroupCouponDetailUseCaseFactory : Function2<Scope, ParametersHolder, GetGroupCouponDetailUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetGroupCouponDetailUseCase {
        return GetGroupCouponDetailUseCase(
            scope.get(),
            scope.get()
        )
    }

}
