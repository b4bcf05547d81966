package jp.cytaro.firenze.di

import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ServerAccessDAO DI definition
 */
internal val ServerAccessDAODefinition = { scope: Scope, _: ParametersHolder ->
    Room.databaseBuilder(
        scope.androidApplication(),
        ServerAccessInfoDatabase::class.java,
        "server_access_info.db"
    ).build().serverAccessDAO()
}
