// Stand-in for the user, notification, switch-company, authority, home (engagement survey),
// QR-token and information REST endpoints the app's clients call (openapi/user, openapi/notification,
// openapi/switch_company, openapi/authority, home/repositry/api/HomeApi, qr/repository/api/QrApi,
// jp.valvator.app information InformationappApi), served by StubApiServer.
package backend.rest

import backend.rest.StubApiServer.arr
import backend.rest.StubApiServer.copy
import backend.rest.StubApiServer.objects
import backend.rest.StubApiServer.obj
import backend.rest.StubApiServer.ok
import backend.rest.StubApiServer.strings
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONArray
import org.json.JSONObject
import java.time.OffsetDateTime
import java.util.UUID

internal object AppRoutes {

    /** How long a QR code token stays valid. */
    private const val QR_TOKEN_SECONDS = 300L

    fun register(routes: MutableList<Route>) {
        routes += Route("GET", "/users/me") { call ->
            val me = call.user.optJSONObject("me") ?: throw RestError(404, "User not found")
            Reply(200, JSONObject().put("user", copy(me)))
        }
        routes += Route("GET", "/notifications/view_flag") { call ->
            ok(JSONObject().put("can_view", call.user.optBoolean("can_view_notifications", false)))
        }
        routes += Route("POST", "/switch_company/custom_token", ::switchCompany)
        routes += Route("GET", "/user/jurisdiction/shops_by_user") { call ->
            val onlyEnabled = call.query["is_only_enabled"] == "true"
            val shops = arr(call.user, "jurisdiction_shops").objects().filter { !onlyEnabled || it.optBoolean("enabled", true) }
            ok(JSONObject().put("jurisdiction_shops", JSONArray(shops)))
        }
        routes += Route("GET", "/engagement_surveys") { call ->
            val answered = arr(call.user, "answered_surveys").strings().toSet()
            val surveys = arr(call.company, "engagement_surveys").objects().map {
                copy(it).put("is_answered", it.optString("id") in answered)
            }
            ok(JSONObject().put("engagement_surveys", JSONArray(surveys)))
        }
        routes += Route("GET", "/users/me/gate/code_token", ::qrToken)
        routes += Route("GET", "/api/v1/users/information") { call ->
            admitted(call)
            val opened = arr(call.user, "opened_information").strings().toSet()
            val list = arr(call.company, "information").objects().filter { visible(call, it) }.map {
                JSONObject()
                    .put("information_id", it.getString("information_id"))
                    .put("title", it.optString("title"))
                    .put("publish_start_at", it.optInt("publish_start_at"))
                    .put("create_user_name", it.optString("create_user_name"))
                    .put("is_opened", it.getString("information_id") in opened)
                    .put("has_attachment", (it.optJSONArray("attachments")?.length() ?: 0) > 0)
                    .put("information_category_name", it.opt("information_category_name"))
                    .put("image_url", it.opt("image_url"))
            }
            Reply(200, JSONObject().put("data", JSONArray(list)).put("status", "success").put("code", 200))
        }
        routes += Route("GET", "/api/v1/users/information/{information_id}") { call ->
            val item = information(call)
            val detail = copy(item).put("attachments", item.optJSONArray("attachments") ?: JSONArray())
                .put("detail", item.optString("detail"))
                .put("information_category_name", item.opt("information_category_name"))
                .put("image_url", item.opt("image_url"))
            detail.remove("target_uids")
            Reply(200, JSONObject().put("data", detail).put("status", "success").put("code", 200))
        }
        routes += Route("POST", "/api/v1/information/opened/{information_id}") { call ->
            val id = information(call).getString("information_id")
            val opened = arr(call.user, "opened_information")
            if (id !in opened.strings()) opened.put(id)
            Reply(200, JSONObject().put("data", JSONObject().put("result", true)).put("status", "success").put("code", 200))
        }
    }

    /**
     * Issues a custom token for the target company's user that the refresh token belongs to; a
     * token the target company does not know is refused.
     */
    private fun switchCompany(call: Call): Reply {
        val body = call.body ?: throw RestError(400, "Body required")
        val target = body.optString("company_id")
        val refreshToken = body.optString("refresh_token")
        val uid = StubApiServer.company(target).optJSONObject("refresh_tokens")?.optString(refreshToken)
            ?.takeIf { it.isNotEmpty() } ?: throw RestError(401, "Refresh token not valid for company $target")
        val customToken = FirebaseAuth.createCustomToken(uid, mapOf("companyKey" to target))
        return ok(JSONObject().put("custom_token", customToken))
    }

    /**
     * The user's gate token for a shop: the stored one while it is valid, a new one when it has
     * expired, when none exists or when should_force_get=1. Only the user's own shops (me.shops)
     * are served once /users/me data exists.
     */
    private fun qrToken(call: Call): Reply {
        val fsShopId = call.query["fs_shop_id"] ?: throw RestError(400, "fs_shop_id required")
        call.user.optJSONObject("me")?.optJSONArray("shops")?.let { shops ->
            if (shops.objects().none { it.optString("fs_shop_id") == fsShopId }) {
                throw RestError(403, "Not a member of shop $fsShopId")
            }
        }
        val tokens = obj(call.user, "qr_tokens")
        val stored = tokens.optJSONObject(fsShopId)
        val valid = stored != null && OffsetDateTime.parse(stored.getString("expired_at")).isAfter(OffsetDateTime.now())
        val token = if (valid && call.query["should_force_get"] != "1") stored!! else {
            JSONObject()
                .put("code_token", UUID.randomUUID().toString())
                .put("expired_at", OffsetDateTime.parse(StubApiServer.now()).plusSeconds(QR_TOKEN_SECONDS).toString())
                .also { tokens.put(fsShopId, it) }
        }
        return Reply(200, JSONObject().put("code", 200).put("data", copy(token)).put("message", JSONObject.NULL))
    }

    /** The information item of the path; 404 when unknown, 403 when not meant for the caller. */
    private fun information(call: Call): JSONObject {
        admitted(call)
        val id = call.groups[0]
        val item = arr(call.company, "information").objects().firstOrNull { it.optString("information_id") == id }
            ?: throw RestError(404, "Information not found")
        if (!visible(call, item)) throw RestError(403, "Not permitted")
        return item
    }

    /** 403 while the caller has not been admitted to notices ("notice_admitted": false). */
    private fun admitted(call: Call) {
        if (!call.user.optBoolean("notice_admitted", true)) throw RestError(403, "Not admitted to notices")
    }

    private fun visible(call: Call, item: JSONObject): Boolean =
        item.optJSONArray("target_uids")?.strings()?.contains(call.uid) ?: true
}
