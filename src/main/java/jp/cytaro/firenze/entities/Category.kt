/*
 * Immutable category record with a name, a sort order and Firestore timestamps.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp

data class Category(
    val categoryID: String,
    val createdAt: Timestamp,
    val name: String,
    val order: Long,
    val updatedAt: Timestamp
)
