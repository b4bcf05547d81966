/*
 * Drives the app's shift, vacancy-recruitment, help-recruitment and notification-history DAOs,
 * obtained from the running Koin context, against StubApiServer's in-memory company and user JSON.
 * Each test first seeds JSON into the server, then calls the DAO with an Authentication from the
 * signed-in Firebase user and checks the parsed result or the ClientException status. setUp must
 * run first: it clears and starts the server and signs in. tearDown signs out and stops Koin, so
 * tests share no state.
 */
package jp.cytaro.firenze.openapi

import backend.rest.StubApiServer
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.NotificationHistoryServerDAOContract
import jp.cytaro.firenze.dao.VacancyRecruitmentServerDAO
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import jp.cytaro.firenze.shift.repository.api.response.ShiftType
import jp.cytaro.firenze.shift.repository.dao.HelpRecruitmentServerDAO
import jp.cytaro.firenze.shift.repository.dao.ShiftServerDAO
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * The shift client through the app's shift, vacancy, help and notification-history DAOs as the
 * Koin module builds them, answered by the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ShiftRestTest {

    /**
     * A getter rather than a stored value, so every access reads the global Koin context running
     * at that moment; tearDown stops it after each test.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // Reset before start, so data seeded by an earlier test never reaches this one.
        StubApiServer.reset()
        StubApiServer.start()
        // The custom token carries the companyKey claim, so the Authentication that auth() later
        // reads from AuthenticationDAO is tied to COMPANY and UID.
        FirebaseAuth.getInstance().signInWithCustomToken(FirebaseAuth.createCustomToken(UID, mapOf("companyKey" to COMPANY)))
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun aSubmittedShiftRequestComesBackInTheNextCallAndCannotBeSentTwice() = runBlocking {
        // An accepting requirement with id 31; the seeded id is what the next assertions check the
        // term against.
        StubApiServer.putShiftSettings(COMPANY, SHOP, JSONObject().put("shift_request_requirement", requirement("accepting")))
        val dao = koin.get<ShiftServerDAO>()
        val auth = auth()
        val term = dao.getCurrentShiftRequestRequirement(auth, SHOP, false)!!
        assertEquals(31L, term.shiftRequestRequirementID)
        val days = listOf(ShiftRequestParam(LocalDate.parse("2027-01-04"), ShiftType.WORK, "09:00:00", "17:00:00"))

        val sent = dao.addShiftRequest(auth, SHOP, "Mornings only", term, days)
        val read = dao.getShiftRequest(auth, SHOP)!!
        assertEquals(sent.shiftRequestID, read.shiftRequestID)
        assertEquals("Mornings only", read.comment)
        assertEquals(listOf(LocalDate.parse("2027-01-04")), read.submittedShiftEntityList.map { it.date })
        val requestDays = dao.getRequestDays(auth, SHOP)!!.data!!
        // The requirement runs from 2027-01-04 to 2027-01-10 inclusive, so 4 through 10 gives 7
        // request days. Only the first day was submitted, and it carries the submitted 09:00
        // start.
        assertEquals(7, requestDays.dates.size)
        assertEquals("09:00:00", requestDays.dates.first().shiftRequestDayResponse!!.startWorkTime)

        // A second add for the same term must fail with a 422 ClientException. Returning normally
        // falls through to fail().
        try {
            dao.addShiftRequest(auth, SHOP, "again", term, days)
            fail("a second request for the same term was accepted")
        } catch (e: ClientException) {
            assertEquals(422, e.statusCode)
        }
        // Updating the existing request with its id is still allowed after the rejected second
        // add, and the changed comment is read back.
        dao.updateShiftRequest(auth, sent.shiftRequestID, SHOP, "Any time", days)
        assertEquals("Any time", dao.getShiftRequest(auth, SHOP)!!.comment)
    }

    @Test
    fun committedShiftsAreTheUsersOwnAndAnUnknownShopHasNoSettings() = runBlocking {
        // Fixed shifts are stored on the user record, keyed by shop, so only this user's shifts
        // for SHOP are returned.
        StubApiServer.user(COMPANY, UID).put("fixed_shifts", JSONObject().put(SHOP, JSONArray().put(fixedShift(501, "2027-01-05"))))
        val dao = koin.get<ShiftServerDAO>()
        val shifts = dao.getCommittedShiftList(auth(), SHOP, null, false)!!
        assertEquals(listOf(501L), shifts.map { it.fixedShiftID })
        // A shop with no settings comes back as the NoSettings result, not as null or an
        // exception.
        assertTrue(dao.getAllSettings(auth(), "shop-unknown", false) is ShiftServerDAO.NoSettings)
        // An Authentication built by hand, with a token the sign-in never issued, yields null
        // instead of throwing.
        assertNull(dao.getCommittedShiftList(Authentication(COMPANY, UID, "expired"), SHOP, null, false))
    }

    @Test
    fun aVacancyEntryShowsOnTheRecruitmentAndOnlyItsOwnEntryTakesComments() = runBlocking {
        // The deadline is written at +09:00 here; the edit below rewrites it in UTC.
        StubApiServer.add(COMPANY, "vacancy_recruitments", JSONObject().put("id", 71).put("date", "2027-01-06").put("fs_shop_id", SHOP)
            .put("shop", JSONObject().put("id", 1).put("name", "Main Shop")).put("start_work_time", "10:00:00").put("end_work_time", "15:00:00")
            .put("deadline", "2027-01-05T18:00:00+09:00"))
        val dao = koin.get<VacancyRecruitmentServerDAO>()
        val auth = auth()
        assertEquals(1, dao.getVacancyRecruitments(auth, SHOP, LocalDate.parse("2027-01-01"), 1, 20)!!.data!!.vacancyRecruitments!!.size)
        // A deadline the server writes in UTC is the same instant, shown in JST.
        StubApiServer.edit { StubApiServer.company(COMPANY).getJSONArray("vacancy_recruitments").getJSONObject(0).put("deadline", "2027-01-05T09:00:00Z"); Unit }
        // OffsetDateTime.equals compares the offset as well as the local time. So 09:00Z must come
        // back as 18:00+09:00, not merely as the same instant.
        assertEquals(OffsetDateTime.parse("2027-01-05T18:00:00+09:00"),
            dao.getVacancyRecruitments(auth, SHOP, LocalDate.parse("2027-01-01"), 1, 20)!!.data!!.vacancyRecruitments!!.single().deadline)
        // Before any entry, the detail has no entry.
        assertNull(dao.getVacancyRecruitment(auth, 71)!!.entry)

        assertTrue(dao.createVacancyRecruitmentEntry(auth, 71, "I can come"))
        val entry = dao.getVacancyRecruitment(auth, 71)!!.entry!!
        assertEquals("I can come", entry.entryComments!!.single().comment)
        assertTrue(dao.createVacancyRecruitmentComment(auth, 71, entry.id, "Thanks"))
        // entry.id + 1 is not this user's entry, so the comment is refused with false rather than
        // an exception.
        assertFalse(dao.createVacancyRecruitmentComment(auth, 71, entry.id + 1, "Not mine"))
        // A second entry on the same recruitment is refused with false.
        assertFalse(dao.createVacancyRecruitmentEntry(auth, 71, "twice"))
    }

    @Test
    fun aHelpEntryIsCountedAndAnUnknownRecruitmentIsAClientError() = runBlocking {
        StubApiServer.add(COMPANY, "help_recruitments", helpRecruitment(81))
        val dao = koin.get<HelpRecruitmentServerDAO>()
        val auth = auth()
        // Unlike the other DAOs, this list call returns a non-null wrapper, so no !! is needed.
        assertEquals(listOf(81L), dao.getHelpRecruitments(auth, SHOP, LocalDate.parse("2027-01-01"), 1, 20).data.helpRecruitmentResponseList.map { it.id })

        // The recruitment was seeded with entry_user_count 0, so one entry brings it to 1.
        val after = dao.entryHelpRecruitment(auth, HelpRecruitmentId(81)).data.helpRecruitmentDetailResponse
        assertEquals(1L, after.entryUserCount)
        assertNotNull(after.entry)
        assertNotNull(dao.createHelpTalkRoom(auth, HelpRecruitmentId(81)).data.helpRecruitmentDetailResponse.fsTalkRoomId)
        try {
            // Id 99 was never seeded, so the detail call must throw a 404 ClientException.
            dao.getHelpRecruitmentDetail(auth, HelpRecruitmentId(99))
            fail("an unknown recruitment was served")
        } catch (e: ClientException) {
            assertEquals(404, e.statusCode)
        }
    }

    @Test
    fun notificationHistoriesAreTheUsersOwn() = runBlocking {
        // Histories live on the user record, so only this user's list is returned.
        StubApiServer.user(COMPANY, UID).put("notification_histories", JSONArray().put(JSONObject().put("id", 9).put("feature", "shift")
            .put("message", "Your shift is fixed").put("notification_key", "fixed_shift").put("notified_at", "2027-01-02T09:00:00+09:00")))
        val histories = koin.get<NotificationHistoryServerDAOContract>().getNotificationHistories(auth())!!
        assertEquals(listOf("Your shift is fixed"), histories.map { it.message })
    }

    /**
     * Needs the sign-in done in setUp; the !! fails the test if no Authentication is available.
     */
    private suspend fun auth(): Authentication = koin.get<AuthenticationDAO>().getAuthentication()!!

    /**
     * Builds the requirement with id 31 and a 2027-01-04 to 2027-01-10 request period; status is
     * the only part each test chooses.
     */
    private fun requirement(status: String) = JSONObject()
        .put("id", 31).put("company_id", COMPANY).put("shop_id", 1).put("fs_shop_id", SHOP).put("status", status)
        .put("start_accept_date", "2026-12-01").put("preferred_deadline_date", "2026-12-20").put("deadline_date", "2026-12-25")
        .put("start_date", "2027-01-04").put("end_date", "2027-01-10").put("start_time", "09:00:00").put("end_time", "22:00:00")
        .put("time_unit_type", "15min").put("enable_shift_pattern", false)
        .put("created_at", "2026-12-01T09:00:00+09:00").put("updated_at", "2026-12-01T09:00:00+09:00")

    private fun fixedShift(id: Long, date: String) = JSONObject()
        .put("id", id).put("date", date).put("type", "work").put("start_work_time", "09:00:00").put("end_work_time", "17:00:00")
        .put("created_at", "2026-12-20T09:00:00+09:00").put("updated_at", "2026-12-20T09:00:00+09:00")

    /**
     * entry_user_count starts at 0, which the entry test relies on.
     */
    private fun helpRecruitment(id: Long) = JSONObject()
        .put("id", id).put("date", "2027-01-07").put("fs_shop_id", SHOP).put("recruitment_status", "recruitment")
        .put("deadline", "2027-01-06T18:00:00+09:00").put("shop", JSONObject().put("id", 2).put("name", "North Shop"))
        .put("recruitment_numbers", 2).put("start_work_time", "10:00:00").put("end_work_time", "18:00:00").put("rest_input_type", "total")
        .put("total_rest_time", 60).put("work_schedules", JSONArray()).put("attachments", JSONArray()).put("entry_user_count", 0)
        .put("created_at", "2026-12-20T09:00:00+09:00").put("updated_at", "2026-12-20T09:00:00+09:00")

    /**
     * COMPANY and UID go into the sign-in token, and SHOP is the shop id used in the seeded JSON.
     */
    companion object {
        const val COMPANY = "testco"
        const val UID = "uid-staff01"
        const val SHOP = "shop01"
    }
}
