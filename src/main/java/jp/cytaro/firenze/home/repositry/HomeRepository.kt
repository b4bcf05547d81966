/*
 * Fetches home-screen data by pairing the stored sign-in token with HomeApi calls, and runs the
 * blocking request off the caller's thread.
 */
package jp.cytaro.firenze.home.repositry

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.home.repositry.api.EngagementSurvey
import jp.cytaro.firenze.home.repositry.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Home screen data served by the home REST API ([HomeApi]).
 */
class HomeRepository(
    private val homeApi: HomeApi,
    private val authenticationDAO: AuthenticationDAO
) {

    /**
     * The engagement surveys open to the signed-in user, answered or not. Throws when the user is
     * not signed in or the request fails.
     */
    suspend fun getEngagementSurveys(): List<EngagementSurvey> {
        // The token is read before switching dispatchers, so a signed-out user fails at once
        // without any network call.
        val authentication = authenticationDAO.getAuthentication()
            ?: throw IllegalStateException("not signed in")
        return withContext(Dispatchers.IO) {
            // A response with null data yields an empty list rather than null, so callers need not
            // tell a missing body from an empty survey list.
            homeApi.getEngagementSurveys("Bearer ${authentication.token}")
                .data
                ?.engagementSurveys
                .orEmpty()
        }
    }
}
