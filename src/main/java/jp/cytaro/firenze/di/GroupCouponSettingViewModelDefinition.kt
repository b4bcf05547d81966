/*
 * Builds GroupCouponSettingViewModel for Koin from three use cases resolved by type:
 * setFavoriteToGroupCompany, getGroupCouponSetting and analytics; it reads no parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.coupon.feature.list.main.setting.GroupCouponSettingViewModel
import org.koin.core.definition.Definition

internal val GroupCouponSettingViewModelDefinition: Definition<GroupCouponSettingViewModel> = {
    GroupCouponSettingViewModel(
        setFavoriteToGroupCompanyUseCase = get(),
        getGroupCouponSettingUseCase = get(),
        analyticsUseCase = get()
    )
}
