package jp.cytaro.firenze.di

import androidx.room.RoomDatabase
import jp.cytaro.firenze.repository.CacheDao

/**
 * Room generates the implementation; callers reach the cache DAO through cacheDao().
 */
internal abstract class CacheDaoDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao
}
