/*
 * Stores, reads and deletes saved user inputs by passing each call on to UserInputDAO. Company key
 * and talk room inputs go straight through. The shift-request comment methods first ask
 * AuthenticationDAO for the current authentication and use its company key and auth UID to scope
 * the DAO call. With no authentication, the comment read returns null, and comment upsert and
 * delete do nothing.
 */
package jp.cytaro.firenze.entities

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.UserInputDAO

class UserInputRepository2(
    private val userInputDAO: UserInputDAO,
    private val authDAO: AuthenticationDAO
) : UserInputRepositoryContract {

    /**
     * Returns every company key input the DAO yields; no authentication is checked.
     */
    override suspend fun getCompanyKeyInput(): List<CompanyKeyInput> = userInputDAO.getCompanyKeyInput()

    override suspend fun getTalkRoomInput(
        companyKey: String,
        talkRoomID: String,
        userID: String
    ): TalkRoomInput? = userInputDAO.getTalkRoomInput(companyKey, talkRoomID, userID)

    override suspend fun getShiftRequestCommentInput(shiftRequestRequirementID: Long): ShiftRequestCommentInput? {
        val auth = authDAO.getAuthentication()
        // The lookup is keyed by company key, user, then requirement ID.
        return auth?.let { userInputDAO.getShiftRequestCommentInput(auth.companyKey, auth.authUID, shiftRequestRequirementID) }
    }


    override suspend fun upsert(input: CompanyKeyInput) {
        userInputDAO.upsert(input)
    }

    /**
     * Returns the Long produced by the DAO upsert unchanged.
     */
    override suspend fun upsert(input: TalkRoomInput): Long = userInputDAO.upsert(input)

    override suspend fun upsertShiftRequestCommentInput(shiftRequestRequirementID: Long, comment: String) {
        val auth = authDAO.getAuthentication()
        auth?.let {
            // The constructor takes the requirement ID before the auth UID, unlike the lookup
            // order above.
            val input = ShiftRequestCommentInput(auth.companyKey, shiftRequestRequirementID, auth.authUID, comment)
            userInputDAO.upsert(input)
        }
    }


    override suspend fun delete(companyKeyInput: CompanyKeyInput) {
        userInputDAO.delete(companyKeyInput)
    }

    override suspend fun delete(input: TalkRoomInput) {
        userInputDAO.delete(input)
    }

    override suspend fun deleteShiftRequestComment(shiftRequestRequirementID: Long) {
        // The whole authentication object goes to the DAO rather than its separate fields.
        authDAO.getAuthentication()?.let { auth -> userInputDAO.deleteShiftRequestComment(auth, shiftRequestRequirementID) }
    }

}
