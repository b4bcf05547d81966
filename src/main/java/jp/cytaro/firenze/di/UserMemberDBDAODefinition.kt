package jp.cytaro.firenze.di

import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * UserMemberDBDAO DI definition
 */
val UserMemberDBDAODefinition = { scope: Scope, _: ParametersHolder ->
    Room.databaseBuilder(
        scope.androidApplication(),
        UserMemberDatabase::class.java,
        "user_member.db"
    ).build().userMemberDBDAO()
}
