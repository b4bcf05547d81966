package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.shop.CouponShopViewModel
import org.koin.core.definition.Definition

/**
 * Parameters are read by position, so callers must pass shopId, shopName and companyId in that
 * order.
 */
internal val CouponShopViewModelDefinition: Definition<CouponShopViewModel> = { parameters ->
    CouponShopViewModel(
        shopId = parameters[0],
        shopName = parameters[1],
        companyId = parameters[2],
        couponUseCase = get(),
        getGroupCouponInfoUseCase = get(),
        analyticsUseCase = get()
    )
}
