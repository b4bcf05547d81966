/*
 * Builds a GetGroupCouponSettingUseCase for Koin from two dependencies resolved in the calling
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.GetGroupCouponSettingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGroupCouponSettingUseCaseFactory : Function2<Scope, ParametersHolder, GetGroupCouponSettingUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetGroupCouponSettingUseCase {
        // If either parameter type has no definition in the scope, Koin throws when this runs
        // rather than when the module loads.
        return GetGroupCouponSettingUseCase(
            scope.get(),
            scope.get()
        )
    }
}
