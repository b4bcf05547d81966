package jp.cytaro.firenze.di

import androidx.room.Room
import jp.cytaro.firenze.repository.CacheDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [CacheDao]
 */
internal val CacheDaoDefinition = { scope: Scope, _: ParametersHolder ->
    Room.databaseBuilder(
        scope.androidApplication(),
        CacheDaoDatabase::class.java,
        "file_cache.db"
    ).build().cacheDao()
}
