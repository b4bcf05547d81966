/*
 * Defines a Room database at version 1 with a single ServerAccessInfo table, reached through the
 * DAO accessor that Room generates.
 */
package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import jp.cytaro.firenze.dao.ServerAccessDAO
import jp.cytaro.firenze.entities.ServerAccessInfo

@Database(entities = [ServerAccessInfo::class], version = 1, exportSchema = true)
abstract class ServerAccessInfoDatabase : RoomDatabase() {
    abstract fun serverAccessDAO(): ServerAccessDAO
}
