// Stand-in for the shift REST API the app's openapi/shift/apis/DefaultApi calls: committed
// (fixed) shifts, shift settings with the current shift term, shift requests and their days,
// whole-shop shift PDFs, vacancy and help recruitments, notification histories. Served by
// StubApiServer from its in-memory state; a help recruitment's talk room is also written to the
// Firestore stand-in, where the app's talk screens read it.
package backend.rest

import backend.rest.StubApiServer.arr
import backend.rest.StubApiServer.copy
import backend.rest.StubApiServer.objects
import backend.rest.StubApiServer.obj
import backend.rest.StubApiServer.ok
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Base64

internal object ShiftRoutes {

    fun register(routes: MutableList<Route>) {
        routes += Route("GET", "/fixed_shifts", ::fixedShifts)
        routes += Route("GET", "/settings") { call ->
            ok(shop(call, call.query["fs_shop_id"])?.optJSONObject("settings")?.let { copy(it) })
        }
        routes += Route("GET", "/entire_shift_pdfs/day_of_week") { call ->
            ok(pdfs(call).optJSONArray("day_of_week") ?: JSONArray())
        }
        routes += Route("GET", "/entire_shift_pdfs/weekly") { call ->
            val pdf = arr(pdfs(call), "weekly").objects().firstOrNull {
                it.optString("start_date") == call.query["start_date"] && it.optString("end_date") == call.query["end_date"]
            } ?: throw RestError(404, "No shift table PDF for this period")
            Reply(200, ok().json.put("pdf", bytes(pdf.getString("pdf"))))
        }
        routes += Route("GET", "/entire_shift_pdfs/daily") { call ->
            val pdf = arr(pdfs(call), "daily").objects().firstOrNull { it.optString("date") == call.query["date"] }
                ?: throw RestError(404, "No shift table PDF for this day")
            Reply(200, ok().json.put("url", bytes(pdf.getString("pdf"))))
        }
        routes += Route("GET", "/shift_requests/request_days", ::requestDays)
        routes += Route("GET", "/shift_requests") { call ->
            val fsShopId = call.query["fs_shop_id"] ?: throw RestError(400, "fs_shop_id required")
            val requirementId = requirement(call, fsShopId)?.optLong("id")
            val stored = arr(call.user, "shift_requests").objects().firstOrNull {
                it.getJSONObject("shift_request").optString("fs_shop_id") == fsShopId &&
                    it.getJSONObject("shift_request").optLong("shift_request_requirement_id") == requirementId
            }
            ok(stored?.let { copy(it) })
        }
        routes += Route("POST", "/shift_requests", ::addShiftRequest)
        routes += Route("PUT", "/shift_requests/{id}", ::updateShiftRequest)
        routes += Route("GET", "/vacancy_recruitments", ::vacancyRecruitments)
        routes += Route("GET", "/vacancy_recruitments/{id}") { call -> ok(vacancyFor(call, vacancy(call))) }
        routes += Route("POST", "/vacancy_recruitments/{id}/entries") { call ->
            val recruitment = vacancy(call)
            val entries = obj(call.user, "vacancy_entries")
            if (entries.has(recruitment.getLong("id").toString())) throw RestError(422, "Already entered")
            val entry = JSONObject().put("id", StubApiServer.newId()).put("entry_status", "entry")
                .put("entry_comments", JSONArray())
            call.body?.optString("entry_comment")?.takeIf { it.isNotEmpty() }?.let { entry.getJSONArray("entry_comments").put(comment(call, "staff", it)) }
            entries.put(recruitment.getLong("id").toString(), entry)
            ok()
        }
        routes += Route("POST", "/vacancy_recruitments/{id}/entries/{entry_id}/comments") { call ->
            val recruitment = vacancy(call)
            val entry = call.user.optJSONObject("vacancy_entries")?.optJSONObject(recruitment.getLong("id").toString())
                ?.takeIf { it.getLong("id") == call.id(1) } ?: throw RestError(404, "Entry not found")
            val text = call.body?.optString("comment")?.takeIf { it.isNotEmpty() } ?: throw RestError(422, "Comment required")
            arr(entry, "entry_comments").put(comment(call, call.body.optString("commenter_type", "staff"), text))
            ok()
        }
        routes += Route("GET", "/notification_histories") { call ->
            ok(JSONObject().put("notification_histories", JSONArray(arr(call.user, "notification_histories").objects().map { copy(it) })))
        }
        routes += Route("GET", "/help_recruitments", ::helpRecruitments)
        routes += Route("GET", "/help_recruitments/{id}") { call -> ok(helpDetail(call, help(call))) }
        routes += Route("POST", "/help_recruitments/{id}/entry") { call ->
            val recruitment = help(call)
            val entries = obj(call.user, "help_entries")
            val key = recruitment.getLong("id").toString()
            if (entries.has(key)) throw RestError(422, "Already entered")
            if (recruitment.optString("recruitment_status", "recruitment") != "recruitment") throw RestError(422, "Recruitment closed")
            entries.put(key, JSONObject().put("id", StubApiServer.newId()).put("entry_status", "entry"))
            recruitment.put("entry_user_count", recruitment.optLong("entry_user_count") + 1)
            ok(helpDetail(call, recruitment))
        }
        routes += Route("POST", "/help_recruitments/{id}/talk_room") { call ->
            val recruitment = help(call)
            if (recruitment.optString("fs_talkroom_id").isEmpty()) {
                recruitment.put("fs_talkroom_id", "help_recruitment_${recruitment.getLong("id")}")
            }
            helpTalkRoom(call, recruitment)
            ok(helpDetail(call, recruitment))
        }
        routes += Route("PUT", "/help_recruitments/{id}/talk_room/archive") { call ->
            val recruitment = help(call)
            if (recruitment.optString("fs_talkroom_id").isEmpty()) throw RestError(404, "No talk room")
            recruitment.put("talk_room_archived", true)
            FirebaseFirestore.getInstance().document(
                "companies/${call.companyKey}/users/${call.uid}/userTalkRooms/${recruitment.getString("fs_talkroom_id")}"
            ).set(mapOf("archived" to true, "updatedAt" to Timestamp.now()), SetOptions.merge())
            ok(JSONObject().put("result", true))
        }
    }

    // ---- committed shifts, settings, PDFs ----

    private fun shop(call: Call, fsShopId: String?): JSONObject? =
        fsShopId?.let { call.company.optJSONObject("shops")?.optJSONObject(it) }

    private fun requirement(call: Call, fsShopId: String): JSONObject? =
        shop(call, fsShopId)?.optJSONObject("settings")?.optJSONObject("shift_request_requirement")

    private fun pdfs(call: Call): JSONObject =
        shop(call, call.query["fs_shop_id"])?.optJSONObject("entire_shift_pdfs") ?: JSONObject()

    private fun bytes(base64: String): JSONArray = JSONArray().apply { Base64.getDecoder().decode(base64).forEach { put(it.toInt()) } }

    /** The caller's committed shifts of a shop, narrowed by dates, last update and deletion. */
    private fun fixedShifts(call: Call): Reply {
        val fsShopId = call.query["fs_shop_id"] ?: throw RestError(400, "fs_shop_id required")
        val me = call.user.optJSONObject("me")
        val start = call.query["start_date"]
        val end = call.query["end_date"]
        val after = call.query["last_updated_at"]?.let { OffsetDateTime.parse(it) }
        val withDeleted = call.query["with_deleted"] == "true"
        val shifts = call.user.optJSONObject("fixed_shifts")?.optJSONArray(fsShopId)?.objects().orEmpty().filter {
            val date = it.optString("date")
            (start == null || date >= start) && (end == null || date <= end) &&
                (after == null || OffsetDateTime.parse(it.getString("updated_at")).isAfter(after)) &&
                (withDeleted || it.isNull("deleted_at"))
        }
        val shopId = me?.optJSONArray("shops")?.objects()?.firstOrNull { it.optString("fs_shop_id") == fsShopId }?.optLong("id")
            ?: requirement(call, fsShopId)?.optLong("shop_id") ?: 0L
        return ok(
            JSONObject()
                .put("company_id", call.companyKey)
                .put("shop_id", shopId)
                .put("fs_shop_id", fsShopId)
                .put("user_id", me?.optLong("id") ?: 0L)
                .put("fs_user_id", call.uid)
                .put("daily_user_shifts", JSONArray(shifts.map { copy(it) }))
        )
    }

    // ---- shift requests ----

    /**
     * Stores a new shift request for the shop's current shift term. The term must be the one
     * the shop is accepting and the caller must not have sent one for it already.
     */
    private fun addShiftRequest(call: Call): Reply {
        val header = call.body?.optJSONObject("shift_request") ?: throw RestError(400, "shift_request required")
        val fsShopId = header.optString("fs_shop_id")
        val requirement = requirement(call, fsShopId)
            ?.takeIf { it.optLong("id") == header.optLong("shift_request_requirement_id") }
            ?: throw RestError(422, "No such shift term for shop $fsShopId")
        if (requirement.optString("status") == "expired_deadline") throw RestError(422, "The shift term is closed")
        val requests = arr(call.user, "shift_requests")
        if (requests.objects().any { it.getJSONObject("shift_request").optLong("shift_request_requirement_id") == requirement.optLong("id") }) {
            throw RestError(422, "A shift request for this term already exists")
        }
        val now = StubApiServer.now()
        val request = JSONObject()
            .put("id", StubApiServer.newId())
            .put("company_id", call.companyKey)
            .put("shop_id", requirement.optLong("shop_id"))
            .put("fs_shop_id", fsShopId)
            .put("user_id", call.user.optJSONObject("me")?.optLong("id") ?: 0L)
            .put("fs_user_id", call.uid)
            .put("shift_request_requirement_id", requirement.optLong("id"))
            .put("status", if (requirement.optString("status") == "accepting") "submit" else "overdue_submit")
            .put("comment", header.opt("comment"))
            .put("created_at", now)
            .put("updated_at", now)
        val stored = JSONObject().put("shift_request", request).put("shift_request_days", days(call, fsShopId, now))
        requests.put(stored)
        return ok(copy(stored))
    }

    /** Replaces the comment and days of one of the caller's shift requests. */
    private fun updateShiftRequest(call: Call): Reply {
        val id = call.id()
        val stored = arr(call.user, "shift_requests").objects().firstOrNull { it.getJSONObject("shift_request").getLong("id") == id }
            ?: throw RestError(404, "Shift request not found")
        val request = stored.getJSONObject("shift_request")
        val requirement = requirement(call, request.getString("fs_shop_id"))
        if (requirement == null || requirement.optLong("id") != request.optLong("shift_request_requirement_id") ||
            requirement.optString("status") == "expired_deadline"
        ) throw RestError(422, "The shift term is closed")
        val now = StubApiServer.now()
        request.put("comment", call.body?.optJSONObject("shift_request")?.opt("comment")).put("updated_at", now)
        stored.put("shift_request_days", days(call, request.getString("fs_shop_id"), now))
        return ok(copy(stored))
    }

    /** The request days of the body as stored: ids, times and the chosen shift pattern. */
    private fun days(call: Call, fsShopId: String, now: String): JSONArray {
        val patterns = requirementPatterns(call, fsShopId)
        return JSONArray((call.body?.optJSONArray("shift_request_days") ?: JSONArray()).objects().map { day ->
            JSONObject()
                .put("id", if (day.has("id") && !day.isNull("id")) day.getLong("id") else StubApiServer.newId())
                .put("date", day.getString("date"))
                .put("type", day.getString("type"))
                .put("start_work_time", day.opt("start_work_time"))
                .put("end_work_time", day.opt("end_work_time"))
                .put("shift_pattern", patterns.firstOrNull { day.has("shift_pattern_id") && it.optLong("id") == day.optLong("shift_pattern_id") }?.let { copy(it) })
                .put("position", day.opt("position"))
                .put("memo", day.opt("memo"))
                .put("created_at", now)
                .put("updated_at", now)
        })
    }

    private fun requirementPatterns(call: Call, fsShopId: String): List<JSONObject> =
        shop(call, fsShopId)?.optJSONObject("settings")?.optJSONArray("shift_patterns")?.objects().orEmpty()

    /** Every day of the shop's current shift term with what the caller asked for on it. */
    private fun requestDays(call: Call): Reply {
        val fsShopId = call.query["fs_shop_id"] ?: throw RestError(400, "fs_shop_id required")
        val requirement = requirement(call, fsShopId) ?: throw RestError(404, "No shift term for shop $fsShopId")
        val stored = arr(call.user, "shift_requests").objects().firstOrNull {
            it.getJSONObject("shift_request").optLong("shift_request_requirement_id") == requirement.optLong("id")
        }
        val request = stored?.getJSONObject("shift_request")
        val requestDays = stored?.optJSONArray("shift_request_days")?.objects().orEmpty()
        val accepting = requirement.optString("status") != "expired_deadline"
        val dates = generateSequence(LocalDate.parse(requirement.getString("start_date"))) { it.plusDays(1) }
            .takeWhile { !it.isAfter(LocalDate.parse(requirement.getString("end_date"))) }
            .map { date ->
                val day = requestDays.firstOrNull { it.getString("date") == date.toString() }
                JSONObject().put("date", date.toString()).put("is_accepting", accepting).put(
                    "shift_request_day",
                    day?.let {
                        JSONObject().put("id", it.getLong("id")).put("shift_request_id", request!!.getLong("id"))
                            .put("type", it.getString("type")).put("start_work_time", it.opt("start_work_time"))
                            .put("end_work_time", it.opt("end_work_time")).put("shift_pattern", it.opt("shift_pattern"))
                            .put("position", it.opt("position")).put("memo", it.opt("memo"))
                    }
                )
            }.toList()
        val data = JSONObject().put("dates", JSONArray(dates)).put(
            "shift_request",
            request?.let {
                JSONObject().put("id", it.getLong("id")).put("company_id", it.getString("company_id"))
                    .put("shop_id", it.getLong("shop_id")).put("user_id", it.getLong("user_id"))
                    .put("shift_request_requirement_id", it.getLong("shift_request_requirement_id"))
                    .put("status", it.getString("status")).put("comment", it.opt("comment"))
            }
        )
        return Reply(
            200,
            ok(data).json.put("total", dates.size).put("per_page", dates.size).put("current_page", 1).put("last_page", 1)
        )
    }

    // ---- vacancy and help recruitments ----

    /** Recruitments of the named shops (all when none), from start_date on, one page of them. */
    private fun page(call: Call, items: List<JSONObject>): Pair<List<JSONObject>, Int> {
        // The app joins the shop ids with "-" (FirebaseShopIds.params, ShiftVacancyListUseCase).
        val shops = call.query["fs_shop_ids"]?.split('-')?.filter { it.isNotEmpty() }.orEmpty()
        val start = call.query["start_date"]
        val matching = items.filter { (shops.isEmpty() || it.optString("fs_shop_id") in shops) && (start == null || it.optString("date") >= start) }
            .sortedBy { it.optString("date") }
        val per = call.query["per"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return matching.drop((page - 1) * per).take(per) to matching.size
    }

    private fun vacancyRecruitments(call: Call): Reply {
        val (items, total) = page(call, arr(call.company, "vacancy_recruitments").objects())
        val per = call.query["per"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        return Reply(
            200,
            ok(JSONObject().put("vacancy_recruitments", JSONArray(items.map { vacancyFor(call, it) }))).json
                .put("total", total).put("per_page", per).put("current_page", call.query["page"]?.toIntOrNull() ?: 1)
                .put("last_page", maxOf(1, (total + per - 1) / per))
        )
    }

    private fun vacancy(call: Call): JSONObject =
        arr(call.company, "vacancy_recruitments").objects().firstOrNull { it.optLong("id") == call.id() }
            ?: throw RestError(404, "Vacancy recruitment not found")

    /** The recruitment with the caller's own entry. */
    private fun vacancyFor(call: Call, recruitment: JSONObject): JSONObject =
        copy(recruitment).put("entry", call.user.optJSONObject("vacancy_entries")?.optJSONObject(recruitment.getLong("id").toString())?.let { copy(it) })

    private fun comment(call: Call, commenterType: String, text: String): JSONObject {
        val me = call.user.optJSONObject("me")
        return JSONObject().put("id", StubApiServer.newId()).put("commenter_type", commenterType)
            .put("user", JSONObject().put("id", me?.optLong("id") ?: 0L).put("name", me?.optString("display_name") ?: call.uid))
            .put("comment", text).put("created_at", StubApiServer.now())
    }

    private fun helpRecruitments(call: Call): Reply {
        val (items, _) = page(call, arr(call.company, "help_recruitments").objects())
        return Reply(
            200,
            JSONObject().put("status", "success").put("code", 200)
                .put("data", JSONObject().put("help_recruitments", JSONArray(items.map { helpFor(call, it) })))
        )
    }

    private fun help(call: Call): JSONObject =
        arr(call.company, "help_recruitments").objects().firstOrNull { it.optLong("id") == call.id() }
            ?: throw RestError(404, "Help recruitment not found")

    private fun helpFor(call: Call, recruitment: JSONObject): JSONObject =
        copy(recruitment).put("entry", call.user.optJSONObject("help_entries")?.optJSONObject(recruitment.getLong("id").toString())?.let { copy(it) })

    /**
     * The recruitment's talk room in Firestore, as the talk backend keeps a group room: the room
     * with its helpTalkRoomInfo, the caller as a member, and the caller's user-room document.
     */
    private fun helpTalkRoom(call: Call, recruitment: JSONObject) {
        val store = FirebaseFirestore.getInstance()
        val roomID = recruitment.getString("fs_talkroom_id")
        val room = "companies/${call.companyKey}/services/talk/talkRooms/$roomID"
        val member = store.document("$room/talkRoomMembers/${call.uid}")
        if (member.get().result.exists()) return
        val now = Timestamp.now()
        val fields = mapOf(
            "name" to recruitment.getJSONObject("shop").getString("name"), "shopID" to recruitment.getString("fs_shop_id"),
            "memberCount" to 1, "createdAt" to now, "updatedAt" to now,
            "helpTalkRoomInfo" to mapOf("helpRecruitmentId" to recruitment.getLong("id"), "recruitmentShopId" to recruitment.getString("fs_shop_id")),
        )
        val user = store.document("companies/${call.companyKey}/users/${call.uid}").get().result
        store.document(room).set(fields)
        member.set(mapOf("name" to user.getString("displayName"), "role" to "member", "notificationable" to true, "createdAt" to now, "updatedAt" to now))
        store.document("companies/${call.companyKey}/users/${call.uid}/userTalkRooms/$roomID").set(
            fields + mapOf("archived" to false, "latestMessageTime" to now, "unreadCount" to 0, "notificationable" to true)
        )
    }

    private fun helpDetail(call: Call, recruitment: JSONObject): JSONObject =
        JSONObject().put("help_recruitment", helpFor(call, recruitment))
}
