// Stand-in for Firebase Auth's FirebaseAuth: an in-process sign-in with custom tokens.
//
// Custom token format (produced by createCustomToken, e.g. in a signInCallable handler):
//   Base64 (java.util.Base64, standard alphabet) of the UTF-8 JSON {"uid": "...", "claims": {...}}.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.standin.FirebaseStandIns
import org.json.JSONObject
import java.util.Base64

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val user = try {
            val (uid, claims) = parseCustomToken(token)
            FirebaseUser(uid, claims)
        } catch (e: Exception) {
            return Tasks.forException(
                FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect: ${e.message}")
            )
        }
        currentUser = user
        // The task is already complete on return; Firebase Auth checks the token with its server
        // and completes the task later.
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** Builds a custom token that signInWithCustomToken accepts. */
        @JvmStatic
        @JvmOverloads
        fun createCustomToken(uid: String, claims: Map<String, Any?> = emptyMap()): String {
            // Firebase Auth has no such method; its real custom tokens are signed JWTs minted by
            // the Admin SDK.
            val json = JSONObject()
                .put("uid", uid)
                .put("claims", FirebaseStandIns.toJson(claims))
            return Base64.getEncoder().encodeToString(json.toString().toByteArray(Charsets.UTF_8))
        }

        /** Reads the claims of an ID token made by FirebaseUser.getIdToken (uid is in "sub"/"user_id"). */
        @JvmStatic
        fun decodeIdToken(idToken: String): Map<String, Any?> {
            val parts = idToken.split('.')
            require(parts.size >= 2) { "Not an ID token" }
            val json = String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)
            @Suppress("UNCHECKED_CAST")
            return FirebaseStandIns.fromJson(JSONObject(json)) as Map<String, Any?>
        }

        private fun parseCustomToken(token: String): Pair<String, Map<String, Any>> {
            val json = JSONObject(String(Base64.getDecoder().decode(token.trim()), Charsets.UTF_8))
            val uid = json.getString("uid")
            require(uid.isNotEmpty()) { "empty uid" }
            val claims = LinkedHashMap<String, Any>()
            json.optJSONObject("claims")?.let { c ->
                @Suppress("UNCHECKED_CAST")
                (FirebaseStandIns.fromJson(c) as Map<String, Any?>).forEach { (k, v) -> if (v != null) claims[k] = v }
            }
            return uid to claims
        }
    }
}
