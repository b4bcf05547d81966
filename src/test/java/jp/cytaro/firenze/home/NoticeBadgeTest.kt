/*
 * Checks that the notice tab badge on the home bottom navigation is shown while the stub REST
 * server holds an information item the user has not opened. The badge hides once the item is
 * marked opened and the home activity passes through pause and resume. The badge's visibility is
 * polled because it updates asynchronously after each fetch.
 */
package jp.cytaro.firenze.home

import backend.rest.StubApiServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.cytaro.firenze.R
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The notice tab's badge follows the unread notices of the information API. */
@RunWith(RobolectricTestRunner::class)
class NoticeBadgeTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany()
        HomeData.seedRole()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun badgeShowsWhileANoticeIsUnread() {
        // The notice is added before home opens so that the first fetch already finds it unread.
        StubApiServer.add(AppDriver.COMPANY, "information", JSONObject().put("information_id", "i1").put("title", "Opening hours").put("publish_start_at", 1_700_000_000))
        val home = HomeData.openHome()
        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        AppDriver.waitFor { nav.getBadge(R.id.navigation_notice)?.takeIf { it.isVisible } }

        // Read elsewhere: the next resume hides the badge.
        StubApiServer.edit { StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).put("opened_information", org.json.JSONArray().put("i1")) }
        // The ActivityController that HomeData kept from openHome; pausing and resuming it is what
        // makes home read the opened list again.
        val controller = HomeData.controller!!
        controller.pause().resume()
        AppDriver.waitFor { nav.getBadge(R.id.navigation_notice)?.takeIf { !it.isVisible } }
    }
}
