/*
 * Builds CouponDetailViewModel for Koin from four container-resolved dependencies: the coupon,
 * group-coupon detail, group-coupon use and analytics use cases; it reads no parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.detail.CouponDetailViewModel
import org.koin.core.definition.Definition

internal val CouponDetailViewModelDefinition: Definition<CouponDetailViewModel> = {
    CouponDetailViewModel(
        couponUseCase = get(),
        getGroupCouponDetailUseCase = get(),
        useGroupCouponUseCase = get(),
        analyticsUseCase = get()
    )
}
