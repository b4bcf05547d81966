// Stand-in for Firebase Auth's GetTokenResult: an ID token and its decoded claims.
package com.google.firebase.auth

class GetTokenResult internal constructor(
    val token: String?,
    val claims: Map<String, Any>,
) {
    val authTimestamp: Long get() = (claims["auth_time"] as? Number)?.toLong() ?: 0L
    val expirationTimestamp: Long get() = (claims["exp"] as? Number)?.toLong() ?: 0L
    val issuedAtTimestamp: Long get() = (claims["iat"] as? Number)?.toLong() ?: 0L
    val signInProvider: String? get() = (claims["firebase"] as? Map<*, *>)?.get("sign_in_provider") as? String
    val signInSecondFactor: String? get() = (claims["firebase"] as? Map<*, *>)?.get("sign_in_second_factor") as? String

    override fun toString(): String = "GetTokenResult(claims=$claims)"
}
