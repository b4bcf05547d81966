/*
 * Holds sign-in credentials that use a refresh token instead of a password, and flattens them into
 * a field-name map.
 */
package jp.cytaro.firenze.signin

data class SignInUserWithRefreshToken(
    val companyKey: String,
    val accountID: String,
    val refreshToken: String
)
{
    fun toDictionary() : Map<String, String>
    {
        return mapOf(
            "companyKey" to companyKey,
            "accountID" to accountID,
            "refreshToken" to refreshToken
        )
    }
}
