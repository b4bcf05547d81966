/*
 * Seeds the data the home screens read and opens HomeActivity after a real sign-in through the
 * login screen. seedRole and seedSecondShop add to what AppDriver.seedCompany wrote, so they run
 * after it. openHome keeps its ActivityController in a shared field so a test can drive the
 * activity's lifecycle later.
 */
package jp.cytaro.firenze.testing

import com.google.firebase.Timestamp
import com.squareup.picasso.PicassoProvider
import jp.cytaro.firenze.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Steps shared by the home, profile and ID card tests. */
object HomeData {

    /** Gives the seeded member a role, as the shop list needs one. */
    fun seedRole(claims: List<String> = emptyList()) {
        val now = Timestamp.now()
        AppDriver.put("companies/${AppDriver.COMPANY}/roles/r01", mapOf("name" to "Staff", "claims" to claims, "enabled" to true, "createdAt" to now, "updatedAt" to now))
        // Replaces the member m01 that seedCompany wrote with the same fields plus roleID r01.
        AppDriver.put("companies/${AppDriver.COMPANY}/members/m01", mapOf("userID" to AppDriver.UID, "shopID" to AppDriver.SHOP, "roleID" to "r01", "enabled" to true, "createdAt" to now, "updatedAt" to now))
    }

    /** A second shop the seeded user is a member of, sorted after the first. */
    fun seedSecondShop() {
        val now = Timestamp.now()
        AppDriver.put("companies/${AppDriver.COMPANY}/shops/shop02", mapOf("name" to "Second Shop", "managementCode" to "S02", "enabled" to true, "createdAt" to now, "updatedAt" to now))
        // This membership also points at role r01, which only seedRole writes.
        AppDriver.put("companies/${AppDriver.COMPANY}/members/m02", mapOf("userID" to AppDriver.UID, "shopID" to "shop02", "roleID" to "r01", "enabled" to true, "createdAt" to now, "updatedAt" to now))
    }

    /** The controller of the home screen [openHome] opened last. */
    var controller: ActivityController<HomeActivity>? = null

    /** Signs in with the seeded account and opens the home screen the login screen started. */
    fun openHome(): HomeActivity {
        // Library manifests are not merged into the test start-up, so Picasso's provider is started
        // here as Android would start it with the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "jp.cytaro.firenze.com.squareup.picasso")
        // The intent is the one LoginActivity started for HomeActivity, so the home screen gets
        // whatever the login screen put into it.
        val intent = AppDriver.signIn()
        return Robolectric.buildActivity(HomeActivity::class.java, intent).also { controller = it }.setup().get()
    }
}
