package jp.cytaro.firenze.di

import androidx.room.RoomDatabase
import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO

/**
 * Room database exposing only the shift local DAO.
 */
abstract class ShiftDaoDatabase : RoomDatabase() {
    abstract fun shiftLocalDBDAO(): ShiftLocalDBDAO
}
