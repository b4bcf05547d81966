/*
 * Opens the Room database file shift.db for ShiftDaoDatabase with the migrations from version 1
 * through 9 and hands out its ShiftLocalDBDAO; parameters are ignored.
 */
package jp.cytaro.firenze.di

import androidx.room.Room

import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object ShiftLocalDBDAOProvider : 
    Function2<Scope, ParametersHolder, ShiftLocalDBDAO> {
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = guessScope.androidApplication().run {
        // Room picks the chained migrations from the stored version up to the schema version when
        // the database is first opened, so each new schema version needs a matching migration
        // here.
        Room
            .databaseBuilder(
                this,
                ShiftDaoDatabase::class.java, "shift.db"
            )
            // Add migration to new ver
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_1_2)
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_2_3)
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_3_4)
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_4_5)
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_5_6)
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_6_7)
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_7_8)
            .addMigrations(SHIFT_LOCAL_DB_DAO_MIGRATION_8_9)
            .build()
    }.shiftLocalDBDAO()
}
