package jp.cytaro.firenze.testing

import backend.rest.StubApiServer
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate

/** Shift test data for the REST stand-in: the shop's shift settings and term, committed shifts. */
object ShiftData {
    /**
     * The term's id, used as the shift_request_requirement id so that tests can refer to the open
     * term by it.
     */
    const val TERM_ID = 31L
    /**
     * One fixed timestamp for every created_at and updated_at, so these fields are the same in
     * every object.
     */
    private const val STAMP = "2026-01-01T09:00:00+09:00"

    /** The first day of the open term: next Monday, so the term is a whole week in the future. */
    val termStart: LocalDate = LocalDate.now().let { it.plusDays(8L - it.dayOfWeek.value) }
    /**
     * termStart adds 8 minus the ISO day of week (Monday 1 to Sunday 7). On a Wednesday that is 5
     * days, giving the next Monday; on a Monday it is 7 days, so the term never starts today.
     * termEnd, 6 days later, is that week's Sunday.
     */
    val termEnd: LocalDate = termStart.plusDays(6)

    /** Puts the shop's settings: an accepting term of one week, 09:00-22:00 in 15 minute steps. */
    fun seedSettings(
        status: String = "accepting",
        regular: Boolean = false,
        regularShifts: JSONArray = JSONArray(),
        usePatterns: Boolean = false,
    ) {
        // Acceptance began yesterday, and the deadlines fall 2 days and 1 day before termStart.
        // Both shift patterns are always listed, but enable_shift_pattern follows usePatterns in
        // both places. enable_regularly_shift follows regular independently of regularShifts, so a
        // caller who wants regular shifts must pass both.
        val settings = JSONObject()
            .put("company_shift_setting", JSONObject().put("id", 1).put("company_id", AppDriver.COMPANY)
                .put("term_start_month", 4).put("term_start_day", 1).put("beginning_of_week", 1)
                .put("enable_paid_holiday_from_app", true).put("enable_public_holiday_from_app", true)
                .put("enable_regularly_shift", regular).put("created_at", STAMP).put("updated_at", STAMP))
            .put("shift_request_requirement", JSONObject()
                .put("id", TERM_ID).put("company_id", AppDriver.COMPANY).put("shop_id", 1).put("fs_shop_id", AppDriver.SHOP)
                .put("status", status).put("start_accept_date", LocalDate.now().minusDays(1).toString())
                .put("preferred_deadline_date", termStart.minusDays(2).toString()).put("deadline_date", termStart.minusDays(1).toString())
                .put("start_date", termStart.toString()).put("end_date", termEnd.toString())
                .put("start_time", "09:00:00").put("end_time", "22:00:00").put("time_unit_type", "15min")
                .put("enable_shift_pattern", usePatterns).put("created_at", STAMP).put("updated_at", STAMP))
            .put("shift_patterns", JSONArray().put(JSONObject().put("id", 5).put("company_id", AppDriver.COMPANY).put("shop_id", 1)
                .put("name", "Early").put("abbreviation", "E").put("start_work_time", "09:00:00").put("end_work_time", "15:00:00")
                .put("color", "#ff0000").put("total_rest_time", 30).put("display_order", 1)
                .put("created_at", STAMP).put("updated_at", STAMP))
                .put(JSONObject().put("id", 6).put("company_id", AppDriver.COMPANY).put("shop_id", 1)
                .put("name", "Late").put("abbreviation", "L").put("start_work_time", "15:00:00").put("end_work_time", "22:00:00")
                .put("color", "#0000ff").put("total_rest_time", 30).put("display_order", 2)
                .put("created_at", STAMP).put("updated_at", STAMP)))
            .put("shop_shift_setting", JSONObject().put("id", 1).put("company_id", AppDriver.COMPANY).put("shop_id", 1)
                .put("enable_shift_pattern", usePatterns).put("enable_confirmation_shift_from_app", true)
                .put("created_at", STAMP).put("updated_at", STAMP))
            .put("regularly_shifts", regularShifts)
        // The settings are keyed by AppDriver.COMPANY and AppDriver.SHOP, the same IDs the
        // settings carry as company_id and fs_shop_id.
        StubApiServer.putShiftSettings(AppDriver.COMPANY, AppDriver.SHOP, settings)
    }

    /** The regular (fixed weekly) shifts as the server lists them: all seven days, [work] on Mondays. */
    fun regularWeek(start: String, end: String): JSONArray = JSONArray((1..7).map { day ->
        JSONObject().put("id", day).put("day_of_week", day).put("type", if (day == 1) "work" else "undefined")
            .put("start_work_time", if (day == 1) start else null).put("end_work_time", if (day == 1) end else null)
    })

    /** A committed work shift of the signed-in user on [date]. */
    fun committed(id: Long, date: LocalDate, start: String, end: String, memo: String? = null): JSONObject = JSONObject()
        .put("id", id).put("date", date.toString()).put("type", "work").put("start_work_time", start).put("end_work_time", end)
        .put("memo", memo).put("created_at", STAMP).put("updated_at", STAMP)

    /** Puts the signed-in user's committed shifts of the shop. */
    fun seedCommitted(vararg shifts: JSONObject) {
        // Each call puts a new fixed_shifts object, so it replaces every shift seeded before; a
        // call with no shifts leaves the shop with an empty list.
        StubApiServer.edit {
            StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).put("fixed_shifts", JSONObject().put(AppDriver.SHOP, JSONArray(shifts.toList())))
        }
    }
}
