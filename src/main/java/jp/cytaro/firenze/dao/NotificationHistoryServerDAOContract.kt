/*
 * Declares the suspend lookup of notification histories, where null means none could be obtained.
 */
package jp.cytaro.firenze.dao

import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.openapi.shift.models.NotificationHistory

interface NotificationHistoryServerDAOContract {
    suspend fun getNotificationHistories(auth: Authentication): List<NotificationHistory>?
}
