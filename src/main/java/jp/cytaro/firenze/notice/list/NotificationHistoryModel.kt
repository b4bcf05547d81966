/*
 * Pairs a history entry with its looked-up member ID and shop name.
 */
package jp.cytaro.firenze.notice.list

import jp.cytaro.firenze.openapi.shift.models.NotificationHistory

data class NotificationHistoryModel(val data: NotificationHistory, val memberID: String?, val shopName: String?)
