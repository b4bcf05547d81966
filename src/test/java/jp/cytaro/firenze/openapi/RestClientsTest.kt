/*
 * Tests the user, notification, company-switch, authority, home, QR-token and information clients,
 * each resolved from the running Koin context and answered by StubApiServer. setUp resets and
 * starts the server and signs in UID for COMPANY. Tests seed data per user or company, call the
 * client and check the parsed result, the null it returns or the error status. Signing in again
 * within a test changes the identity every later call uses.
 */
package jp.cytaro.firenze.openapi

import backend.rest.StubApiServer
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.NewAuthorityShopListDAO
import jp.cytaro.firenze.dao.NotificationServerDAO
import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.home.repositry.HomeRepository
import jp.cytaro.firenze.qr.repository.QrRepository
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.UserRepository3
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.signin.SignInUserWithRefreshToken
import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.domain.repository.information.InformationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The user, notification, switch-company, authority, home, QR-token and information clients, each
 * through the DAO or repository the app's Koin module builds, answered by the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RestClientsTest {

    /**
     * Read on each use, so the lookup always hits the currently started Koin.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubApiServer.reset()
        StubApiServer.start()
        signIn(UID, COMPANY)
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun getMeReturnsTheSignedInUserAndNullForAnUnknownOne() = runBlocking {
        // Only UID gets a me record; any other uid has none.
        StubApiServer.putMe(COMPANY, UID, me())
        val user = koin.get<UserRepository3>().getMe()!!
        assertEquals("Hanako Sato", user.displayName)
        assertEquals(SHOP, user.shops.single().fsShopId)

        // A uid with no stored record makes getMe return null, not throw.
        signIn("uid-nobody", COMPANY)
        assertNull(koin.get<UserRepository3>().getMe())
    }

    @Test
    fun notificationViewFlagFollowsTheUserAndABadTokenGivesNull() = runBlocking {
        val dao = koin.get<NotificationServerDAO>()
        // A user without can_view_notifications reads as false.
        assertEquals(false, dao.getViewFlag(auth()))
        StubApiServer.user(COMPANY, UID).put("can_view_notifications", true)
        assertEquals(true, dao.getViewFlag(auth()))
        // A token that does not verify gives null rather than false.
        assertNull(dao.getViewFlag(Authentication(COMPANY, UID, "not-a-token")))
    }

    @Test
    fun switchCompanyIssuesATokenForTheTargetCompanyOnly() = runBlocking {
        // Stores "refresh-1" for otherco as belonging to uid-other.
        StubApiServer.putRefreshToken("otherco", "refresh-1", "uid-other")
        val authRepository = koin.get<AuthRepository>()
        val token = authRepository.getCustomToken(SignInUserWithRefreshToken("otherco", "staff01", "refresh-1"))!!
        // Signing in with the issued token moves both the Firebase user and the stored company key
        // to otherco.
        FirebaseAuth.getInstance().signInWithCustomToken(token)
        assertEquals("uid-other", FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals("otherco", koin.get<AuthenticationDAO>().getAuthentication()!!.companyKey)

        // An unknown refresh token gives a null token.
        assertNull(authRepository.getCustomToken(SignInUserWithRefreshToken("otherco", "staff01", "stale")))
    }

    @Test
    fun authorityListsTheEnabledJurisdictionShops() = runBlocking {
        StubApiServer.user(COMPANY, UID).put("jurisdiction_shops", JSONArray().put(jurisdictionShop(1, "Main Shop", true)).put(jurisdictionShop(2, "Closed Shop", false)))
        // koin.get() supplies the argument by its inferred type.
        val shops = koin.get<NewAuthorityShopListDAO>().getShopListFlow(koin.get()).first()
        // Only enabled shops are listed, after a leading "すべて" entry, so "Closed Shop" is missing.
        assertEquals(listOf("すべて", "Main Shop"), shops.map { it.name })
    }

    @Test
    fun homeShowsTheCompanySurveysWithTheUsersAnswers() = runBlocking {
        StubApiServer.add(COMPANY, "engagement_surveys", JSONObject().put("id", "s1").put("title", "Spring").put("url", "https://survey.example/s1"))
        StubApiServer.add(COMPANY, "engagement_surveys", JSONObject().put("id", "s2").put("title", "Summer").put("url", "https://survey.example/s2"))
        // Only s1 is recorded as answered, so the pairs read s1 to true and s2 to false.
        StubApiServer.user(COMPANY, UID).put("answered_surveys", JSONArray().put("s1"))
        val surveys = koin.get<HomeRepository>().getEngagementSurveys()
        assertEquals(listOf("s1" to true, "s2" to false), surveys.map { it.id to it.isAnswered })
    }

    @Test
    fun qrTokenIsKeptUntilForcedAndRefusedForAnotherShop() = runBlocking {
        StubApiServer.putMe(COMPANY, UID, me())
        val repository = koin.get<QrRepository>()
        val first = repository.getQrToken(FirebaseShopId(SHOP), false) as QrRepository.GetQrTokenResult.Success
        val again = repository.getQrToken(FirebaseShopId(SHOP), false) as QrRepository.GetQrTokenResult.Success
        // Passing true forces a new token, while false twice returns the same one.
        val forced = repository.getQrToken(FirebaseShopId(SHOP), true) as QrRepository.GetQrTokenResult.Success
        assertEquals(first.qrToken, again.qrToken)
        assertNotEquals(first.qrToken, forced.qrToken)

        // "shop-elsewhere" is not among the shops in me(), so the request fails with code 403.
        val other = repository.getQrToken(FirebaseShopId("shop-elsewhere"), false)
        assertEquals(403, (other as QrRepository.GetQrTokenResult.Failure).code)
    }

    @Test
    fun anOpenedNoticeIsNoLongerUnreadAndAnotherUsersNoticeIsRefused() = runBlocking {
        StubApiServer.add(COMPANY, "information", information("info-1", null))
        // info-2 targets only uid-manager, so it stays out of the list and its detail is refused.
        StubApiServer.add(COMPANY, "information", information("info-2", JSONArray().put("uid-manager")))
        val repository = koin.get<InformationRepository>()
        val token = auth().token

        val before = repository.getInformationList(token)
        assertEquals(listOf("info-1"), before.map { it.informationId })
        assertFalse(before.single().isOpened)
        assertEquals("Read me", repository.getInformationDetail(token, "info-1").detail)
        // Opening info-1 marks it as opened, and the next list shows it so.
        repository.openInformation(token, "info-1")
        assertTrue(repository.getInformationList(token).single().isOpened)

        try {
            repository.getInformationDetail(token, "info-2")
            fail("a notice for another user was served")
        } catch (e: ApiException) {
            // 403 from the stand-in
        }
    }

    /**
     * The !! fails if nobody is signed in.
     */
    private suspend fun auth(): Authentication = koin.get<AuthenticationDAO>().getAuthentication()!!

    /**
     * The companyKey claim decides which company the repositories below address.
     */
    private fun signIn(uid: String, companyKey: String) {
        FirebaseAuth.getInstance().signInWithCustomToken(FirebaseAuth.createCustomToken(uid, mapOf("companyKey" to companyKey)))
    }

    /**
     * Holds one shop, whose fs_shop_id is SHOP; getMe's single() and the QR shop check both rely
     * on that.
     */
    private fun me() = JSONObject()
        .put("id", 7).put("display_name", "Hanako Sato").put("first_name", "Hanako").put("last_name", "Sato")
        .put("is_jurisdiction", 0).put("company", COMPANY)
        .put("shops", JSONArray().put(JSONObject().put("id", 1).put("name", "Main Shop").put("fs_shop_id", SHOP).put("role_type", 1)))

    /**
     * enabled decides whether the shop shows in the authority list.
     */
    private fun jurisdictionShop(id: Long, name: String, enabled: Boolean) = JSONObject()
        .put("id", id).put("name", name).put("management_code", "S0$id").put("address", "Tokyo").put("enabled", enabled)
        .put("fs_shop_id", "shop0$id").put("fs_created_at", "2026-01-01").put("fs_updated_at", "2026-01-01")
        .put("created_at", "2026-01-01").put("updated_at", "2026-01-01").put("member_num", "3")

    /**
     * target_uids is written only for a non-null array, so null leaves the item visible to
     * everyone.
     */
    private fun information(id: String, targets: JSONArray?) = JSONObject()
        .put("information_id", id).put("title", "Notice $id").put("publish_start_at", 1767225600)
        .put("create_user_name", "HQ").put("detail", "Read me").put("attachments", JSONArray())
        .apply { if (targets != null) put("target_uids", targets) }

    companion object {
        const val COMPANY = "testco"
        const val UID = "uid-staff01"
        const val SHOP = "shop01"
    }
}
