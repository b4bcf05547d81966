package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import jp.cytaro.firenze.dao.UserInputDAO

/**
 * Room database for Input rows. Instant columns are stored through InstantConverter. Any schema
 * change needs a version bump and a migration.
 */
@Database(entities = [(Input::class)], version = 1, exportSchema = true)
@TypeConverters(value = [(InstantConverter::class)])
abstract class InputRepositoryDatabase : RoomDatabase() {
    abstract fun inputRepository(): UserInputDAO
}
