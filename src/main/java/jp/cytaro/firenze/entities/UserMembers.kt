/*
 * Holds a user's profile and per-shop membership maps, built from a raw snapshot map by the
 * secondary constructor. Shop entries are read lazily: the derived properties cast each map's
 * "id", "memberEnabled" and "memberStatus" keys on every access.
 */
package jp.cytaro.firenze.entities

@Deprecated("use UserMember")
data class UserMembers(
        val documentID: String,
        val displayName: String,
        val firstName: String,
        val lastName: String,
        val firstNameKana: String,
        val lastNameKana: String,
        val thumbnailURL: String?,
        val userEnabled: Boolean,
        val shops: List<Map<String, Any>>
) {
    /**
     * Each shop map must hold a String "id" and a Boolean "memberEnabled", or the cast throws;
     * duplicate ids keep the last entry.
     */
    val shopIDToMemberEnabled: Map<String, Boolean>
        get() = this.shops.map {
            val shopID = it["id"] as String
            val memberEnabled = it["memberEnabled"] as Boolean

            Pair(shopID, memberEnabled)
        }.toMap()

    fun getShopIDToStatus(statusDefinition: Map<String, Status>): Map<String, Status> {
        return this.shops.mapNotNull {
            val shopID = it["id"] as String
            // Shops with no status are skipped, and at the next step so are status IDs absent from
            // statusDefinition.
            val statusID = it["memberStatus"] as String? ?: return@mapNotNull null
            val status = statusDefinition[statusID]
            if (status != null) Pair(shopID, status) else null
        }.toMap()
    }

    val fullName: String
        get() = if (this.firstName.isNotEmpty()) "$lastName $firstName" else this.lastName

    /**
     * Missing optional strings become empty and userEnabled becomes false, but "userID" and
     * "shops" have no fallback, so an absent or mistyped value throws.
     */
    constructor(snapshot: Map<String, Any>) : this(
            snapshot["userID"] as String,
            snapshot["displayName"] as? String ?: "",
            snapshot["firstName"] as? String ?: "",
            snapshot["lastName"] as? String ?: "",
            snapshot["firstNameKana"] as? String ?: "",
            snapshot["lastNameKana"] as? String ?: "",
            snapshot["thumbnailURL"] as String?,
            snapshot["userEnabled"] as? Boolean ?: false,
            snapshot["shops"] as List<Map<String, Any>>
    )
}
