/*
 * Room database for locally kept configuration across five entity tables, all reached through one
 * DAO.
 */
package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import jp.cytaro.firenze.dao.LocalConfigDAO
import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.RegistrationCompany
import jp.cytaro.firenze.entities.ShiftVacancyShopFilter
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.shift.repository.entity.ShiftAutoInputConfigEntity

/**
 * ローカルに保存しておくコンフィグ
 */
@Database(
    entities = [PollingConfig::class, MyPageShop::class, ShiftAutoInputConfigEntity::class, ShiftVacancyShopFilter::class, RegistrationCompany::class],
    version = 8, exportSchema = true
)
/**
 * Room generates the implementation. Changing any listed entity's schema needs the version raised
 * from 8, and the exported schema records each version.
 */
abstract class LocalConfigDatabase : RoomDatabase() {
    abstract fun localConfigDAO(): LocalConfigDAO
}
