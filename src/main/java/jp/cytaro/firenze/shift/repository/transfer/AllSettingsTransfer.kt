/*
 * Converts an all-settings API response into a stored entity, and that entity into the domain
 * model, handing each section to its own transfer object. toEntity tags shift patterns, shop
 * setting and regular shifts with the given shop id and gives the shift request requirement the
 * current time. toModel reads the entity back and wraps the shop id and the regular shifts in
 * model types.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.AllSettings
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.repository.api.response.AllSettingsResponseData
import jp.cytaro.firenze.shift.repository.entity.AllSettingsEntity

import org.threeten.bp.OffsetDateTime

object AllSettingsTransfer {
    /**
     * Nullable sections of the response stay null in the entity, except regular shifts, which
     * always end up as a list and fall back to an empty one.
     */
    fun toEntity(
        firebaseShopId: String,
        responseData: AllSettingsResponseData
    ): AllSettingsEntity {
        return AllSettingsEntity(
            firebaseShopId = firebaseShopId,

            companyShiftSettingsEntity = responseData.companyShiftSetting?.let {
                CompanySettingsEntityTransfer.toEntity(it)
            },

            shiftRequestRequirementEntity = responseData.shiftRequestRequirement?.let {
                // The current time is read at conversion, so converting the same response twice
                // can produce entities that differ in this value.
                ShiftRequestRequirementTransfer.toEntity(it, OffsetDateTime.now())
            },

            shiftPatterns = responseData.shiftPatternsResponse?.map {
                ShiftPatternListTransfer.toEntity(firebaseShopId, it)
            },

            shopSetting = responseData.shopShiftSettingResponse?.let {
                ShopSettingTransfer.toEntity(firebaseShopId, it)
            },

            // Regular shifts are only kept when the company settings are present
            regularShiftList = responseData.companyShiftSetting?.let { companyShiftSetting ->
                responseData.regularlyShifts
                    ?.map {
                        // The company id comes from the company settings in the same response; a
                        // null regularlyShifts list also falls back to an empty list.
                        RegularShiftTransfer.toEntity(
                            companyShiftSetting.companyId,
                            firebaseShopId,
                            it
                        )
                    }
            } ?: emptyList()
        )
    }

    /**
     * A null shift pattern list becomes empty and a missing company setting stays null; the
     * requirement and shop setting entities go to their transfers exactly as stored, null or not.
     */
    fun toModel(allSettingsEntity: AllSettingsEntity): AllSettings {
        return AllSettings(
            firebaseShopId = FirebaseShopId(allSettingsEntity.firebaseShopId),
            shiftRequestRequirement = ShiftRequestRequirementTransfer.toModel(allSettingsEntity.shiftRequestRequirementEntity),
            shiftPatterns = ShiftPatternListTransfer.toModel(
                allSettingsEntity.shiftPatterns ?: emptyList()
            ),
            shopShiftSetting = ShopSettingTransfer.toModel(allSettingsEntity.shopSetting),
            companyShiftSetting = allSettingsEntity.companyShiftSettingsEntity?.let { CompanySettingsEntityTransfer.toModel(it) },
            regularShiftList = ShiftWeek(allSettingsEntity.regularShiftList.map { RegularShiftTransfer.toModel(it)}),
        )
    }
}
