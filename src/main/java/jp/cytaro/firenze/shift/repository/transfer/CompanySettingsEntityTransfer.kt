/*
 * Copies company shift settings field by field, from the API response into the stored entity and
 * from the entity into the domain model.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.CompanyShiftSettings
import jp.cytaro.firenze.shift.repository.api.response.CompanyShiftSetting
import jp.cytaro.firenze.shift.repository.entity.CompanyShiftSettingsEntity

object CompanySettingsEntityTransfer {
    /**
     * Every response field, including the created, updated and deleted timestamps, is carried over
     * unchanged.
     */
    fun toEntity(response: CompanyShiftSetting): CompanyShiftSettingsEntity {
        return CompanyShiftSettingsEntity(
            id = response.id,
            companyId = response.companyId,
            termStartMonth = response.termStartMonth,
            termStartDay = response.termStartDay,
            beginningOfWeek = response.beginningOfWeek,
            enablePaidHolidayFromApp = response.enablePaidHolidayFromApp,
            enablePublicHolidayFromApp = response.enablePublicHolidayFromApp,
            enableRegularlyShift = response.enableRegularlyShift,
            createdAt = response.createdAt,
            updatedAt = response.updatedAt,
            deletedAt = response.deletedAt,
        )

    }
    /**
     * The model receives only the id, company id, term start, week start and the three feature
     * flags. The created, updated and deleted timestamps kept in the entity are dropped here, so
     * code that needs them must read the entity.
     */
    fun toModel(companyShiftSettingsEntity: CompanyShiftSettingsEntity): CompanyShiftSettings {
        return CompanyShiftSettings(
            id = companyShiftSettingsEntity.id,
            companyId = companyShiftSettingsEntity.companyId,
            termStartMonth = companyShiftSettingsEntity.termStartMonth,
            termStartDay = companyShiftSettingsEntity.termStartDay,
            beginningOfWeek = companyShiftSettingsEntity.beginningOfWeek,
            enablePaidHolidayFromApp = companyShiftSettingsEntity.enablePaidHolidayFromApp,
            enablePublicHolidayFromApp = companyShiftSettingsEntity.enablePublicHolidayFromApp,
            enableRegularlyShift = companyShiftSettingsEntity.enableRegularlyShift,
        )
    }
}
