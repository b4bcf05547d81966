/*
 * Declares the logging operations the app calls, which LogRepository implements by sending each
 * one to a cloud function. Logout accepts a null shopID where login does not, and only logSecurity
 * returns a result, telling whether the send succeeded.
 */
package jp.cytaro.firenze.repository

import jp.cytaro.firenze.entities.LogoutType

interface LogRepositoryContract {
    suspend fun logLogIn(
        device: String,
        osVer: String,
        appVer: String,
        uniqueID: String,
        companyKey: String,
        shopID: String,
        userID: String
    )

    suspend fun logLogOut(
        device: String,
        osVer: String,
        appVer: String,
        uniqueID: String,
        companyKey: String,
        shopID: String?,
        userID: String,
        logoutType: LogoutType
    )

    suspend fun logError(
        shopID: String,
        uniqueID: String,
        deviceAgent: String,
        logLevel: String,
        message: String?
    )

    suspend fun logSecurity(
        deviceAgent: String,
        uniqueID: String,
        companyKey: String,
        shopID: String,
        userID: String,
        type: String,
        value: String
    ): Boolean
}
