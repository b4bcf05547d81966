// Stand-in for Firebase Auth's FirebaseUser: the signed-in user and its ID tokens.
//
// ID token format: a JWT-shaped string "<header>.<payload>." (Base64 URL, no padding, unsigned,
// "alg":"none") whose payload holds the custom claims at top level plus sub/user_id (the uid),
// iat, exp, auth_time and firebase.sign_in_provider = "custom". FirebaseAuth.decodeIdToken reads it.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.standin.FirebaseStandIns
import org.json.JSONObject
import java.util.Base64

class FirebaseUser internal constructor(
    val uid: String,
    private val customClaims: Map<String, Any>,
) {
    private val authTime = System.currentTimeMillis() / 1000

    private var cached: GetTokenResult? = null

    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val current = cached
        if (!forceRefresh && current != null && now < current.expirationTimestamp - 300) {
            return Tasks.forResult(current)
        }
        val result = mintToken(now)
        cached = result
        // Already complete on return; Firebase Auth may fetch a fresh token over the network.
        return Tasks.forResult(result)
    }

    private fun mintToken(now: Long): GetTokenResult {
        val claims = LinkedHashMap<String, Any>(customClaims)
        // Real ID tokens carry an issuer naming the project instead.
        claims["iss"] = "firebase-auth-standin"
        claims["sub"] = uid
        claims["user_id"] = uid
        claims["auth_time"] = authTime
        claims["iat"] = now
        claims["exp"] = now + 3600
        claims["firebase"] = mapOf("sign_in_provider" to "custom")
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray(Charsets.UTF_8))
        val payload = enc.encodeToString(
            (FirebaseStandIns.toJson(claims) as JSONObject).toString().toByteArray(Charsets.UTF_8)
        )
        return GetTokenResult("$header.$payload.", claims)
    }

    override fun toString(): String = "FirebaseUser(uid=$uid)"
}
