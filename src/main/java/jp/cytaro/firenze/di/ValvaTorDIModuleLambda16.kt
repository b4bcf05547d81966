/*
 * Creates a CouponMainViewModel whose single constructor argument is looked up in the Koin scope
 * by type. Any parameters from the caller are ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.main.CouponMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda16 : Function2<Scope, ParametersHolder, CouponMainViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): CouponMainViewModel = CouponMainViewModel(
        viewModel.get(),
    )
}
