/*
 * Declares the suspending history lookup, where null means no list was obtained.
 */
package jp.cytaro.firenze.repository

import jp.cytaro.firenze.openapi.shift.models.NotificationHistory

interface NotificationHistoryRepositoryContract {
    suspend fun getNotificationHistories(): List<NotificationHistory>?
}
