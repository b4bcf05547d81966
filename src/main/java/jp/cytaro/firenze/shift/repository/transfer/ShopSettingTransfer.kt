/*
 * Maps a shop's shift settings from the API response into the stored ShopSettingEntity, and from
 * that entity into the ShopShiftSetting model, copying each field by name.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ShopSettingEntity
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShopId
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.repository.api.response.ShopShiftSettingResponse

object ShopSettingTransfer {
    /**
     * The Firebase shop ID is not part of the response, so the caller supplies it and it is stored
     * alongside the numeric IDs.
     */
    fun toEntity(
        fsShopId: String,
        response: ShopShiftSettingResponse
    ) =
        ShopSettingEntity(
            id = response.id,
            companyId = response.companyId,
            shopId = response.shopId,
            fsShopId = fsShopId,
            enableShiftPattern = response.enableShiftPattern,
            enableConfirmationShiftFromApp = response.enableConfirmationShiftFromApp,
            createdAt = response.createdAt,
            updatedAt = response.updatedAt
        )

    /**
     * A missing entity yields NotDefine instead of an error; otherwise the numeric shop ID is
     * turned into its string form for ShopId.
     */
    fun toModel(shopSettingEntity: ShopSettingEntity?): ShopShiftSetting = when (shopSettingEntity) {
        null -> ShopShiftSetting.NotDefine
        else -> ShopShiftSetting.Define(
            companyID = shopSettingEntity.companyId,
            shopID = ShopId(shopSettingEntity.shopId.toString()),
            fsShopID = FirebaseShopId(shopSettingEntity.fsShopId),
            enableShiftPattern = shopSettingEntity.enableShiftPattern,
            enableConfirmationShiftFromApp = shopSettingEntity.enableConfirmationShiftFromApp,
            createdAt = shopSettingEntity.createdAt,
            updatedAt = shopSettingEntity.updatedAt
        )
    }
}
