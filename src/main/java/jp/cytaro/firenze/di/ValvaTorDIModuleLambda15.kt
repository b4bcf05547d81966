/*
 * Builds a CouponViewModel from six dependencies, each fetched from the Koin scope by the type of
 * its constructor parameter. Resolution fails if any of those types has no definition.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda15 : Function2<Scope, ParametersHolder, CouponViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): CouponViewModel = CouponViewModel(
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
    )
}
