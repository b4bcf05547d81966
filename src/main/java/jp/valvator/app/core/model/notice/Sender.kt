/*
 * Identifies who sent a notice by user ID and full name.
 */
package jp.valvator.app.core.model.notice

data class Sender(
    /**
     * 送信者ID
     */
    val userId: String,
    /**
     * 送信者名
     */
    val fullName: String,
)
