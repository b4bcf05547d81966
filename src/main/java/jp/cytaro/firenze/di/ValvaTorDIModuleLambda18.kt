/*
 * Creates a CouponFavoriteViewModel with one dependency resolved from the Koin scope by type. The
 * ParametersHolder passed to the definition is ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.main.favorite.CouponFavoriteViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda18 : Function2<Scope, ParametersHolder, CouponFavoriteViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): CouponFavoriteViewModel = CouponFavoriteViewModel(
        viewModel.get(),
    )
}
