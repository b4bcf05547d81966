/*
 * Builds a SetGroupCouponSettingUseCase for Koin from two dependencies resolved in the calling
 * scope by type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.SetGroupCouponSettingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetGroupCouponSettingUseCaseFactory : Function2<Scope, ParametersHolder, SetGroupCouponSettingUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetGroupCouponSettingUseCase {
        // The order of arguments follows the constructor, and each get() infers its type from the
        // parameter it fills.
        return SetGroupCouponSettingUseCase(
            scope.get(),
            scope.get()
        )
    }

}
