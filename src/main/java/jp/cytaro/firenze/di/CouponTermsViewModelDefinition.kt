/*
 * Builds CouponTermsViewModel for Koin, resolving the coupon and analytics use cases by type;
 * callers pass no parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.term.CouponTermsViewModel
import org.koin.core.definition.Definition

internal val CouponTermsViewModelDefinition: Definition<CouponTermsViewModel> = {
    CouponTermsViewModel(
        couponUseCase = get(),
        analyticsUseCase = get()
    )
}
