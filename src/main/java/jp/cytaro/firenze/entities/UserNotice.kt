/*
 * Describes one notice for a user, with Firebase publish time and open, enabled and admission
 * flags; noticeID serves as its Entity ID.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp

data class UserNotice(
        val noticeID: String,
        val title: String,
        val sender: String,
        val hasFileURLs: Boolean,
        val publishTime: Timestamp,
        val opened: Boolean,
        val enabled: Boolean,
        val isOnlyAdmission: Boolean,
        val accessControl: String,
        val categoryID: String?,
        val imageUrl: String?
) : Entity {
    override val entityID: String get() = this.noticeID
}
