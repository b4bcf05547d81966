/*
 * Holds password-based sign-in credentials and flattens them into a string map keyed by field
 * name.
 */
package jp.cytaro.firenze.signin

data class SignInUser(
    val companyKey: String,
    val accountID: String,
    val password: String
)
{
    fun toDictionary() : Map<String, String>
    {
        return mapOf(
            "companyKey" to companyKey,
            "accountID" to accountID,
            "password" to password
        )
    }
}
