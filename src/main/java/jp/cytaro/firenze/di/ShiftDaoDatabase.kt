/*
 * Declares the Room database for shift data: the nine listed entity classes become its tables, and
 * shiftLocalDBDAO() is the accessor that Room implements. Version 9 equals the highest target
 * among the SHIFT_LOCAL_DB_DAO_MIGRATION objects in this package. exportSchema asks Room to export
 * the schema at build time so migrations can be checked against it.
 */
package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity
import jp.cytaro.firenze.entities.ShopSettingEntity
import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.CompanyShiftSettingsEntity
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.ShiftPatternListEntity
import jp.cytaro.firenze.shift.repository.entity.ShiftRequestBody
import jp.cytaro.firenze.shift.repository.entity.SubmittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity

@Database(
    entities = [
        CompanyShiftSettingsEntity::class, UnsubmittedShiftEntity::class, CommittedShiftEntity::class,
        SubmittedShiftEntity::class, ShiftRequestRequirementEntity::class, ShiftRequestBody::class,
        ShiftPatternListEntity::class, ShopSettingEntity::class, RegularShiftEntity::class,
    ],
    version = 9, exportSchema = true
)
abstract class ShiftDaoDatabase : RoomDatabase() {
    abstract fun shiftLocalDBDAO(): ShiftLocalDBDAO
}
