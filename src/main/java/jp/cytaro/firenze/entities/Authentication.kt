/*
 * Carries a company key, auth UID and token; authInfo holds the first two and is built once, on
 * first access.
 */
package jp.cytaro.firenze.entities

data class Authentication(val companyKey: String, val authUID: String, val token: String) {
    val authInfo: AuthInfo by lazy {
        AuthInfo(companyKey, authUID)
    }
}
