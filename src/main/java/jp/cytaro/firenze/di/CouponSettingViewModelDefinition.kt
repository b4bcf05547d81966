/*
 * Builds CouponSettingViewModel for Koin from the container's coupon and analytics use cases; it
 * reads no definition parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.main.setting.CouponSettingViewModel
import org.koin.core.definition.Definition

internal val CouponSettingViewModelDefinition: Definition<CouponSettingViewModel> = {
    CouponSettingViewModel(
        couponUseCase = get(),
        analyticsUseCase = get()
    )
}
