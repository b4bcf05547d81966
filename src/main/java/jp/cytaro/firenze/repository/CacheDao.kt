/*
 * Room DAO for cached-file rows looked up by company key, auth UID and original URI. Every insert
 * ignores conflicts, so an existing row stays as it is, and the select that follows returns
 * whatever row is stored. Reads come back either as a single row or as LiveData that re-emits when
 * the table changes. Other queries set use times, fetch the row with the smallest usedAtMilli,
 * delete by URI and total the sizes.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import jp.cytaro.firenze.entities.CacheFile
import jp.cytaro.firenze.entities.CacheOwner

@Dao
interface CacheDao {
    /**
     * With IGNORE, a row that collides with an existing key is skipped rather than replaced, and
     * the call returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun upsertImpl(cacheFile: CacheFile) :Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun upsertImpl(cacheOwner: CacheOwner) :Long

    /**
     * Runs both inserts in one transaction, so the file row and the owner row are committed
     * together or not at all.
     */
    @Transaction
    fun upsertImpl(cacheFile: CacheFile, owner: CacheOwner) {
        this.upsertImpl(cacheFile)
        this.upsertImpl(owner)
    }

    @Query("SELECT * FROM cache_files WHERE companyKey = :companyKey AND authUID = :authUID AND originalURI = :originalURI")
    fun getCacheOwnerImpl(companyKey: String, authUID: String, originalURI: String) :CacheFile?

    @Query("SELECT * FROM cache_files WHERE companyKey = :companyKey AND authUID = :authUID AND originalURI = :originalURI")
    fun getLiveDataByCacheOwnerImpl(companyKey: String, authUID: String, originalURI: String) :LiveData<CacheFile?>

    /**
     * Inserts and then re-reads in the same transaction. The returned row is the one actually
     * stored, which is the earlier row when IGNORE skipped the insert.
     */
    @Transaction
    fun upsertWithCache(file: CacheFile, owner: CacheOwner) :CacheFile? {
        this.upsertImpl(file, owner)
        return this.getCacheOwnerImpl(owner.companyKey, owner.authUID, owner.originalURI)
    }

    /**
     * Only the LiveData is built inside the transaction; its query runs later, when the LiveData
     * is observed.
     */
    @Transaction
    fun upsert(file: CacheFile, owner: CacheOwner) :LiveData<CacheFile?> {
        this.upsertImpl(file, owner)
        return this.getLiveDataByCacheOwner(owner)
    }

    fun getLiveDataByCacheOwner(cacheOwner: CacheOwner) =
        this.getLiveDataByCacheOwnerImpl(
            cacheOwner.companyKey, cacheOwner.authUID, cacheOwner.originalURI
        )

    @Query("SELECT * FROM cache_files WHERE originalURI = :originalURI")
    fun getByCacheOwner(originalURI: String) :CacheFile?

    @Query("SELECT * FROM cache_files ORDER BY usedAtMilli ASC LIMIT 1")
    fun getOldestImpl() :LiveData<CacheFile?>

    /**
     * A null value selects the first row by usedAtMilli. A non-null value is bound as the OFFSET,
     * so 2 skips the two oldest rows and returns the third.
     */
    fun getOldest(usedAtMilli: Long?) :LiveData<CacheFile?> =
        if (usedAtMilli != null) this.getOldestImpl(usedAtMilli) else this.getOldestImpl()

    @Query("SELECT * FROM cache_files ORDER BY usedAtMilli ASC LIMIT 1 OFFSET :usedAtMilli")
    fun getOldestImpl(usedAtMilli: Long) :LiveData<CacheFile?>

    /**
     * Matches on originalURI alone, so every row with that URI is updated, whatever its company
     * key or auth UID.
     */
    @Query("UPDATE cache_files SET usedAtMilli = :usedAtMilli, usedAtText = :usedAtText WHERE originalURI = :originalURI")
    fun updateUsedAt(originalURI: String, usedAtMilli: Long, usedAtText: String)

    @Query("DELETE FROM cache_files WHERE originalURI = :originalURI")
    fun deleteByOriginalURI(originalURI: String)

    /**
     * Sums the size of every cached file; total() gives 0.0 rather than NULL on an empty table.
     */
    @Query("SELECT total(size) FROM cache_files")
    fun getCacheSize() :Double
}
