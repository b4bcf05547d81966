// Stand-in for the app's own backend (its Cloud Functions, which no registry serves and no server here
// runs): the callables the app calls, registered with the Functions stand-in and working on the Firestore
// stand-in, plus the sign-in accounts. The seed data (stubs/seed.json, on the classpath as seed.json) is
// loaded by start(seed = true); tests start it without seed and add their own accounts and documents.
//
// Seed format: {"accounts": [{"companyKey", "accountID", "password", "uid"}...],
//               "firestore": {"<document path>": {fields...}}, "rest": {see backend.rest.StubApiServer},
//               "storage": {"<object path>": <JSON content of the file>}}
// A field value {"timestamp": "<ISO-8601 instant>"} becomes a Firestore Timestamp.
package backend

import backend.rest.StubApiServer
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.standin.FirebaseStandIns
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

object Backend {

    /** A sign-in account: the company key, login ID and password the sign-in form takes. */
    data class Account(val companyKey: String, val accountID: String, var password: String, val uid: String)

    private val accounts = ConcurrentHashMap<String, Account>()
    private val refreshTokens = ConcurrentHashMap<String, Account>()

    /** Each callable call as it reached the backend: name and request data. */
    val calls: MutableList<Pair<String, Any?>> = CopyOnWriteArrayList()

    /** Registers the callables and starts the REST stand-in; with [seed], loads stubs/seed.json. */
    @JvmStatic
    @JvmOverloads
    fun start(seed: Boolean = false) {
        (callables + talkCallables).forEach { (name, handler) ->
            FirebaseFunctions.register(name) { data -> calls.add(name to data); handler(data) }
        }
        val json = if (seed) {
            JSONObject(Backend::class.java.getResourceAsStream("/seed.json")!!.bufferedReader().readText())
        } else null
        json?.optJSONArray("accounts")?.let { list ->
            for (i in 0 until list.length()) list.getJSONObject(i).run {
                addAccount(getString("companyKey"), getString("accountID"), getString("password"), getString("uid"))
            }
        }
        json?.optJSONObject("firestore")?.let { docs ->
            for (path in docs.keys()) {
                @Suppress("UNCHECKED_CAST")
                FirebaseFirestore.getInstance().document(path).set(fields(FirebaseStandIns.fromJson(docs.get(path))) as Map<String, Any?>)
            }
        }
        json?.optJSONObject("storage")?.let { files ->
            for (path in files.keys()) FirebaseStorage.getInstance().reference.child(path).putBytes(files.get(path).toString().toByteArray())
        }
        // The seed's shift dates (December 2026 to January 2027, its term beginning on 2027-01-04) move with the day
        // the stand-in starts: the term begins on the first Monday at least 16 days ahead, so its deadlines (15 and 10
        // days before) are still to come.
        val days = ChronoUnit.DAYS.between(LocalDate.parse("2027-01-04"), LocalDate.now().plusDays(16).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)))
        StubApiServer.start(json?.optJSONObject("rest")?.let { rest ->
            JSONObject(Regex("202[67]-\\d{2}-\\d{2}").replace(rest.toString()) {
                if (it.value in "2026-12-01".."2027-01-31") LocalDate.parse(it.value).plusDays(days).toString() else it.value
            })
        })
    }

    /** Forgets accounts, calls and every Firestore document (between tests). */
    @JvmStatic
    fun reset() {
        accounts.clear()
        refreshTokens.clear()
        calls.clear()
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.getInstance().clear()
        StubApiServer.reset()
    }

    @JvmStatic
    fun addAccount(companyKey: String, accountID: String, password: String, uid: String): Account =
        Account(companyKey, accountID, password, uid).also { accounts[key(companyKey, accountID)] = it }

    /** The account a refresh token handed out by signInCallable belongs to, or null. */
    @JvmStatic
    fun accountForRefreshToken(refreshToken: String): Account? = refreshTokens[refreshToken]

    /** A custom token for [account], as signInCallable hands it out. */
    @JvmStatic
    fun customToken(account: Account): String =
        FirebaseAuth.createCustomToken(account.uid, mapOf("companyKey" to account.companyKey))

    private fun key(companyKey: String, accountID: String) = "$companyKey/$accountID"

    private fun fields(value: Any?): Any? = when (value) {
        is Map<*, *> -> (value["timestamp"] as? String)?.takeIf { value.size == 1 }?.let {
            val instant = Instant.parse(it)
            Timestamp(instant.epochSecond, instant.nano)
        } ?: value.entries.associate { (k, v) -> k.toString() to fields(v) }
        is List<*> -> value.map { fields(it) }
        else -> value
    }

    private fun args(data: Any?): Map<*, *> =
        data as? Map<*, *> ?: throw FirebaseFunctionsException("no data", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)

    private fun caller(): String = FirebaseAuth.getInstance().currentUser?.uid
        ?: throw FirebaseFunctionsException("not signed in", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)

    @Suppress("UNCHECKED_CAST")
    private fun entries(data: Any?): List<Map<String, Any?>> = args(data)["values"] as List<Map<String, Any?>>

    private val ok = mapOf("contents" to listOf(mapOf("success" to true)))

    private val callables: Map<String, (Any?) -> Any?> = mapOf(
        // Checks the company key, login ID and password; answers a custom token and a refresh token,
        // or an empty token when they do not match an account.
        "signInCallable" to { data ->
            val a = args(data)
            val account = accounts[key(a["companyKey"].toString(), a["accountID"].toString())]
                ?.takeIf { it.password == a["password"] }
            if (account == null) {
                mapOf("token" to "", "refreshToken" to "")
            } else {
                val refreshToken = UUID.randomUUID().toString()
                refreshTokens[refreshToken] = account
                StubApiServer.putRefreshToken(account.companyKey, refreshToken, account.uid)
                mapOf("token" to customToken(account), "refreshToken" to refreshToken)
            }
        },
        // Changes the signed-in user's password when the old one matches.
        "updatePasswords" to { data ->
            val companyKey = args(data)["companyKey"].toString()
            entries(data).forEach { v ->
                val account = accounts.values.firstOrNull { it.companyKey == companyKey && it.uid == v["userID"] && it.uid == caller() }
                    ?: throw FirebaseFunctionsException("no such user", FirebaseFunctionsException.Code.NOT_FOUND, null)
                if (account.password != v["oldPassword"]) {
                    throw FirebaseFunctionsException("wrong password", FirebaseFunctionsException.Code.PERMISSION_DENIED, null)
                }
                account.password = v["newPassword"].toString()
            }
            ok
        },
        // Stores the device's push token under the user.
        "updateSecureDefaultToken" to { data ->
            val companyKey = args(data)["companyKey"].toString()
            entries(data).forEach { v ->
                FirebaseFirestore.getInstance()
                    .document("companies/$companyKey/users/${v["documentID"]}/secure/defaultToken")
                    .set(v)
            }
            ok
        },
        "createActivityLog" to { data -> log("activityLogs", data) },
        "createErrorLog" to { data -> log("errorLogs", data) },
        "createSecurityLog" to { data -> log("securityLogs", data) },
        // The users of a shop (or of the company), each with the shops they are members of.
        "getMemberUser" to { data ->
            val companyKey = args(data)["companyKey"].toString()
            val shopID = (args(data)["value"] as Map<*, *>)["shopID"]
            val store = FirebaseFirestore.getInstance()
            val contents = synchronized(store.lock) {
                val members = store.docs.filterKeys { it.startsWith("companies/$companyKey/members/") && it.count { c -> c == '/' } == 3 }.values
                members.filter { shopID == null || it["shopID"] == shopID }.map { it["userID"] }.distinct().map { userID ->
                    val user = store.docs["companies/$companyKey/users/$userID"].orEmpty()
                    user.filterValues { it !is Timestamp } + mapOf(
                        "userID" to userID,
                        "userEnabled" to (user["enabled"] ?: false),
                        "shops" to members.filter { it["userID"] == userID }.map {
                            mapOf("id" to it["shopID"], "memberEnabled" to it["enabled"], "memberStatus" to it["memberStatus"])
                        },
                    )
                }
            }
            mapOf("contents" to contents)
        },
        // Marks a notice opened / changes a user's notice fields.
        "updateNoticeState" to { data -> userNotices(data) { v -> mapOf("firstOpen" to (v["firstOpenChanged"] == true)) } },
        "updateUserNotice" to { data -> userNotices(data) { v -> (v["fields"] as Map<*, *>).entries.associate { (k, x) -> k.toString() to x } } },
    )

    private fun log(collection: String, data: Any?): Any {
        val companyKey = args(data)["companyKey"].toString()
        entries(data).forEach { FirebaseFirestore.getInstance().document("companies/$companyKey/$collection/${UUID.randomUUID()}").set(it) }
        return ok
    }

    private fun userNotices(data: Any?, fields: (Map<String, Any?>) -> Map<String, Any?>): Any {
        val companyKey = args(data)["companyKey"].toString()
        entries(data).forEach { v ->
            FirebaseFirestore.getInstance()
                .document("companies/$companyKey/users/${v["userID"]}/userNotices/${v["documentID"]}")
                .set(fields(v), com.google.firebase.firestore.SetOptions.merge())
        }
        return ok
    }
}
