/*
 * Groups one shop's settings under firebaseShopId; every part is nullable except regularShiftList.
 */
package jp.cytaro.firenze.shift.repository.entity

import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.entities.ShopSettingEntity

data class AllSettingsEntity(
    val firebaseShopId: String,
    val companyShiftSettingsEntity: CompanyShiftSettingsEntity?,
    val shiftRequestRequirementEntity: ShiftRequestRequirementEntity?,
    val shiftPatterns: List<ShiftPatternListEntity>?,
    val shopSetting: ShopSettingEntity?,
    val regularShiftList: List<RegularShiftEntity>,
)
