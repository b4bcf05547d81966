// Stand-in for the app's REST servers (the shift, user, notification, switch-company, authority,
// coupon, home, QR-token and information APIs): one small HTTP server on this machine,
// http://localhost:48859, the stub server di/ShiftOpenAPIInitializer.kt names. The app reaches it
// when res/values/api_settings.xml sets uses_stub_api_server (the clients then use this base URL;
// the information client keeps its "/api/v1" path prefix). Built on the JDK's
// com.sun.net.httpserver; all state is in memory for the process.
//
// Caller: every request must carry "Authorization: Bearer <ID token>" (FirebaseUser.getIdToken);
// the uid ("sub"/"user_id") and the "companyKey" claim pick the company and the user below.
// A missing or unreadable token gives 401; unknown ids give 404; what the caller may not see or do
// gives 403 or 422. Error bodies are JSON {"status":"error","code":<status>,"message":"..."}.
//
// Seed section (seed.json's "rest" object, passed to start()); every key is optional:
// {
//   "companies": {
//     "<companyKey>": {
//       "name": "Company name",                      // shown as the own company in group coupons
//       "group_companies": ["<companyKey>", ...],    // companies whose coupons the users may browse
//       "refresh_tokens": {"<refresh token>": "<uid>"},  // accepted by /switch_company/custom_token
//       "users": {
//         "<uid>": {
//           "me": {User of /users/me: id, display_name, first_name, last_name, is_jurisdiction,
//                  company, shops: [{id, name, fs_shop_id, role_type}]},
//           "can_view_notifications": true,
//           "notice_admitted": false,   // the information API refuses the user (403); absent: admitted
//           "jurisdiction_shops": [JurisdictionShops of /user/jurisdiction/shops_by_user, ...],
//           "fixed_shifts": {"<fs_shop_id>": [DailyUserShiftResponse, ...]},
//           "notification_histories": [NotificationHistory, ...]
//           // runtime state kept here too (may be seeded): shift_requests, coupon_favorites,
//           // coupon_usage, coupon_user_info, coupon_notify, reviewed, review_view_count,
//           // group_coupon_settings, opened_information, answered_surveys, qr_tokens,
//           // vacancy_entries, help_entries
//         }
//       },
//       "shops": {
//         "<fs_shop_id>": {
//           "settings": {AllSettingsResponseData: company_shift_setting, shift_request_requirement,
//                        shift_patterns, shop_shift_setting, regularly_shifts},
//           "entire_shift_pdfs": {"day_of_week": [["yyyy-MM-dd", "yyyy-MM-dd"], ...],
//                                 "weekly": [{"start_date", "end_date", "pdf": "<base64>"}],
//                                 "daily": [{"date", "pdf": "<base64>"}]}
//         }
//       },
//       "vacancy_recruitments": [VacancyRecruitment + "fs_shop_id", ...],
//       "help_recruitments": [HelpRecruitmentDetailResponse + "fs_shop_id", ...],
//       "coupons": [CouponDetail (Coupon fields + coupon_code_type, is_answered_survey), ...],
//       "coupon_banners": [{id, title, thumb_image_url, available_end}, ...],
//       "coupon_categories": [{id, code, name, order, ...}, ...],
//       "coupon_shops": [CouponShop of /coupons/shops, ...],
//       "engagement_surveys": [{id, title, url, answer_deadline}, ...],
//       "information": [{information_id, title, publish_start_at, create_user_name,
//                        information_category_name, image_url, attachments: [{name, url, type}],
//                        detail, "target_uids": [...] (optional: only these users may read it)}]
//     }
//   }
// }
package backend.rest

import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executors

/**
 * The REST stand-in. [start] binds localhost:[PORT] once per process and sandbox (a later call only
 * adds the seed it is given); [reset] drops all state. Tests make their own data through [company],
 * [user] and the put* helpers.
 */
object StubApiServer {

    /** The port di/ShiftOpenAPIInitializer.kt names for the stub server. */
    const val PORT = 48859

    /** Base URL the clients use when the stub server setting is on. */
    const val BASE_URL = "http://localhost:$PORT"

    private const val SERVER_KEY = "backend.rest.StubApiServer.server"

    private val lock = Any()
    private var state = JSONObject()
    private var server: HttpServer? = null
    private var nextId = 1000L

    private val routes = mutableListOf<Route>()

    init {
        AppRoutes.register(routes)
        ShiftRoutes.register(routes)
        CouponRoutes.register(routes)
    }

    /** Starts the server (again when another sandbox took the port) and merges [seed], the "rest" section, into the state. */
    @JvmStatic
    @JvmOverloads
    fun start(seed: JSONObject? = null) {
        synchronized(lock) {
            seed?.optJSONObject("companies")?.let { companies ->
                companies.keys().forEach { ck -> merge(company(ck), companies.getJSONObject(ck)) }
            }
            if (server != null && System.getProperties()[SERVER_KEY] === server) return
            // Another copy of this class (a second Robolectric sandbox) may hold the port: stop it.
            (System.getProperties()[SERVER_KEY] as? HttpServer)?.stop(0)
            server = HttpServer.create(InetSocketAddress("localhost", PORT), 0).apply {
                executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-api-server").apply { isDaemon = true } }
                createContext("/") { exchange -> handle(exchange) }
                start()
            }
            System.getProperties()[SERVER_KEY] = server
        }
    }

    /** Drops all companies, users and what they did; the server keeps running. */
    @JvmStatic
    fun reset() {
        synchronized(lock) { state = JSONObject() }
    }

    /** The live state of one company (created when missing). Change it inside [edit] once started. */
    @JvmStatic
    fun company(companyKey: String): JSONObject = synchronized(lock) {
        obj(obj(state, "companies"), companyKey)
    }

    /** The live state of one user of a company (created when missing). */
    @JvmStatic
    fun user(companyKey: String, uid: String): JSONObject = synchronized(lock) {
        obj(obj(company(companyKey), "users"), uid)
    }

    /** Runs [block] on the state while no request is being served. */
    @JvmStatic
    fun <T> edit(block: () -> T): T = synchronized(lock) { block() }

    /** Sets the /users/me answer of a user. */
    @JvmStatic
    fun putMe(companyKey: String, uid: String, me: JSONObject) = edit { user(companyKey, uid).put("me", me); Unit }

    /** Sets the shift settings (shift term included) of a shop. */
    @JvmStatic
    fun putShiftSettings(companyKey: String, fsShopId: String, settings: JSONObject) = edit {
        obj(obj(obj(company(companyKey), "shops"), fsShopId), "settings").let { merge(it, settings) }
        Unit
    }

    /** Adds one item to a company list ("coupons", "information", "help_recruitments", ...). */
    @JvmStatic
    fun add(companyKey: String, listName: String, item: JSONObject) = edit { arr(company(companyKey), listName).put(item); Unit }

    /** Lets [refreshToken] switch into [companyKey] as [uid]. */
    @JvmStatic
    fun putRefreshToken(companyKey: String, refreshToken: String, uid: String) = edit {
        obj(company(companyKey), "refresh_tokens").put(refreshToken, uid); Unit
    }

    // ---- serving ----

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: RestError) {
            Reply(e.status, error(e.status, e.message))
        } catch (e: Exception) {
            Reply(500, error(500, e.toString()))
        }
        val bytes = reply.json.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val query = parseQuery(exchange.requestURI.rawQuery)
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        val matching = routes.filter { it.pattern.matches(path) }
        if (matching.isEmpty()) throw RestError(404, "No such endpoint: $path")
        val route = matching.firstOrNull { it.method == method } ?: throw RestError(405, "$method not allowed on $path")
        val (companyKey, uid) = caller(authorization)
        val groups = route.pattern.matchEntire(path)!!.groupValues.drop(1)
        val body = text.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
        return synchronized(lock) {
            route.handler(Call(companyKey, uid, groups, query, body))
        }
    }

    /** Reads the company key and uid from the bearer ID token; anything else is 401. */
    private fun caller(authorization: String?): Pair<String, String> {
        val token = authorization?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
            ?: throw RestError(401, "Missing bearer token")
        val claims = try {
            FirebaseAuth.decodeIdToken(token)
        } catch (e: Exception) {
            throw RestError(401, "Invalid ID token")
        }
        val uid = (claims["sub"] ?: claims["user_id"]) as? String ?: throw RestError(401, "ID token without uid")
        val companyKey = claims["companyKey"] as? String ?: throw RestError(401, "ID token without companyKey")
        return companyKey to uid
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            key to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    // ---- helpers shared by the route files ----

    /** A new id, unique in this process. */
    internal fun newId(): Long = synchronized(lock) { ++nextId }

    internal fun now(): String =
        OffsetDateTime.now(ZoneOffset.ofHours(9)).truncatedTo(ChronoUnit.MILLIS).toString()

    internal fun today(): String = OffsetDateTime.now(ZoneOffset.ofHours(9)).toLocalDate().toString()

    /** {"status":"success","code":200,"data":data}; no "data" key when [data] is null. */
    internal fun ok(data: Any? = null): Reply =
        Reply(200, JSONObject().put("status", "success").put("code", 200).apply { if (data != null) put("data", data) })

    internal fun error(status: Int, message: String?): JSONObject =
        JSONObject().put("status", "error").put("code", status).put("message", message ?: "")

    /** The child object [key] of [parent], created when missing. */
    internal fun obj(parent: JSONObject, key: String): JSONObject =
        parent.optJSONObject(key) ?: JSONObject().also { parent.put(key, it) }

    /** The child array [key] of [parent], created when missing. */
    internal fun arr(parent: JSONObject, key: String): JSONArray =
        parent.optJSONArray(key) ?: JSONArray().also { parent.put(key, it) }

    internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    internal fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }

    internal fun copy(o: JSONObject): JSONObject = JSONObject(o.toString())

    /** Copies [from] into [into]; nested objects are merged, everything else replaced. */
    private fun merge(into: JSONObject, from: JSONObject) {
        from.keys().forEach { key ->
            val value = from.get(key)
            val old = into.optJSONObject(key)
            if (value is JSONObject && old != null) merge(old, value) else into.put(key, copyValue(value))
        }
    }

    private fun copyValue(value: Any): Any = when (value) {
        is JSONObject -> copy(value)
        is JSONArray -> JSONArray(value.toString())
        else -> value
    }
}

/** One request as the route handlers see it. [groups] are the path pattern's captured parts. */
internal class Call(
    val companyKey: String,
    val uid: String,
    val groups: List<String>,
    val query: Map<String, String>,
    val body: JSONObject?,
) {
    val company: JSONObject get() = StubApiServer.company(companyKey)
    val user: JSONObject get() = StubApiServer.user(companyKey, uid)
    fun id(index: Int = 0): Long = groups[index].toLongOrNull() ?: throw RestError(404, "Bad id ${groups[index]}")
}

internal class Reply(val status: Int, val json: JSONObject)

internal class Route(val method: String, path: String, val handler: (Call) -> Reply) {
    /** "{x}" in [path] stands for one path segment. */
    val pattern = Regex(path.replace(Regex("\\{[a-z_]+\\}"), "([^/]+)"))
}

/** Ends a request with a 4xx status and a JSON error body. */
internal class RestError(val status: Int, override val message: String) : RuntimeException(message)
