package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.shop.CouponShopViewModel
import org.koin.core.definition.Definition

/**
 * Parameters are read by position, so callers must pass viewType, groupCouponId and selectedShopId
 * in that order.
 */
internal val CouponShopViewModelDefinition: Definition<CouponShopViewModel> = { parameters ->
    CouponShopViewModel(
        viewType = parameters[0],
        groupCouponId = parameters[1],
        selectedShopId = parameters[2],
        couponUC = get(),
        getGroupCouponInfoUC = get(),
        analyticsUC = get()
    )
}
