/*
 * Changes a user's password through the updatePasswords callable function and reports the result
 * as a Boolean.
 */
package jp.cytaro.firenze.repository

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.tasks.await

class PasswordRepository {
    companion object {
        /**
         * Shared by all PasswordRepository objects and created on first use.
         */
        private val functions: FirebaseFunctions by lazy {
            FirebaseFunctions.getInstance("asia-northeast1")
        }
    }

    suspend fun updatePassword(
        companyKey: String,
        userID: String,
        oldPassword: String,
        newPassword: String
    ): Boolean {
        // Any exception from the call, the await or the cast below gives false.
        return try {
            // The values entry is a list holding one map with the user ID and both passwords.
            val data: Map<String, Any> = mapOf(
                "companyKey" to companyKey,
                "values" to mutableListOf(
                    mapOf(
                        "userID" to userID,
                        "oldPassword" to oldPassword,
                        "newPassword" to newPassword
                    )
                )
            )
            val result: HttpsCallableResult = functions.getHttpsCallable("updatePasswords")
                .call(data)
                .await()

            // A response without map data counts as a failure
            @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
            val body = result.data as Map<String, Any>

            true
        } catch (exception: Throwable) {
            false
        }
    }
}
