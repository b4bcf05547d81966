/*
 * Builds a UseGroupCouponUseCase for Koin from two dependencies resolved in the calling scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.UseGroupCouponUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseGroupCouponUseCaseFactory : Function2<Scope, ParametersHolder, UseGroupCouponUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UseGroupCouponUseCase {
        // Each get() infers its lookup type from the matching constructor parameter, and a missing
        // definition makes Koin throw.
        return UseGroupCouponUseCase(
            scope.get(),
            scope.get()
        )
    }

}
