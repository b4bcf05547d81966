/*
 * Builds a stamp group from a Firestore snapshot when constructed. A missing stamps field throws
 * on the cast, and a null from getTimestampOrEstimate leaves that date null.
 */
package jp.cytaro.firenze.entities

import com.google.firebase.firestore.DocumentSnapshot

import java.util.Date

import jp.cytaro.firenze.ext.getTimestampOrEstimate

class StampGroup(snapshot: DocumentSnapshot) {
    val documentID: String = snapshot.id
    val stamps: Map<String, String> = snapshot["stamps"] as Map<String, String>
    val createdAt: Date? = snapshot.getTimestampOrEstimate("createdAt")?.toDate()
    val updatedAt: Date? = snapshot.getTimestampOrEstimate("updatedAt")?.toDate()
}
