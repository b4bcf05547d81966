/*
 * Shows the settings screen bound to a view model and turns that view model's one-shot events into
 * Android actions: starting activities, opening a browser or support page, showing dialogs and
 * toasts, and navigating to the terms of service. The layout is bound in onCreateView, and every
 * observer is attached in onActivityCreated; both are tied to the view lifecycle. Confirmation
 * dialogs carry a tag, and their button presses come back through onClickDialogButton, which acts
 * only on a positive press. Sign-out can start from two places, and both go through one guarded
 * method that finishes the work off the main thread.
 */
package jp.cytaro.firenze.setting

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.RestartActivity
import jp.cytaro.firenze.UpdatePasswordActivity
import jp.cytaro.firenze.databinding.SettingFragmentBinding
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.register_company.RegisterCompanyActivity
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.OKCancelDialogFragment
import jp.cytaro.firenze.util.LogoutUtil
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.openValvaTorPlayStorePage
import jp.cytaro.firenze.util.startWebBrowser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acting as the dialog listener is what lets OKCancelDialogFragment results reach
 * onClickDialogButton.
 */
class SettingFragment : BaseFragment(), OKCancelDialogFragment.Listener {

    companion object {
        fun newInstance() = SettingFragment()

        /**
         * These tags are the only way onClickDialogButton tells the two confirmation dialogs
         * apart, so each must match the DialogArgument that opens the dialog and its branch there.
         */
        private const val DIALOG_TAG_VERSION = "DIALOG_TAG_VERSION"
        private const val DIALOG_TAG_INTERNAL_DATA_DELETE = "DIALOG_TAG_INTERNAL_DATA_DELETE"
    }

    /**
     * Koin's delegate creates the view model lazily on first access and keeps it across
     * configuration changes of this fragment.
     */
    private val vm: SettingViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding follows the view lifecycle, so layout expressions stop observing once the
        // view is destroyed; the return inside also exits onCreateView with the root view.
        SettingFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setting = vm
            return it.root
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers use viewLifecycleOwner so a recreated view registers fresh ones instead of
        // stacking them on old ones; a false event value is ignored.
        vm.signOutOccurred.observeEvent(viewLifecycleOwner) {
            if (it.not()) return@observeEvent
            signOut()
        }

        vm.webBrowserOpenRequest.observeEvent(viewLifecycleOwner) {
            startWebBrowser(this.requireActivity(), it)
        }

        // Picks the screen by the requested class; a class with no branch here is ignored.
        vm.otherActivityStartRequest.observeEvent(viewLifecycleOwner) {
            when (it) {
                UpdatePasswordActivity::class.java ->
                    // request code 5: password update
                    startActivityForResult(
                        Intent(requireContext(), UpdatePasswordActivity::class.java),
                        5
                    )
                OssLicensesActivity::class.java -> {
                    // A licenses request opens the menu activity rather than the requested class,
                    // and the extra sets its title.
                    val intent = Intent(requireContext(), OssLicensesMenuActivity::class.java)
                    intent.putExtra("title", "Open Source License")
                    startActivity(intent)
                }
                RestartActivity::class.java -> {
                    RestartActivity.startActivity(requireActivity())
                }
                RegisterCompanyActivity::class.java -> {
                    // request code 7: company registration
                    startActivityForResult(
                        Intent(this.requireContext(), RegisterCompanyActivity::class.java),
                        7
                    )
                }
            }
        }

        vm.internalDataDeleteRequest.observeEvent(viewLifecycleOwner) {
            if (it.not()) return@observeEvent
            requestInternalDataDelete()
        }

        vm.versionDialogOpenRequest.observeEvent(viewLifecycleOwner) {
            if (it.not()) return@observeEvent
            context?.let {
                val title = resources.getString(R.string.setting_version_dialog_title)
                val message = resources.getString(R.string.setting_version_dialog_message, vm.version)
                // This dialog shows a cancel button, and only its positive press leads anywhere:
                // onClickDialogButton then opens the store page.
                OKCancelDialogFragment.show(this,
                    OKCancelDialogFragment.DialogArgument(
                        title, message, isShowCancelButton = true, dialogTag = DIALOG_TAG_VERSION
                    ))
            }
        }

        vm.supportContactOpenRequest.observeEvent(viewLifecycleOwner) {
            it.openSupportPage(this.requireActivity())
        }

        vm.toastRequest.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        vm.showTermOfServiceRequest.observeEvent(viewLifecycleOwner) { _ ->
            val intent = SettingFragmentDirections.actionSettingFragmentToTermOfServiceFragment()
            findNavController().navigate(intent)
        }

        // Without an activity the alert is skipped. It cannot be dismissed by back or an outside
        // touch, so the user must choose: the positive button signs out, and the negative one only
        // closes it.
        vm.hasNotRegisteredCompany.observeEvent(viewLifecycleOwner) {
            val activity = this.activity ?: return@observeEvent
            AlertDialog.Builder(activity).apply {
                setCancelable(false)
                setTitle(R.string.switch_company_not_registered_yet_alert_title)
                setMessage(R.string.switch_company_not_registered_yet_alert_message)
                setPositiveButton(R.string.switch_company_not_registered_yet_alert_positive) { _, _ ->
                    signOut()
                }
                setNegativeButton(R.string.switch_company_not_registered_yet_alert_negative, null)
            }.show()
        }

        vm.onFailure.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestInternalDataDelete() {
        val title = resources.getString(R.string.setting_inernal_data_delete_dialog_title)
        val message = resources.getString(R.string.setting_inernal_data_delete_dialog_message)
        // The tag makes a positive answer reach vm.deleteInternalData in onClickDialogButton.
        OKCancelDialogFragment.show(this,
            OKCancelDialogFragment.DialogArgument(
                title, message, dialogTag = DIALOG_TAG_INTERNAL_DATA_DELETE
            ))
    }

    // prevents starting the sign-out more than once
    private var signOutLocker: Boolean = false
    /**
     * Reached from both the sign-out event and the company alert; the flag is never cleared here,
     * so only the first call per fragment instance does anything.
     */
    private fun signOut() {
        if (signOutLocker) return
        signOutLocker = true

        // The job runs in the global scope, so leaving the screen does not cancel it. The
        // application context is taken before the job starts, so it stays usable after the
        // fragment has been detached.
        val appContext = requireContext().applicationContext
        GlobalScope.launch(Dispatchers.Default) {
            // Runs on the default dispatcher; the logout broadcast is sent only after vm.signOut
            // returns within the same coroutine.
            vm.signOut()
            LogoutUtil.sendLogoutBroadcastIntent(appContext, LogoutType.USER_OP_LOGOUT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the password update result is checked, and only a successful one shows the long
        // toast.
        if (requestCode == 5
            && resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, getString(R.string.toast_update_message_success), Toast.LENGTH_LONG).show()
        }
    }

    override fun onClickDialogButton(result: Int, args: Parcelable?, tag: String?) {
        // A null or unknown tag falls through with no action; any button other than positive
        // returns early.
        when (tag) {
            DIALOG_TAG_VERSION -> {
                if (result != DialogInterface.BUTTON_POSITIVE) return
                openValvaTorPlayStorePage(requireActivity())
            }
            DIALOG_TAG_INTERNAL_DATA_DELETE -> {
                if (result != DialogInterface.BUTTON_POSITIVE) return
                vm.deleteInternalData()
            }
        }
    }

}
