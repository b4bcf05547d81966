package jp.cytaro.firenze.di

import androidx.room.RoomDatabase
import jp.cytaro.firenze.dao.ServerAccessDAO

/**
 * Room database exposing only the server access DAO.
 */
abstract class ServerAccessInfoDatabase : RoomDatabase() {
    abstract fun serverAccessDAO(): ServerAccessDAO
}
