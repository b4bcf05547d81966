/*
 * Constructs CouponUseCase from three dependencies taken positionally from the scope. Each
 * scope.get() infers its type from the constructor parameter in the same position.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.usecase.CouponUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CouponUseCaseDefinition : (Scope, ParametersHolder) -> CouponUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): CouponUseCase {
        return CouponUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
