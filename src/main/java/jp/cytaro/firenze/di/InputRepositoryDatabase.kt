package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import jp.cytaro.firenze.dao.UserInputDAO
import jp.cytaro.firenze.entities.CompanyKeyInput
import jp.cytaro.firenze.entities.ShiftRequestCommentInput
import jp.cytaro.firenze.entities.TalkRoomInput

/**
 * Room database for user input rows. Instant columns are stored through InstantConverter. Any schema
 * change needs a version bump and a migration.
 */
@Database(entities = [CompanyKeyInput::class, TalkRoomInput::class, ShiftRequestCommentInput::class], version = 2, exportSchema = true)
@TypeConverters(value = [(InstantConverter::class)])
abstract class InputRepositoryDatabase : RoomDatabase() {
    abstract fun inputRepository(): UserInputDAO
}
