package jp.cytaro.firenze.entities

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import jp.cytaro.firenze.ext.getTimestamp
import jp.cytaro.firenze.ext.getTimestampOrEstimate

/**
 * Placeholder with empty required names and null optional IDs; timestamps default to the moment it
 * is created.
 */
val EMPTY_USER = User("", null, null, "", "", "", "", "")
/**
 * Failure marker distinguished by isRegist = false and epoch-zero timestamps, so equality with it
 * does not depend on creation time.
 */
val USER_FAIL = User("", "", "", "", "", "", "", "", "", "", Timestamp(0, 0), Timestamp(0, 0), isRegist = false)

data class User(
    val id: String,
    val accountID: String?,
    val userCode: String?,
    val firstName: String,
    val displayName: String?,
    val lastName: String,
    val firstNameKana: String,
    val lastNameKana: String,
    val thumbnailURL: String? = null,
    val avatarURL: String? = null,
    val createdAt: Timestamp = Timestamp.now(),
    val updatedAt: Timestamp = Timestamp.now(),
    val enabled: Boolean = true,
    val comment: String = "",
    val isRegist: Boolean = true,
    val isJurisdiction: Boolean = false
)

fun toUser(snapshot: DocumentSnapshot): User? {
    // A missing document yields null; an existing one must contain every non-null field, or the
    // casts throw.
    if (snapshot.exists().not()) return null
    return User(
            id = snapshot.id,
            accountID = snapshot["accountID"] as String,
            userCode = snapshot["userCode"] as String,
            firstName = snapshot["firstName"] as String,
            displayName = snapshot["displayName"] as String?,
            thumbnailURL = snapshot["thumbnailURL"] as String?,
            avatarURL = snapshot["avatarURL"] as String?,
            lastName = snapshot["lastName"] as String,
            firstNameKana = snapshot["firstNameKana"] as String,
            lastNameKana = snapshot["lastNameKana"] as String,
            createdAt = snapshot.getTimestampOrEstimate("createdAt")!!,
            updatedAt = snapshot.getTimestampOrEstimate("updatedAt")!!,
            enabled = snapshot["enabled"] as Boolean,
            comment = if (snapshot.contains("comment")) snapshot["comment"] as String else "",
            isRegist = snapshot["isRegist"] as? Boolean ?: true,
            isJurisdiction = snapshot["isJurisdiction"] as? Boolean ?: false,
    )
}

/**
 * Map variant for nested data: userCode is always empty and timestamps use getTimestamp without
 * estimation, so a null timestamp throws.
 */
fun toUser(id: String, snapshot: Map<String, *>):User{
    return User(
            id=id,
            accountID = snapshot["accountID"] as String,
            userCode = "",
            firstName = snapshot["firstName"] as String,
            displayName = snapshot["displayName"] as String?,
            thumbnailURL = snapshot["thumbnailURL"] as String?,
            avatarURL = snapshot["avatarURL"] as String?,
            lastName = snapshot["lastName"] as String,
            firstNameKana = snapshot["firstNameKana"] as String,
            lastNameKana = snapshot["lastNameKana"] as String,
            createdAt = snapshot.getTimestamp("createdAt")!!,
            updatedAt = snapshot.getTimestamp("updatedAt")!!,
            enabled = snapshot["enabled"] as Boolean,
            comment = if (snapshot.containsKey("comment")) snapshot["comment"] as String else "",
            isRegist = snapshot["isRegist"] as? Boolean ?: true,
            isJurisdiction = snapshot["isJurisdiction"] as? Boolean ?: false,

    )}
