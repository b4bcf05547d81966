/*
 * Builds a flow of ShopShiftSetting from a flow of ShopSettingEntity. Collecting it collects the
 * source through ShiftRepositoryGetShopSettingFlowCollector, which converts entities and can drop
 * some of them.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.entities.ShopSettingEntity
import jp.cytaro.firenze.shift.model.ShopShiftSetting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 店舗独自設定をもとにシフト関連設定Flowを作成する。
 */
internal class ShiftRepositoryGetShopSettingFlow(
    private val shopSettingFlow: Flow<ShopSettingEntity>
) : Flow<ShopShiftSetting> {

    override suspend fun collect(collector: FlowCollector<ShopShiftSetting>) {
        shopSettingFlow.collect(ShiftRepositoryGetShopSettingFlowCollector(collector))
    }
}
