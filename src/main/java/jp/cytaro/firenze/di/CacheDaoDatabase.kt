/*
 * Room database for the CacheFile and CacheOwner tables at schema version 1, reached through the
 * generated cacheDao implementation.
 */
package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import jp.cytaro.firenze.entities.CacheFile
import jp.cytaro.firenze.entities.CacheOwner
import jp.cytaro.firenze.repository.CacheDao

@Database(entities = [CacheFile::class, CacheOwner::class], version = 1, exportSchema = true)
internal abstract class CacheDaoDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao
}
