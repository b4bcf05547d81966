/*
 * Records who owns a cached item, its company key, auth UID and source URI, and derives the
 * matching AuthInfo.
 */
package jp.cytaro.firenze.entities

data class CacheOwner(
    val companyKey: String,
    val authUID: String,
    val originalURI: String
) {
    constructor(authInfo: AuthInfo, originalURI: String) :
            this(authInfo.companyKey, authInfo.authUID, originalURI)

    val authInfo = AuthInfo(companyKey, authUID)
}
