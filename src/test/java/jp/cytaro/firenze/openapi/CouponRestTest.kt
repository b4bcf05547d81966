/*
 * Tests the coupon endpoints through the CouponRepository taken from Koin, answered by
 * StubApiServer. Each test starts the server on an empty state, signs in with a custom token
 * carrying the company key, and seeds coupons 1 and 2. Every call gets a "Bearer" header built
 * from the token AuthenticationDAO returns.
 */
package jp.cytaro.firenze.openapi

import backend.rest.StubApiServer
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The coupon client through the app's CouponRepository as the Koin module builds it. */
@RunWith(RobolectricTestRunner::class)
class CouponRestTest {

    /**
     * Looked up on each use, so each test gets the instance from the Koin that is currently
     * started.
     */
    private val repository get() = GlobalContext.get().get<CouponRepository>()

    @Before
    fun setUp() {
        // Reset comes before start, so nothing carries over from an earlier test.
        StubApiServer.reset()
        StubApiServer.start()
        // The companyKey claim ties the signed-in user to COMPANY.
        FirebaseAuth.getInstance().signInWithCustomToken(FirebaseAuth.createCustomToken(UID, mapOf("companyKey" to COMPANY)))
        StubApiServer.add(COMPANY, "coupons", coupon(1, "Free coffee"))
        StubApiServer.add(COMPANY, "coupons", coupon(2, "10% off"))
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun aFavouritedCouponAppearsInFavouritesUntilToggledOff() = runBlocking {
        val bearer = bearer()
        // Each post toggles the favourite; the first one on coupon 2 turns it on.
        assertTrue(repository.postCouponFavorite(bearer, 2).data.isFavorite)
        // With the last argument true, only favourites are listed: [2].
        assertEquals(listOf(2), repository.getCoupons(bearer, 1, null, null, true)!!.map { it.id })
        // With false, every coupon is listed in id order, so the flags read [false, true].
        assertEquals(listOf(false, true), repository.getCoupons(bearer, 1, null, null, false)!!.map { it.isFavorite })

        // A second post on the same coupon turns it off, and the favourites list empties.
        assertFalse(repository.postCouponFavorite(bearer, 2).data.isFavorite)
        assertEquals(emptyList<Int>(), repository.getCoupons(bearer, 1, null, null, true)!!.map { it.id })
    }

    @Test
    fun aUsedCouponIsMarkedUsedAndRefusedTheSecondTime() = runBlocking {
        val bearer = bearer()
        // Each coupon has person_limit 1, so one use makes canUseCoupon false and personUsage 1.
        assertTrue(repository.getCouponDetail(bearer, 1).canUseCoupon)
        repository.postUseCoupon(bearer, 1)
        val used = repository.getCouponDetail(bearer, 1)
        assertFalse(used.canUseCoupon)
        assertEquals(1, used.personUsage)
        try {
            repository.postUseCoupon(bearer, 1)
            fail("a used-up coupon was used again")
        } catch (e: ClientException) {
            // The second use is refused with 422.
            assertEquals(422, e.statusCode)
        }
    }

    @Test
    fun groupCouponsComeFromGroupCompaniesOnly() = runBlocking {
        // Only companies listed in group_companies serve group coupons.
        StubApiServer.company(COMPANY).put("group_companies", JSONArray().put("otherco"))
        StubApiServer.company("otherco").put("name", "Other Co")
        StubApiServer.add("otherco", "coupons", coupon(50, "Group lunch"))
        val bearer = bearer()
        assertEquals(listOf("Other Co"), repository.getGroupCompanies(bearer)!!.others.map { it.name })
        assertEquals(listOf(50), repository.getGroupCouponInfo(bearer, 1, "otherco", null)!!.couponList.map { it.id })
        try {
            // "stranger" is not in the group, so the request gets 403.
            repository.getGroupCouponInfo(bearer, 1, "stranger", null)
            fail("coupons of a company outside the group were served")
        } catch (e: ClientException) {
            assertEquals(403, e.statusCode)
        }
    }

    /**
     * The !! fails if nobody is signed in.
     */
    private suspend fun bearer() = "Bearer " + GlobalContext.get().get<AuthenticationDAO>().getAuthentication()!!.token

    /**
     * person_limit 1 is what makes a single use exhaust the coupon.
     */
    private fun coupon(id: Int, title: String) = JSONObject()
        .put("id", id).put("title", title).put("shop_id", 1).put("shop_name", "Main Shop").put("coupon_code_type", 1)
        .put("coupon_category_id", 3).put("person_limit", 1)
        .put("available_start", "2026-01-01 00:00").put("available_end", "2099-12-31 11:59")

    companion object {
        const val COMPANY = "testco"
        const val UID = "uid-staff01"
    }
}
