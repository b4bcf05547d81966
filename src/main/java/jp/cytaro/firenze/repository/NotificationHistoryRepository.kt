/*
 * Fetches notification histories by passing the stored authentication to the server DAO.
 */
package jp.cytaro.firenze.repository

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.NotificationHistoryServerDAOContract
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.openapi.shift.models.NotificationHistory

class NotificationHistoryRepository(private val auth: AuthenticationDAO,
                                    private val server: NotificationHistoryServerDAOContract
) : NotificationHistoryRepositoryContract {
    override suspend fun getNotificationHistories(): List<NotificationHistory>? {
        // Without stored authentication the server is never called, so null means either no
        // authentication or a null server answer.
        val auth = auth() ?: return null
        return server.getNotificationHistories(auth)
    }

    private suspend fun auth(): Authentication? = auth.getAuthentication()
}
