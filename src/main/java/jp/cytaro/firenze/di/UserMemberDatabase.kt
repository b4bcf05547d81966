/*
 * Defines a Room database at version 1 holding the ShopUsers table, reached through the generated
 * userMemberDBDAO accessor.
 */
package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import jp.cytaro.firenze.dao.ShopUsers
import jp.cytaro.firenze.dao.UserMemberDBDAO

@Database(entities = [ShopUsers::class], version = 1, exportSchema = true)
abstract class UserMemberDatabase : RoomDatabase() {
    abstract fun userMemberDBDAO(): UserMemberDBDAO
}
