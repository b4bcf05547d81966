// Stand-in for the coupon REST API the app's openapi/coupon/api/DefaultApi calls: the own
// company's coupons (/coupons: list, detail, use, favourite, categories, shops, notification
// setting, coupon user info, app review) and group companies' coupons (/group_coupons). Served by
// StubApiServer; favourites, usage and settings are kept per user.
package backend.rest

import backend.rest.StubApiServer.arr
import backend.rest.StubApiServer.copy
import backend.rest.StubApiServer.objects
import backend.rest.StubApiServer.obj
import backend.rest.StubApiServer.ok
import backend.rest.StubApiServer.strings
import org.json.JSONArray
import org.json.JSONObject

internal object CouponRoutes {

    fun register(routes: MutableList<Route>) {
        // Fixed paths first: "/coupons/{coupon_id}" would match them too.
        routes += Route("GET", "/coupons") { call -> couponList(call, call.companyKey, own = true) }
        routes += Route("GET", "/coupons/categories") { call ->
            ok(JSONObject().put("couponCategory", JSONArray(arr(call.company, "coupon_categories").objects().map { copy(it) })))
        }
        routes += Route("GET", "/coupons/shops") { call ->
            ok(JSONArray(shops(call.companyKey, call.query["keyword"]).map { copy(it) }))
        }
        routes += Route("PUT", "/coupons/notify") { call ->
            call.user.put("coupon_notify", call.body?.optBoolean("is_notify") ?: throw RestError(400, "is_notify required"))
            ok()
        }
        routes += Route("GET", "/coupons/user_info/is_registered") { call ->
            ok(JSONObject().put("exists_coupon_user_info", call.user.has("coupon_user_info")))
        }
        routes += Route("POST", "/coupons/user_info") { call ->
            val body = call.body ?: throw RestError(400, "Body required")
            val postcode = body.optString("postcode").toIntOrNull() ?: throw RestError(422, "postcode must be digits")
            val now = StubApiServer.now()
            call.user.put(
                "coupon_user_info",
                JSONObject().put("id", StubApiServer.newId()).put("company_id", call.companyKey).put("user_id", call.uid)
                    .put("sex", body.optInt("sex")).put("postcode", postcode).put("created_at", now).put("updated_at", now)
            )
            ok()
        }
        routes += Route("GET", "/coupons/user_info") { call ->
            val info = call.user.optJSONObject("coupon_user_info") ?: throw RestError(404, "No coupon user info")
            ok(
                copy(info).put("review_view_count", call.user.optInt("review_view_count"))
                    .put("reviewed", if (call.user.optBoolean("reviewed")) 1 else 0)
                    .put("notify_enabled", if (call.user.optBoolean("coupon_notify", true)) 1 else 0)
            )
        }
        // The check is counted; a user who has used a coupon and not reviewed yet is a target.
        routes += Route("POST", "/coupons/review/is_target") { call ->
            call.user.put("review_view_count", call.user.optInt("review_view_count") + 1)
            val used = call.user.optJSONObject("coupon_usage")?.length() ?: 0
            ok(JSONObject().put("is_review_target", used > 0 && !call.user.optBoolean("reviewed")))
        }
        routes += Route("PUT", "/coupons/review/reviewed") { call -> call.user.put("reviewed", true); ok() }
        routes += Route("GET", "/coupons/{coupon_id}") { call -> ok(couponFor(call, coupon(call, call.companyKey))) }
        routes += Route("POST", "/coupons/{coupon_id}/use") { call -> use(call, coupon(call, call.companyKey)) }
        routes += Route("POST", "/coupons/{coupon_id}/favorite") { call ->
            val id = coupon(call, call.companyKey).getInt("id")
            val favorites = arr(call.user, "coupon_favorites")
            val list = (0 until favorites.length()).map { favorites.getInt(it) }
            val isFavorite = id !in list
            call.user.put("coupon_favorites", JSONArray(if (isFavorite) list + id else list - id))
            ok(JSONObject().put("is_favorite", isFavorite))
        }

        routes += Route("GET", "/group_coupons/companies") { call ->
            val settings = call.user.optJSONObject("group_coupon_settings") ?: JSONObject()
            val others = groupCompanies(call).map { ck -> JSONObject().put("company_id", ck).put("name", StubApiServer.company(ck).optString("name", ck)) }
            val above = others.filter { settings.optJSONObject(it.getString("company_id"))?.optInt("show_above") == 1 }
            ok(
                JSONObject().put(
                    "companies",
                    JSONObject()
                        .put("belong_company", JSONObject().put("company_id", call.companyKey).put("name", call.company.optString("name", call.companyKey)))
                        .put("show_above_other_companies", JSONArray(above))
                        .put("other_companies", JSONArray(others - above.toSet()))
                )
            )
        }
        routes += Route("GET", "/group_coupons") { call ->
            couponList(call, allowedCompany(call, call.query["company_id"]), own = false)
        }
        routes += Route("GET", "/group_coupons/shops") { call ->
            val ck = call.query["company_id"]?.let { allowedCompany(call, it) } ?: call.companyKey
            val shops = shops(ck, call.query["keyword"]).map {
                JSONObject().put("id", it.optInt("id")).put("company_id", it.optString("company_id", ck))
                    .put("fs_shop_id", it.optString("fs_shop_id")).put("name", it.optString("name"))
                    .put("mid_logo_url", it.optJSONObject("coupon_shop_info")?.opt("mid_logo_url"))
                    .put("thumb_logo_url", it.optJSONObject("coupon_shop_info")?.opt("thumb_logo_url"))
            }
            ok(JSONObject().put("shops", JSONArray(shops)))
        }
        routes += Route("GET", "/group_coupons/setting") { call ->
            val ck = allowedCompany(call, call.query["company_id"])
            val setting = obj(call.user, "group_coupon_settings").optJSONObject(ck)
                ?: JSONObject().put("notify_enabled", 0).put("show_above", 0)
            ok(JSONObject().put("setting", copy(setting)))
        }
        routes += Route("PUT", "/group_coupons/setting") { call ->
            val body = call.body ?: throw RestError(400, "Body required")
            val ck = allowedCompany(call, body.optString("company_id").takeIf { it.isNotEmpty() })
            val setting = JSONObject().put("notify_enabled", body.optInt("notify_enabled")).put("show_above", body.optInt("show_above"))
            obj(call.user, "group_coupon_settings").put(ck, setting)
            ok(JSONObject().put("setting", copy(setting)))
        }
        routes += Route("GET", "/group_coupons/{coupon_id}") { call -> ok(couponFor(call, groupCoupon(call))) }
        routes += Route("POST", "/group_coupons/{coupon_id}/use") { call -> use(call, groupCoupon(call)) }
    }

    /** One page of a company's coupons for the caller, narrowed by category, shop or favourites. */
    private fun couponList(call: Call, companyKey: String, own: Boolean): Reply {
        val favorites = call.user.optJSONArray("coupon_favorites")?.let { f -> (0 until f.length()).map { f.getInt(it) } }.orEmpty()
        val category = call.query["category_id"]?.toIntOrNull()
        val shopId = call.query["shop_id"]?.toIntOrNull()
        val onlyFavorites = own && call.query["is_favorite"] == "true"
        val matching = arr(StubApiServer.company(companyKey), "coupons").objects().filter {
            (category == null || it.optInt("coupon_category_id") == category) &&
                (shopId == null || it.optInt("shop_id") == shopId) &&
                (!onlyFavorites || it.getInt("id") in favorites)
        }
        val per = call.query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val data = JSONObject()
            .put("per_page", per)
            .put("current_page", page)
            .put("coupon_list", JSONArray(matching.drop((page - 1) * per).take(per).map { couponFor(call, it) }))
            .put("banner_coupon_list", JSONArray(arr(StubApiServer.company(companyKey), "coupon_banners").objects().map { copy(it) }))
        if (own) data.put("company_id", companyKey)
        return ok(data)
    }

    private fun coupon(call: Call, companyKey: String): JSONObject =
        arr(StubApiServer.company(companyKey), "coupons").objects().firstOrNull { it.optLong("id") == call.id() }
            ?: throw RestError(404, "Coupon not found")

    /** A coupon of one of the caller's group companies. */
    private fun groupCoupon(call: Call): JSONObject =
        groupCompanies(call).firstNotNullOfOrNull { ck ->
            arr(StubApiServer.company(ck), "coupons").objects().firstOrNull { it.optLong("id") == call.id() }
        } ?: throw RestError(404, "Coupon not found")

    /** The caller's usage count of a coupon, keyed by company and coupon id. */
    private fun usageKey(coupon: JSONObject) = "${coupon.optString("company_id")}:${coupon.getInt("id")}"

    /** The coupon with the caller's favourite flag, usage and whether it can still be used. */
    private fun couponFor(call: Call, coupon: JSONObject): JSONObject {
        val favorites = call.user.optJSONArray("coupon_favorites")?.let { f -> (0 until f.length()).map { f.getInt(it) } }.orEmpty()
        val personUsage = call.user.optJSONObject("coupon_usage")?.optInt(usageKey(coupon)) ?: 0
        val totalUsage = coupon.optInt("total_usage") + personUsage
        return copy(coupon)
            .put("is_favorite", coupon.getInt("id") in favorites)
            .put("person_usage", personUsage)
            .put("daily_usage", personUsage)
            .put("total_usage", totalUsage)
            .put("can_use_coupon", canUse(coupon, personUsage, totalUsage))
            .put("can_coupon_redisplay", coupon.optBoolean("can_coupon_redisplay", false))
            .put("is_answered_survey", coupon.optBoolean("is_answered_survey", false))
            .put("coupon_code_type", coupon.optInt("coupon_code_type", 1))
    }

    private fun canUse(coupon: JSONObject, personUsage: Int, totalUsage: Int): Boolean {
        val personLimit = coupon.optInt("person_limit")
        val dailyLimit = coupon.optInt("daily_limit")
        val totalLimit = coupon.optInt("total_limit")
        return (personLimit == 0 || personUsage < personLimit) && (dailyLimit == 0 || personUsage < dailyLimit) &&
            (totalLimit == 0 || totalUsage < totalLimit)
    }

    /** Uses a coupon once; a coupon past its limits is refused with 422. */
    private fun use(call: Call, coupon: JSONObject): Reply {
        val usage = obj(call.user, "coupon_usage")
        val personUsage = usage.optInt(usageKey(coupon))
        if (!canUse(coupon, personUsage, coupon.optInt("total_usage") + personUsage)) throw RestError(422, "Coupon already used")
        usage.put(usageKey(coupon), personUsage + 1)
        return ok()
    }

    private fun shops(companyKey: String, keyword: String?): List<JSONObject> =
        arr(StubApiServer.company(companyKey), "coupon_shops").objects()
            .filter { keyword.isNullOrEmpty() || it.optString("name").contains(keyword) }

    private fun groupCompanies(call: Call): List<String> = call.company.optJSONArray("group_companies")?.strings().orEmpty()

    /** [companyKey] when it is the caller's own company or one of its group companies, else 403. */
    private fun allowedCompany(call: Call, companyKey: String?): String {
        if (companyKey == null) throw RestError(400, "company_id required")
        if (companyKey != call.companyKey && companyKey !in groupCompanies(call)) throw RestError(403, "Company $companyKey not in the group")
        return companyKey
    }
}
