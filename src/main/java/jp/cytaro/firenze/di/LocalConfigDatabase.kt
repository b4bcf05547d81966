package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import jp.cytaro.firenze.dao.LocalConfigDAO

/**
 * ローカルに保存しておくコンフィグ
 */
@Database(entities = [ConfigDBEntity::class], version = 1, exportSchema = true)
abstract class LocalConfigDatabase : RoomDatabase() {
    /**
     * Room database for local config rows. Any schema change needs a version bump and a migration.
     */
    abstract fun localConfigDAO(): LocalConfigDAO
}
