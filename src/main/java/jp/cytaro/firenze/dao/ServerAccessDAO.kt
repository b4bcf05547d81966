/*
 * Keeps a single last-server-access timestamp in a Room table and replaces any earlier row each
 * time a new time is recorded.
 */
package jp.cytaro.firenze.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.cytaro.firenze.entities.ServerAccessInfo
import org.threeten.bp.OffsetDateTime

/**
 * ServerAccessDAO
 */
interface ServerAccessDAO {
    @Query(value = "SELECT * from ${ServerAccessInfo.TABLE_NAME} LIMIT 1")
    suspend fun getLastServerAccessInfo(): ServerAccessInfo?

    @Query(value = "DELETE FROM ${ServerAccessInfo.TABLE_NAME}")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServerAccessInfo(serverAccessInfo: ServerAccessInfo)

    /**
     * Clearing the table before the insert keeps one row at most, which is why
     * getLastServerAccessInfo can read with LIMIT 1 and no ordering.
     */
    suspend fun upsertLastServerAccessInfo(datetime: OffsetDateTime) {
        deleteAll()
        val info = ServerAccessInfo(datetime = datetime)
        insertServerAccessInfo(info)
    }


}
