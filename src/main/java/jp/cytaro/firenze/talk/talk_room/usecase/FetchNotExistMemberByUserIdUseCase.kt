/*
 * Resolves a user id to an Author by taking the company key from the auth info and looking the
 * user up under that company.
 */
package jp.cytaro.firenze.talk.talk_room.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.talk.talk_room.model.toAuthor

class FetchNotExistMemberByUserIdUseCase(
    private val userRepository: UserRepositoryContract,
    private val authRepository: AuthRepository
) {

    // Falls back to a placeholder author carrying only the user id
    suspend fun execute(userId: String): Author {
        // With no auth info there is no company key, so no lookup is attempted.
        val authInfo = authRepository.getAuthInfo() ?: return Author(userId, "", null)
        val companyKey = authInfo.companyKey
        val user = userRepository.getByUserID(companyKey, userId)
        var author:Author?=null
        if (user != null){
            author = user.toAuthor()
        }
        return author ?: Author(userId, "", null)
    }
}
