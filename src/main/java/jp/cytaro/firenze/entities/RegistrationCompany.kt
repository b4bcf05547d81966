/*
 * Holds an auth UID, a user ID, and a company key and name.
 */
package jp.cytaro.firenze.entities

data class RegistrationCompany(
        val authUID: String,
        val userID: String,
        val companyKey: String,
        val companyName: String
)
