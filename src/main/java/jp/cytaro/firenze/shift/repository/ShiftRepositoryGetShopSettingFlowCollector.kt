/*
 * Turns ShopSettingEntity values into ShopShiftSetting models and forwards only the conversions
 * that succeed.
 */
package jp.cytaro.firenze.shift.repository

import jp.cytaro.firenze.entities.ShopSettingEntity
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.repository.transfer.ShopSettingTransfer

import kotlinx.coroutines.flow.FlowCollector

internal class ShiftRepositoryGetShopSettingFlowCollector(
    private val collector: FlowCollector<ShopShiftSetting>
) : FlowCollector<ShopSettingEntity> {

    override suspend fun emit(value: ShopSettingEntity) {
        // When toModel returns null, nothing is emitted for that entity, so downstream never
        // receives a null setting.
        value.let(ShopSettingTransfer::toModel)?.let { collector.emit(it) }
    }
}
