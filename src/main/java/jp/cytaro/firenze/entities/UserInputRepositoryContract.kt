/*
 * Declares the coroutine-only operations for three kinds of saved user input: company key, talk
 * room and shift-request comment. Each kind can be read, upserted and deleted.
 */
package jp.cytaro.firenze.entities

interface UserInputRepositoryContract {
    suspend fun getCompanyKeyInput(): List<CompanyKeyInput>
    suspend fun getTalkRoomInput(
        companyKey: String,
        talkRoomID: String,
        userID: String
    ): TalkRoomInput?

    suspend fun getShiftRequestCommentInput(shiftRequestRequirementID:Long): ShiftRequestCommentInput?

    // CompanyKeyInputの更新／追加
    suspend fun upsert(input: CompanyKeyInput)

    // TalkRoomInputの更新／追加
    suspend fun upsert(input: TalkRoomInput): Long

    /**
     * Callers pass only the requirement ID and comment text; the implementation supplies company
     * and user itself.
     */
    suspend fun upsertShiftRequestCommentInput(shiftRequestRequirementID:Long, comment: String)


    // CompanyKeyInputの削除
    suspend fun delete(companyKeyInput: CompanyKeyInput)

    // TalkRoomInputの削除
    suspend fun delete(input: TalkRoomInput)

    suspend fun deleteShiftRequestComment(shiftRequestRequirementID:Long)
}
