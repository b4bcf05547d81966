/*
 * Pairs a company key with an auth UID, without a token.
 */
package jp.cytaro.firenze.entities

data class AuthInfo(val companyKey: String, val authUID: String)
