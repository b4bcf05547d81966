/*
 * Sends app log records to Firebase callable Cloud Functions: login and logout events go to
 * createActivityLog, errors to createErrorLog, and security events to createSecurityLog. Login and
 * logout both pass through logActivity. It wraps one record map in a payload made of the
 * companyKey plus a one-element values list. logError builds the same shape but takes the company
 * key and user ID from the stored authentication rather than from arguments. All calls share one
 * lazily created FirebaseFunctions instance, and call failures are caught and never rethrown; only
 * logSecurity reports the outcome, as a Boolean.
 */
package jp.cytaro.firenze.repository

import com.google.firebase.functions.FirebaseFunctions
import jp.cytaro.firenze.BuildConfig
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.entities.LogoutType
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * ログの送信
 */
class LogRepository(
    private val authenticationDAO: AuthenticationDAO
) : LogRepositoryContract {

    /**
     * Created on first use, so no Functions client exists until a log is sent; the region string
     * must match the region where the callable functions are deployed.
     */
    private val functions: FirebaseFunctions by lazy {
        FirebaseFunctions.getInstance("asia-northeast1")
    }

    override suspend fun logLogIn(
        device: String,
        osVer: String,
        appVer: String,
        uniqueID: String,
        companyKey: String,
        shopID: String,
        userID: String
    ) {
        // Login carries no detail, so the record sent has no detail key.
        logActivity(
            device, osVer, appVer, uniqueID,
            companyKey, shopID, userID,
            "login", null
        )
    }

    override suspend fun logLogOut(
        device: String,
        osVer: String,
        appVer: String,
        uniqueID: String,
        companyKey: String,
        shopID: String?,
        userID: String,
        logoutType: LogoutType
    ) {
        // The logout reason travels as the detail field via logoutType.value; a null shopID stays
        // in the record as a null value rather than being dropped.
        logActivity(
            device, osVer, appVer, uniqueID,
            companyKey, shopID, userID,
            "logout", logoutType.value
        )
    }

    /**
     * アクティビティログを出力する
     *
     * 下記のMapは、CloudFunctionsのcreateActivityLogに渡される
     * {
    "companyKey":"<companyKey>",
    "values":[
    {
    "device" : "<device>",
    "os" : "A",
    "osVer" : "<osVer>",
    "appVer" : "<appVer>",
    "shopID" : "<shopID>",
    "userID" : "<userID>",
    "uniqueID" : "<uniqueID>",
    "logName" : "login"
    }
    ]
    }
     *  CloudFunctions: createActivityLog
     */
    private suspend fun logActivity(
        device: String,
        osVer: String,
        appVer: String,
        uniqueID: String,
        companyKey: String,
        shopID: String?,
        userID: String,
        logName: String,
        detail: String?
    ) {
        // The os field is fixed to A, and detail is added only when non-null, so a login record
        // has eight keys and a logout record nine.
        val values = mutableMapOf<String, String?>(
            "device" to device,
            "os" to "A",
            "osVer" to osVer,
            "appVer" to appVer,
            "shopID" to shopID,
            "userID" to userID,
            "uniqueID" to uniqueID,
            "logName" to logName
        ).also { m -> detail?.let { m["detail"] = it } }
        // The server receives a list, but each call here sends exactly one record in it.
        val arg = mapOf<String, Any>(
            "companyKey" to companyKey,
            "values" to listOf(values)
        )
        try {
            val result = functions
                .getHttpsCallable("createActivityLog")
                .call(arg)
                .await()
            // Checking treeCount first skips building the message when no Timber tree is planted;
            // the null Throwable cast selects the overload that takes a throwable.
            if (Timber.treeCount() > 0) Timber.d(
                null as Throwable?,
                "data=${result.data}"
            )
        } catch (e: Throwable) {
            // Any failure, such as no network or an undeployed function, is logged at verbose
            // level with the whole payload and then swallowed, so callers carry on as if the log
            // had been sent.
            if (Timber.treeCount() > 0) Timber.v(
                e,
                "logActivity failure: Maybe offline or not deployed function. data=$arg"
            )
        }
    }

    override suspend fun logError(
        shopID: String,
        uniqueID: String,
        deviceAgent: String,
        logLevel: String,
        message: String?
    ) {
        // Without stored authentication there is no company key or user ID, so the error is
        // silently not sent.
        val value = authenticationDAO.getAuthentication()
            ?: return
        // version is the build's version name followed by (Android), for example 1.2.3(Android).
        val arg = mapOf(
            "companyKey" to value.companyKey,
            "values" to listOf(
                mapOf(
                    "shopID" to shopID,
                    "userID" to value.authUID,
                    "uniqueID" to uniqueID,
                    "deviceAgent" to deviceAgent,
                    "version" to "${BuildConfig.VERSION_NAME}(Android)",
                    "logLevel" to logLevel,
                    "message" to message
                )
            )
        )
        try {
            val data = functions
                .getHttpsCallable("createErrorLog")
                .call(arg)
                .await().data

            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "logError success: " + data)
            }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.v(
                e,
                "logError failure: Maybe offline or not deployed function. arg=$arg"
            )
        }
    }

    override suspend fun logSecurity(
        deviceAgent: String,
        uniqueID: String,
        companyKey: String,
        shopID: String,
        userID: String,
        type: String,
        value: String
    ): Boolean {
        val arg = mapOf(
            "companyKey" to companyKey,
            "values" to listOf(
                mapOf(
                    "shopID" to shopID,
                    "userID" to userID,
                    "uniqueID" to uniqueID,
                    "deviceAgent" to deviceAgent,
                    "version" to "${BuildConfig.VERSION_NAME}(Android)",
                    "type" to type,
                    "value" to value
                )
            )
        )
        // The result data is ignored: true only means the call completed without throwing. Any
        // failure yields false after a verbose log that, unlike the other two, leaves out the
        // payload.
        return try {
            functions
                .getHttpsCallable("createSecurityLog")
                .call(arg)
                .await()
            true
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) Timber.v(
                e,
                "logSecurity failure: Maybe offline or not deployed function."
            )
            false
        }
    }
}
