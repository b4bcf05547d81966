/*
 * Room DAO that stores, reads and deletes per-user input rows for talk rooms, shift request
 * comments and company keys. Every insert uses REPLACE, so a row with the same key is overwritten
 * rather than failing. deleteShiftRequestComment is the only method with a body: it looks up the
 * comment for the authenticated user and deletes it.
 */
package jp.cytaro.firenze.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.entities.CompanyKeyInput
import jp.cytaro.firenze.entities.ShiftRequestCommentInput
import jp.cytaro.firenze.entities.TalkRoomInput
import timber.log.Timber

@Dao
interface UserInputDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(input: TalkRoomInput): Long

    @Query(
        "SELECT * FROM talkRoom WHERE companyKey = :companyKey AND talkRoomID = :talkRoomID AND userID = :userID LIMIT 1"
    )
    suspend fun getTalkRoomInput(
        companyKey: String,
        talkRoomID: String,
        userID: String
    ): TalkRoomInput?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(input: ShiftRequestCommentInput)

    @Query(
        "SELECT * FROM shiftRequestComment WHERE companyKey = :companyID AND userID = :userID AND shiftRequestRequirementID = :shiftRequestRequirementID"
    )
    fun getShiftRequestCommentInput(
        companyID: String,
        userID: String,
        shiftRequestRequirementID: Long
    ): ShiftRequestCommentInput?

    @Delete
    suspend fun delete(shiftRequestCommentInput: ShiftRequestCommentInput)

    /**
     * A missing comment makes this a no-op. Exceptions from the lookup or the delete are caught,
     * so callers never see them. They are logged as a warning only when a Timber tree is planted.
     */
    suspend fun deleteShiftRequestComment(
        auth: Authentication,
        shiftRequestRequirementID: Long
    ) {
        runCatching {
            getShiftRequestCommentInput(
                companyID = auth.companyKey,
                userID = auth.authUID,
                shiftRequestRequirementID = shiftRequestRequirementID
            )?.also {
                delete(it)
            }
        }.onFailure { throwable ->
            if (Timber.treeCount() > 0) {
                Timber.w(throwable, "deleteShiftRequestComment failed.")
            }
        }
    }

    @Delete
    suspend fun delete(input: TalkRoomInput)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(input: CompanyKeyInput)

    @Delete
    suspend fun delete(input: CompanyKeyInput)

    /**
     * Newest first by createdAt; an empty list when none are stored.
     */
    @Query("SELECT * FROM companyKeyInput ORDER BY createdAt DESC")
    suspend fun getCompanyKeyInput(): List<CompanyKeyInput>
}
