/*
 * Builds a GetGroupCouponInfoUseCase for Koin from two dependencies resolved in the calling scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.GetGroupCouponInfoUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGroupCouponInfoUseCaseFactory: Function2<Scope, ParametersHolder, GetGroupCouponInfoUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetGroupCouponInfoUseCase {
        // Each get() is a reified call whose type comes from the constructor parameter it fills,
        // so no type is named here.
        return GetGroupCouponInfoUseCase(
            scope.get(),
            scope.get()
        )
    }

}
