package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.shopsearch.CouponAllShopViewModel
import org.koin.core.definition.Definition

/**
 * Callers must pass exactly one String parameter, the group coupon id, or creation fails.
 */
internal val CouponAllShopViewModelDefinition: Definition<CouponAllShopViewModel> = { parameters ->
    // The group coupon id is passed in as a definition parameter
    val companyId: String = parameters.get()
    CouponAllShopViewModel(
        companyId = companyId,
        couponUseCase = get(),
        getGroupCouponShopsUseCase = get(),
        analyticsUseCase = get()
    )
}
