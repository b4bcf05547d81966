package jp.cytaro.firenze.di

import androidx.room.RoomDatabase
import jp.cytaro.firenze.dao.UserMemberDBDAO

/**
 * Room database exposing only the user member DAO.
 */
abstract class UserMemberDatabase : RoomDatabase() {
    abstract fun userMemberDBDAO(): UserMemberDBDAO
}
