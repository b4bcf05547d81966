/*
 * Builds a CouponCategoryViewModel with its one constructor dependency taken from the Koin scope
 * by type. The ParametersHolder argument is not read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.main.category.CouponCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda19 : Function2<Scope, ParametersHolder, CouponCategoryViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): CouponCategoryViewModel = CouponCategoryViewModel(
        viewModel.get(),
    )
}
