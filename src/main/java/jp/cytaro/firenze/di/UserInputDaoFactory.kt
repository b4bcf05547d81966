/*
 * Koin factory that opens the Room database file user_input.db and returns its input DAO.
 */
package jp.cytaro.firenze.di

import androidx.room.Room

import jp.cytaro.firenze.dao.UserInputDAO

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInputDaoFactory : (Scope, ParametersHolder) -> UserInputDAO {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserInputDAO {
        // Each call builds a new database object. The added migration lets Room upgrade an older
        // file instead of failing on a version mismatch.
        val database = Room.databaseBuilder(
            scope.androidApplication(),
            InputRepositoryDatabase::class.java,
            "user_input.db"
        ).addMigrations(INPUT_REPOSITORY_MIGRATION_1_2).build()
        return database.inputRepository()
    }
}
