/*
 * Robolectric tests for the members card activity opened from the home screen. setUp enables the
 * accessControl service and writes its card colours to Firestore. openCard waits for the home shop
 * name, calls HomeFragment's card navigation and builds the card activity from the recorded
 * intent. The tests then read EmployeeIDCardSharedViewModel. One checks the labels, the header
 * tint, a QR token that matches the stub REST server's latest issue, the zoom viewer, and expiry
 * once the service is removed. One checks the error UI for a refused token, and one registers a
 * cropped photo after the policy page. fragments walks nested fragment managers because dialogs
 * and navigation pages sit under child managers.
 */
package jp.cytaro.firenze.idcard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import android.widget.CompoundButton
import jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel
import androidx.navigation.findNavController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyFragment
import jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistFragment
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import jp.cytaro.firenze.employeeidcard.QRCodeViewerDialogFragment
import jp.cytaro.firenze.ui.OKDialogFragment
import org.json.JSONArray
import org.json.JSONObject
import android.widget.TextView
import backend.rest.StubApiServer
import jp.cytaro.firenze.EmployeeIDCardActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel
import jp.cytaro.firenze.employeeidcard.QRState
import jp.cytaro.firenze.home.HomeFragment
import jp.cytaro.firenze.testing.AppDriver
import jp.cytaro.firenze.testing.HomeData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/** The members card opened from home shows the user, the shop, the card colours and the gate QR code; photo registration. */
@RunWith(RobolectricTestRunner::class)
class EmployeeIDCardTest {

    @Before
    fun setUp() {
        AppDriver.seedCompany(listOf("talk", "shift", "coupon", "notice", "accessControl"))
        HomeData.seedRole()
        // The same colour set serves both the approved and pre-approved states, so the header tint
        // is #112233 whichever state the card shows.
        val colours = mapOf("header" to "#112233", "footer" to "#445566", "closeButton" to "#778899")
        AppDriver.put("companies/${AppDriver.COMPANY}/services/accessControl", mapOf(
            "approvedLogoURL" to "", "preApprovedLogoURL" to "",
            "colorCode" to mapOf("approved" to colours, "preApproved" to colours),
        ))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openCard(): EmployeeIDCardActivity {
        val home = HomeData.openHome()
        // A user taps the card once home shows the active shop; before the app has stored it, the QR code flow finds
        // no shop and stops with its (network) error dialog.
        AppDriver.waitFor { home.findViewById<TextView>(R.id.tvShopName).text.toString().takeIf { it.isNotEmpty() } }
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().navigateToMembersCard()
        // The card activity is built from the recorded intent because Robolectric does not start
        // it.
        val intent = AppDriver.waitFor { AppDriver.started(home, EmployeeIDCardActivity::class.java) }
        return Robolectric.buildActivity(EmployeeIDCardActivity::class.java, intent).setup().get()
    }

    @Test
    fun cardShowsTheUserShopColoursAndAValidQRCode() {
        val card = openCard()
        // Reads a TextView's current text by ID; it is used in polls because the card fills its
        // labels asynchronously.
        val text = { id: Int -> card.findViewById<TextView>(id).text.toString() }
        AppDriver.waitFor { text(R.id.tvShops).takeIf { it.isNotEmpty() && text(R.id.tvFullName).isNotEmpty() } }
        assertEquals("Main Shop", text(R.id.tvShops))
        assertEquals("U01", text(R.id.tvUserCode))
        assertTrue(text(R.id.tvFullName).contains("Hanako"))

        val viewModel = card.getViewModel<EmployeeIDCardSharedViewModel>()
        // The header keeps the brand colour until the company's card colours arrive.
        AppDriver.waitFor { viewModel.headerTint.value?.takeIf { it == Color.parseColor("#112233") } }
        // The QR code token came from the REST stand-in; its image was drawn into a file. The card fetches a token when
        // it opens and again, forced, when the active shop arrives, and each fetch makes the stand-in issue a new one:
        // the card has settled once it shows the token the stand-in issued last.
        val served = {
            StubApiServer.edit { StubApiServer.user(AppDriver.COMPANY, AppDriver.UID).optJSONObject("qr_tokens")?.optJSONObject(AppDriver.SHOP) }
                ?.getString("code_token")
        }
        val asset = AppDriver.waitFor {
            // Both conditions must hold at once: a normal QR state and the shown token equal to
            // the stub's latest. An earlier token in a normal state does not count.
            viewModel.QRCodeAssetFlow.value?.takeIf { viewModel.qrState.value is QRState.Normal && it.QRCodeInfo.QRCodeToken == served() }
        }
        val state = viewModel.qrState.value as QRState.Normal
        assertTrue(File(asset.imagePath).length() > 0)
        // With a 300 s token, the 250 lower bound leaves up to 50 s of elapsed time between issue
        // and this check.
        assertTrue(state.remainingTime.toEpochSecond() in 250..300)
        // Under the code the card shows the time left as m:ss, at most the token's 300 s.
        val left = AppDriver.waitFor { Regex("(\\d+):(\\d\\d)").matchEntire(text(R.id.tvExpiredTime)) }
        // For example, "4:59" gives 4 × 60 + 59 = 299 seconds, which is inside 1..300; "0:00"
        // would fail.
        assertTrue(left.groupValues[1].toInt() * 60 + left.groupValues[2].toInt() in 1..300)

        // Tapping the code opens the zoom dialog on the QR image file.
        viewModel.openQRCodeViewer()
        val viewer = AppDriver.waitFor { fragments(card).filterIsInstance<QRCodeViewerDialogFragment>().firstOrNull() }
        // The viewer receives the same file path under its "imageURI" argument, so it shows the
        // exact image that was drawn.
        assertEquals(asset.imagePath, viewer.requireArguments().getString("imageURI"))

        // A company that stops the gate service while the card is open takes the code away.
        FirebaseFirestore.getInstance().document("companies/${AppDriver.COMPANY}").update("services", listOf("talk"))
        AppDriver.waitFor { viewModel.qrState.value as? QRState.Expired }
    }

    @Test
    fun aRefusedTokenShowsTheErrorAndTheRefreshButton() {
        // The REST stand-in refuses a shop that is not among the user's shops.
        StubApiServer.putMe(AppDriver.COMPANY, AppDriver.UID, JSONObject().put("shops", JSONArray()))
        val card = openCard()
        val viewModel = card.getViewModel<EmployeeIDCardSharedViewModel>()
        // A refused token also ends in the Expired state, which shows the refresh button and the
        // expired layout.
        AppDriver.waitFor { viewModel.qrState.value as? QRState.Expired }
        val refresh = card.findViewById<View>(R.id.ibUpdateQRCode)
        AppDriver.waitFor { refresh.takeIf { it.isShown } }
        assertTrue(card.findViewById<View>(R.id.layoutExpired).isShown)
        val dialog = AppDriver.waitFor { fragments(card).filterIsInstance<OKDialogFragment>().firstOrNull() }
        // The dialog's argument keys are not known here, so the test checks whether any argument
        // value equals the internal-error message.
        assertTrue(dialog.requireArguments().values().contains(card.getString(R.string.qr_code_internal_error_dialog_message)))
    }

    /** Native graphics: the form shows the cropped file through ImageView.setImageURI, which legacy mode cannot decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cardWithoutPhotoRegistersACroppedPhotoAfterThePolicy() {
        val now = com.google.firebase.Timestamp.now()
        // Restates the company document with a termOfService HTML body, which the policy page must
        // later load into its WebView.
        AppDriver.put("companies/${AppDriver.COMPANY}", mapOf("name" to "Test Company", "enabled" to true,
            "services" to listOf("talk", "shift", "coupon", "notice", "accessControl"), "termOfService" to "<p>Photo policy</p>", "createdAt" to now, "updatedAt" to now))
        val card = openCard()
        val viewModel = card.getViewModel<EmployeeIDCardSharedViewModel>()
        // Waits until the card has a value for the employee photo before the switch is tapped.
        AppDriver.waitFor { viewModel.employeePhoto.value }
        // No photo yet: switching to the photo opens its registration.
        card.findViewById<View>(R.id.ibImageSwitch).performClick()
        val regist = AppDriver.waitFor { fragments(card).filterIsInstance<EmployeePhotoRegistFragment>().firstOrNull()?.view }

        regist.findViewById<View>(R.id.tvPolicyLink).performClick()
        val policy = AppDriver.waitFor { fragments(card).filterIsInstance<EmployeePhotoPolicyFragment>().firstOrNull()?.view }
        AppDriver.waitFor { shadowOf(policy.findViewById<WebView>(R.id.wvPolicy)).lastLoadDataWithBaseURL?.data?.takeIf { it == "<p>Photo policy</p>" } }
        policy.findViewById<View>(R.id.ibClose).performClick()
        // After the policy closes, the form fragment's view is recreated; the poll waits for a
        // view that is attached again, since the one captured earlier may no longer be in use.
        val formFragment = AppDriver.waitFor { fragments(card).filterIsInstance<EmployeePhotoRegistFragment>().firstOrNull()?.takeIf { it.view?.isAttachedToWindow == true } }
        val form = formFragment.requireView()

        // The picked file goes through the crop step into the form.
        val picked = File(card.cacheDir, "picked.jpg")
        // A 3x4 JPEG is the picked source; its bytes are compared with the stored object at the
        // end.
        picked.outputStream().use { Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        form.findViewById<View>(R.id.tvChoose).performClick()
        val chooser = AppDriver.waitFor { AppDriver.started(card) { it.action == Intent.ACTION_OPEN_DOCUMENT } }
        shadowOf(card).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val apply = form.findViewById<View>(R.id.btApply)
        // Right after the pick, with the accept switch still off, Apply is disabled.
        assertFalse(apply.isEnabled)
        val cropped = AppDriver.waitFor { formFragment.getViewModel<EmployeePhotoRegistViewModel>().selectedPhotoUri.value }
        // The form's Uri ends in the crop filename resource, showing that it holds the crop step's
        // output rather than the picked file.
        assertEquals(card.getString(R.string.employee_photo_crop_filename), cropped.lastPathSegment)
        form.findViewById<CompoundButton>(R.id.swAccept).isChecked = true
        AppDriver.waitFor { apply.takeIf { it.isEnabled } }
        apply.performClick()

        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == card.getString(R.string.employee_photo_upload_success) } }
        val stored = FirebaseStorage.getInstance().reference.child("companies/${AppDriver.COMPANY}/users/${AppDriver.UID}/employee.jpg").downloadUrl
        AppDriver.waitFor { stored.takeIf { it.isComplete } }
        // The uploaded employee.jpg must equal the picked file byte for byte.
        assertTrue(URL(stored.result.toString()).readBytes().contentEquals(picked.readBytes()))
        // After a successful upload, navigation returns to myPageFragment.
        AppDriver.waitFor { card.findNavController(R.id.nav_host_fragment).currentDestination?.id?.takeIf { it == R.id.myPageFragment } }
    }

    /**
     * Bundle.get(String) is deprecated, hence the suppression; the method collects every argument
     * value regardless of type.
     */
    private fun Bundle.values(): List<Any?> = keySet().map { @Suppress("DEPRECATION") get(it) }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        // Depth first: each fragment is listed before the fragments in its child manager, so
        // dialogs shown by child fragments are found too.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager)
    }
}
