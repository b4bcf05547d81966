/*
 * Maps a Firestore roles document to Role, using the document ID and optional fields.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.firestore.DocumentSnapshot
import jp.cytaro.firenze.ext.getTimestampOrEstimate

fun toRole(documentSnapshot: DocumentSnapshot): Role {
    val id = documentSnapshot.id
    // Safe casts turn absent or wrongly typed fields into null instead of throwing.
    val name = documentSnapshot["name"] as? String
    val claims: List<String>? = documentSnapshot["claims"] as? List<String>
    // Timestamps are read through getTimestampOrEstimate and converted to java.util.Date, or
    // become null when it returns none.
    val createdAt = documentSnapshot.getTimestampOrEstimate("createdAt")?.toDate()
    val updatedAt = documentSnapshot.getTimestampOrEstimate("updatedAt")?.toDate()
    val enabled = documentSnapshot["enabled"] as? Boolean

    return Role(
        documentId = id,
        name = name,
        claims = claims,
        createdAt = createdAt,
        updatedAt = updatedAt,
        enabled = enabled
    )
}

/**
 * Gives the extension its own JVM name, so it does not clash with the top-level toRole.
 */
@JvmName("toRoleFromSnapshot")
fun DocumentSnapshot.toRole(): Role = toRole(this)
