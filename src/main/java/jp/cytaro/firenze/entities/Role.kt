package jp.cytaro.firenze.entities

import java.util.Date

/**
 * {roles} collectionドキュメントのEntity
 */
data class Role(
    val documentId: String,
    val name: String? = null,
    val claims: List<String>? = null,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val enabled: Boolean? = null
)
