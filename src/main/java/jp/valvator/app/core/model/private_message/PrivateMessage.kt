/*
 * Immutable value holding one shop's message, its notice time and extra string key-value data.
 */
package jp.valvator.app.core.model.private_message

import org.threeten.bp.OffsetDateTime

data class PrivateMessage(
    val id: String,
    val featureValue: String,
    val message: String,
    val notificationKeyValue: String,
    val shopId: String,
    val noticedAt: OffsetDateTime,
    val data: Map<String, String>
)
