/*
 * Creates a GroupCouponViewModel from two dependencies, each resolved from the Koin scope using
 * the type of the matching constructor parameter.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.group.GroupCouponViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda17 : Function2<Scope, ParametersHolder, GroupCouponViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): GroupCouponViewModel = GroupCouponViewModel(
        viewModel.get(),
        viewModel.get(),
    )
}
