/*
 * Builds a Member from a Firestore snapshot and returns null only when the document does not
 * exist.
 */
@file:JvmName("MemberKt")

package jp.cytaro.firenze.entities

import com.google.firebase.firestore.DocumentSnapshot
import jp.cytaro.firenze.ext.getTimestampOrEstimate

fun toMember(snapshot: DocumentSnapshot): Member? {
    // For an existing document, a missing or non-Boolean enabled throws instead of returning null.
    // A null result from getTimestampOrEstimate also throws, through the !!.
    return if (snapshot.exists()) {
        Member(
            documentId = snapshot.id,
            userID = snapshot.get("userID") as String?,
            shopID = snapshot.get("shopID") as String?,
            roleID = snapshot.get("roleID") as String?,
            createdAt = snapshot.getTimestampOrEstimate("createdAt")!!,
            updatedAt = snapshot.getTimestampOrEstimate("updatedAt")!!,
            enabled = snapshot.get("enabled") as Boolean,
            status = snapshot.get("status") as String?,
            accessControlStatus = snapshot.get("accessControlStatus") as Long?
        )
    } else {
        null
    }
}

/**
 * Without this name, the extension and the top-level function would both compile to
 * toMember(DocumentSnapshot) in MemberKt and clash.
 */
@JvmName("toMemberFromSnapshot")
fun DocumentSnapshot.toMember(): Member? = toMember(this)
